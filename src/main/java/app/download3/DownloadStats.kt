/*
 * Counts finished downloads in the "downloader_preferences" shared preferences and mirrors the
 * counts into LiveData that observers can watch. Each LiveData starts from the stored value, and
 * onDownloadFinished reads the stored counts, increments them, publishes them and then writes them
 * back.
 */
package app.download3

import android.content.Context
import androidx.lifecycle.MutableLiveData

class DownloadStats(val context: Context) {

    val privateFolderHasNewFile = MutableLiveData(
        context.getSharedPreferences("downloader_preferences", 0).getBoolean(
            "private_folder_has_new_file", true
        )
    )
    val recentlyFinishedCount = MutableLiveData(
        context.getSharedPreferences("downloader_preferences", 0).getInt(
            "recently_download_finished_count", 0
        )
    )
    val totalFinishedCount = MutableLiveData(
        context.getSharedPreferences("downloader_preferences", 0).getInt(
            "total_download_finished_count", 0
        )
    )
    /**
     * Not persisted, so every new instance starts at false.
     */
    val hasFinishedRecently = MutableLiveData(false)

    fun onDownloadFinished() {
        // Counts come from preferences rather than the LiveData, so the stored value is what gets
        // incremented; for example, a stored 4 becomes 5.
        val recentlyCountValue =
            context.getSharedPreferences("downloader_preferences", 0)
                .getInt("recently_download_finished_count", 0) + 1
        val totalFinishedCountValue =
            context.getSharedPreferences("downloader_preferences", 0)
                .getInt("total_download_finished_count", 0) + 1

        recentlyFinishedCount.setValue(recentlyCountValue)
        totalFinishedCount.setValue(totalFinishedCountValue)
        hasFinishedRecently.setValue(true)

        // apply writes asynchronously, and the two counters are saved in separate edits.
        context.getSharedPreferences("downloader_preferences", 0)
            .edit()
            .putInt("recently_download_finished_count", recentlyCountValue)
            .apply()

        context.getSharedPreferences("downloader_preferences", 0)
            .edit()
            .putInt("total_download_finished_count", totalFinishedCountValue)
            .apply()
    }
}
