/*
 * Centered text view that, once it has text, measures itself square using the larger of its
 * measured width and height, so 40 by 24 becomes 40 by 40; with empty text the normal measurement
 * stands.
 */
package free.video.downloader.converter.music.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class CircleBgNumberView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    init {
        gravity = Gravity.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (text.isEmpty()) return
        val max = Math.max(measuredWidth, measuredHeight)
        setMeasuredDimension(max ,max)
    }
}
