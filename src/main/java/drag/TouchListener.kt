package drag

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import bookmark.BookmarkListAdapter
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity

/**
 * A bookmark row's drag handle: touching it in edit mode picks the row at [position] for dragging
 * and enables dragging (the list's DragItemCallback then lets it move; its listener resets the
 * flag when the drag ends).
 */
class TouchListener(val adapter: BookmarkListAdapter, val position: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (!adapter.editable || event?.actionMasked != MotionEvent.ACTION_DOWN) return false
        val activity = adapter.activityHolder?.activity as? BookMarkListActivity ?: return false
        activity.touchConfig.selectedPosition = position
        activity.touchConfig.dragEnabled = true
        return false
    }
}
