package media

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import convert.Converters

/**
 * Writes DownloadTask2 rows into media_info, one column per field of the table's schema. The
 * caller runs each write inside its own transaction.
 */
class MediaInfoInsertAdapter(private val database: RoomDatabase) {

    /** A row with the same taskId is replaced. */
    fun insert(task: DownloadTask2) {
        database.openHelper.writableDatabase.insert("media_info", SQLiteDatabase.CONFLICT_REPLACE, values(task))
    }

    /** Only the row with this taskId changes; nothing is written when there is none. */
    fun update(task: DownloadTask2) {
        database.openHelper.writableDatabase.update(
            "media_info", SQLiteDatabase.CONFLICT_ABORT, values(task), "taskId = ?", arrayOf<Any>(task.taskId)
        )
    }

    private fun values(task: DownloadTask2) = ContentValues().apply {
        put("taskId", task.taskId)
        put("sourceUrl", task.sourceUrl)
        put("downloadStartTime", task.downloadStartTime)
        put("localUri", task.localUri)
        put("visited", task.visited)
        put("name", task.name)
        put("duration", task.duration)
        put("thumbnailUrl", task.thumbnailUrl)
        put("fromUrl", task.fromUrl)
        put("totalSize", task.totalSize)
        put("isGroup", if (task.isGroup) 1 else 0)
        put("isImg", if (task.isImg) 1 else 0)
        put("isAudioTag", if (task.isAudioTag) 1 else 0)
        put("headerReferer", task.headerReferer)
        put("headerUserAgent", task.headerUserAgent)
        put("headerMap", Converters.fromHeaderMap(task.headerMap))
        put("dataSource", task.dataSource)
        put("mimeType", task.mimeType)
        put("parentTaskId", task.parentTaskId)
        put("mediaUri", task.mediaUri)
        put("downloadCompleteCount", task.downloadCompleteCount)
        put("resumeTime", task.resumeTime)
        put("targetSavePath", task.targetSavePath)
        put("fileType", task.fileType)
    }
}
