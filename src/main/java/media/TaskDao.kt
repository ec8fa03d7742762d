package media

import com.synerix.android.downloader.db.MediaInfoDatabase

/**
 * The downloader database's access to `media_info` (MediaInfoDatabase.mediaInfoDao()).
 */
interface TaskDao {
    /** Every stored task. */
    fun listAll(): List<DownloadTask2>

    /** The task with this Aria task id, or null. */
    fun getMediaInfo(taskId: Long): DownloadTask2?

    /** Same row as [getMediaInfo]. */
    fun queryByTaskId(taskId: Long): DownloadTask2? = getMediaInfo(taskId)

    fun insertMediaInfo(mediaInfo: DownloadTask2)

    fun update(mediaInfo: DownloadTask2)

    /** Deletes the row of this Aria task id (by default straight on the open downloader database). */
    fun removeByTaskId(taskId: Long) {
        MediaInfoDatabase.instance?.openHelper?.writableDatabase
            ?.execSQL("DELETE FROM media_info WHERE taskId = ?", arrayOf<Any>(taskId))
    }
}
