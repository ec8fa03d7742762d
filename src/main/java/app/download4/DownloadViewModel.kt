package app.download4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bookmark.ui.BookmarkUiState
import app.data.Bookmark

/**
 * The Online tab's state (OnlineFragment observes each value for its view's life).
 */
class DownloadViewModel : ViewModel() {
    /** Recently finished downloads, shown as thumbnails; empty shows the "go to download" entry. */
    val downloadedList = MutableLiveData<List<*>>()

    /** Downloads in progress: the number on the badge. */
    val activeCount = MutableLiveData<Int>()

    /** Finished downloads not yet seen: with at least one active, the red dot shows. */
    val pendingCount = MutableLiveData<Int>()

    /** The bookmark grid's edit and loading state. */
    val pageState = MutableLiveData<BookmarkUiState>()

    /** The bookmarks of the grid, the "add" cell first (set when the stored bookmarks change). */
    val eventData = MutableLiveData<ArrayList<Bookmark>>()
}
