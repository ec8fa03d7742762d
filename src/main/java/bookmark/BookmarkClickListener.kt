/*
 * One click listener for three controls of the bookmark list screen, picked by type: 0 clears the
 * selected position to -1, and 1 toggles edit mode. Any other type cancels jobs while an edit
 * dialog or load job exists, and otherwise leaves edit mode if it is on.
 */
package bookmark

import android.view.View
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity

class BookmarkClickListener(private val bookMarkListActivity: BookMarkListActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(bookMarkListActivity) {
                    touchConfig.selectedPosition = -1
                }
            }
            1 -> {
                with(bookMarkListActivity) {
                    toggleEditMode()
                }
            }
            else -> {
                if (bookMarkListActivity.editDialog != null || bookMarkListActivity.loadJob != null){
                    bookMarkListActivity.cancelJobs()
                }else {
                    // Toggling happens only while editable, so this path turns edit mode off and
                    // never on.
                    if ((bookMarkListActivity.binding.itemList.adapter as BookmarkListAdapter).editable){
                        bookMarkListActivity.toggleEditMode()
                    }
                }
            }
        }
    }
}
