package listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a horizontally scrolling row inside a vertical list or pager (the home video tab's recent
 * plays row) in charge of its own drags: once a drag on the row runs mostly along [orientation]
 * (1 = horizontal, else vertical), the parents are asked not to intercept the gesture.
 */
class HorizontalScrollListener(private val orientation: Int) : RecyclerView.OnItemTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(e.x - downX)
                val dy = Math.abs(e.y - downY)
                val alongRow = if (orientation == 1) dx >= dy else dy >= dx
                rv.parent?.requestDisallowInterceptTouchEvent(alongRow)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                rv.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
