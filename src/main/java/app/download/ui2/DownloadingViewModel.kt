package app.download.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The downloading screen's state that its header binding (VideoItemContentBinding) shows: the
 * title, and whether the list is in edit (select) mode, which hides the header's controls.
 */
class DownloadingViewModel : ViewModel() {
    @JvmField
    val title = MutableLiveData<String>()

    @JvmField
    val editMode = MutableLiveData(false)

    /** Every download task, as NovaDownloader publishes it; the tabs filter it by state and type. */
    @JvmField
    val taskList: LiveData<CopyOnWriteArrayList<NovaTask>> = NovaDownloader.updateAllData

    /** The storage banner's text: what the downloads take and what space is left. */
    @JvmField
    val storageText = MutableLiveData<String>()

    /** The select (multi-choice) mode of the list: the edit mode. */
    val selectModeLiveData: MutableLiveData<Boolean>
        get() = editMode

    /** The bytes the completed downloads take, for the storage banner. */
    val stateLiveData: LiveData<Long> = taskList.map { list -> list.filter { it.isComplete }.sumOf { it.mergeTotalSize } }
}
