package app.actions

import app.bookmark.ui.BookmarkDeleteDialog
import app.data.Bookmark
import app.ui.adapter.DownloadAdapter
import database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The confirm action of the Online grid's bookmark delete popup (kind 22): removes [bookmark]
 * from the bookmarks off the main thread (the observed list refreshes the grid) and forgets the
 * popup.
 */
class ActionHandler(
    private val adapter: DownloadAdapter,
    private val bookmark: Bookmark,
    private val dialog: BookmarkDeleteDialog,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseProvider.getDatabase().bookmarkDao().delete(bookmark)
        }
        if (adapter.secondPopup === dialog) adapter.secondPopup = null
    }
}
