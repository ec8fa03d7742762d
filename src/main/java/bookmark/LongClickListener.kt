package bookmark

import android.view.View
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity

/**
 * A long press on a bookmark row outside edit mode switches the list to edit mode.
 */
class LongClickListener(val adapter: BookmarkListAdapter, val position: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if (adapter.editable) return false
        val activity = adapter.activityHolder?.activity as? BookMarkListActivity ?: return false
        activity.toggleEditMode()
        return true
    }
}
