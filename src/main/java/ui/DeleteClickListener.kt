/*
 * Turns a bookmark row's delete tap into a confirm-then-delete flow: the listener finds the
 * hosting activity through the adapter, calls its cancelJobs, keeps the dialog in the activity's
 * loadJob, and on confirmation deletes through the bookmark DAO.
 */
package ui

import android.view.View
import app.bookmark.ui.BookmarkDeleteDialog
import app.data.Bookmark
import bookmark.BookmarkListAdapter
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * A bookmark row's delete button: asks with the delete dialog, then removes [item] from the
 * bookmarks (the observed list refreshes itself).
 */
class DeleteClickListener(val adapter: BookmarkListAdapter, val position: Int, val item: Bookmark) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A tap does nothing when the adapter has no activity or it is not a BookMarkListActivity.
        val activity = adapter.activityHolder?.activity as? BookMarkListActivity ?: return
        activity.cancelJobs()
        val dialog = BookmarkDeleteDialog()
        dialog.listener = {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // The delete runs on the IO dispatcher in the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed first.
                DatabaseProvider.getDatabase().bookmarkDao().delete(item)
            }
            activity.loadJob = null
        }
        // loadJob holds the dialog from here until the confirm listener clears it.
        activity.loadJob = dialog
        dialog.show(activity.supportFragmentManager, "BookmarkDeleteDialog")
    }
}
