/*
 * Image view that mirrors its content horizontally, by rotating 180 degrees around the Y axis,
 * when the default locale is right-to-left; the check runs once at construction.
 */
package free.video.downloader.converter.music.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.util.Locale

class RtlCompatImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ) {
            rotationY = 180f
        }
    }
}
