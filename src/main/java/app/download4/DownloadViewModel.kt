package app.download4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.bookmark.ui.BookmarkUiState
import app.data.Bookmark
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import java.util.concurrent.CopyOnWriteArrayList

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

    /** The downloader's task list (newest first) gives the finished row and the active count. */
    private val taskObserver = Observer<CopyOnWriteArrayList<NovaTask>> { tasks ->
        downloadedList.value = tasks.filter { it.isComplete }
        activeCount.value = tasks.count { it.isRunning || it.isWaiting }
    }

    /** The downloader's count of finished downloads the downloads screen has not shown yet. */
    private val finishedObserver = Observer<Int> { pendingCount.value = it }

    init {
        NovaDownloader.updateAllData.observeForever(taskObserver)
        NovaDownloader.downloadRecordManager.finishedCount.observeForever(finishedObserver)
    }

    override fun onCleared() {
        NovaDownloader.updateAllData.removeObserver(taskObserver)
        NovaDownloader.downloadRecordManager.finishedCount.removeObserver(finishedObserver)
    }
}
