package free.video.downloader.converter.music.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxRecyclerView(context: Context, attrs: AttributeSet?)
    : RecyclerView(context, attrs)  {

    var maxHeight = 0

    /**
     * Caps the height at maxHeight in every measure mode and keeps the parent's mode, except
     * that an unspecified height is measured as at most maxHeight. While
     * maxHeight is left at 0, the height is capped to 0.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightMode = MeasureSpec.getMode(heightSpec)
        var heightSize = MeasureSpec.getSize(heightSpec)
        if (heightMode == MeasureSpec.EXACTLY) {
            if (heightSize > maxHeight) heightSize = maxHeight
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = maxHeight
            heightMode = MeasureSpec.AT_MOST
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            if (heightSize > maxHeight) heightSize = maxHeight
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode))
    }
}
