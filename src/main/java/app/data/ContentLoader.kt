package app.data

import androidx.lifecycle.lifecycleScope
import app.bookmark.ui.BookmarkDeleteDialog
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The confirm action of a bookmark list's delete dialog (kind 21): removes [bookmark] from the
 * bookmarks off the main thread (the observed list refreshes itself) and forgets the dialog.
 */
class ContentLoader(
    private val activity: BookMarkListActivity,
    private val bookmark: Bookmark,
    private val dialog: BookmarkDeleteDialog,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            DatabaseProvider.getDatabase().bookmarkDao().delete(bookmark)
        }
        if (activity.loadJob === dialog) activity.loadJob = null
    }
}
