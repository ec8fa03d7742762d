package record

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.synerix.android.downloader.NovaDownloader

/**
 * The downloader's finished-download records (NovaDownloader.downloadRecordManager), kept in the
 * downloader_preferences file and mirrored in LiveData: how many downloads finished in all
 * ([recordsLiveData]), how many finished since the downloads screen was last opened
 * ([finishedCount], cleared by ServiceAdapter.showDownloadHistory), whether one finished recently
 * ([flagLiveData]) and whether the private folder got a new file ([privateFolderHasNewFile]).
 */
class DownloadRecordManager(val context: Context) {

    private val prefs get() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Defaults to true when nothing has been stored yet. */
    val privateFolderHasNewFile = MutableLiveData(prefs.getBoolean("private_folder_has_new_file", true))

    /** Finished downloads the user has not looked at yet. */
    val finishedCount = Count(prefs.getInt(KEY_RECENT, 0))

    /** All finished downloads still in the task list. */
    val recordsLiveData = MutableLiveData(prefs.getInt(KEY_TOTAL, 0))

    /** True once a download has finished since the app started. */
    val flagLiveData = MutableLiveData(false)

    /** A counter LiveData that also writes its value to the preferences. */
    inner class Count(initial: Int) : MutableLiveData<Int>(initial) {
        fun update(count: Int) {
            postValue(count)
            prefs.edit().putInt(KEY_RECENT, count).apply()
        }
    }

    /**
     * Recounts the finished tasks of NovaDownloader's list (after a completion, a move or a
     * delete). Downloads that finished since the last count are added to [finishedCount].
     */
    @Synchronized
    fun update() {
        val total = NovaDownloader.allTaskList.count { it.isComplete }
        val last = prefs.getInt(KEY_TOTAL, 0)
        if (total > last) {
            finishedCount.update(prefs.getInt(KEY_RECENT, 0) + total - last)
            flagLiveData.postValue(true)
        }
        prefs.edit().putInt(KEY_TOTAL, total).apply()
        recordsLiveData.postValue(total)
    }

    private companion object {
        const val PREFS = "downloader_preferences"
        const val KEY_RECENT = "recently_download_finished_count"
        const val KEY_TOTAL = "total_download_finished_count"
    }
}
