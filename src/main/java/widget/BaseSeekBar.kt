package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Common base of the app's custom seek bars (the equalizer's vertical bands, the volume bar): a
 * plain AppCompat seek bar made from layout XML, which the subclasses draw and measure their own way.
 */
open class BaseSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
