/*
 * Deletes a batch of download tasks and their audio companions through one media-info DAO that is
 * opened once per call. When notifyRemoved is false, it then hands the whole list to the remove
 * reminder through the main handler shared in ClipboardUtils.
 */
package app.download2

import android.os.Handler
import android.os.Looper
import app.util.ClipboardUtils
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.downloader.db.task.NovaTask

class DeleteTasksCoroutine(
    private val tasks: List<NovaTask>,
    private val notifyRemoved: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        val mediaInfoDao =
            MediaInfoDatabase.getInstance(NovaDownloader.applicationContext!!)
                .mediaInfoDao()
        tasks.forEach {
            NovaDownloader.deleteTaskItem(it, mediaInfoDao)
            // A task whose audioTask is null skips this second delete.
            it.audioTask?.let { it1 -> NovaDownloader.deleteTaskItem(it1, mediaInfoDao) }
        }
        // The remove reminder is posted to the main thread only when notifyRemoved is false.
        if (!notifyRemoved) {
            val removeTaskReminder = NovaDownloader.removeTaskReminder
            // The main-thread handler is created on first use
            if (ClipboardUtils.mainHandler == null) {
                ClipboardUtils.mainHandler = Handler(Looper.getMainLooper())
            }
            // All deletes above run before the post, so the list that observers receive on the
            // main thread is already removed from the database.
            ClipboardUtils.mainHandler!!.post { removeTaskReminder.value = tasks }
        }
    }
}
