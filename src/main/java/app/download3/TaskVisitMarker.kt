/*
 * Marks a download task as visited both in its MediaInfoDatabase record and in NovaDownloader's
 * in-memory task list, then asks NovaDownloader to notify listeners that the list changed.
 */
package app.download3

import android.content.Context
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.MediaInfoDatabase

class TaskVisitMarker(val context: Context) {

    fun markTaskVisited(taskId: Long) {
        val mediaInfoDao = MediaInfoDatabase.getInstance(context).mediaInfoDao()
        // Unknown task ids are ignored, and the list is left untouched.
        val downloadTask = mediaInfoDao.getMediaInfo(taskId) ?: return

        downloadTask.visited = 1
        mediaInfoDao.insertMediaInfo(downloadTask)

        val tasks = NovaDownloader.updateAllData.value
        tasks?.firstOrNull { it.taskId == taskId }?.hasVisited = true

        NovaDownloader.notifyListChanged()
    }
}
