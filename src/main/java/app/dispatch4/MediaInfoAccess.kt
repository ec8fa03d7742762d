/*
 * Reads and writes download task rows of the media_info table through Room, implementing TaskDao.
 * The constructor stores the database in first and an insert adapter built on it in second, and
 * each method casts these back before use. getMediaInfo maps one row to a DownloadTask2 by column
 * name, and listAll collects every taskId and then loads each one through getMediaInfo.
 * insertMediaInfo and update hand the task to the adapter inside a transaction. Every method first
 * asserts that no suspending Room transaction is open, so none of them may be called from inside
 * one.
 */
package app.dispatch4

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.synerix.android.downloader.db.MediaInfoDatabase_Impl
import convert.Converters
import media.DownloadTask2
import media.MediaInfoInsertAdapter
import media.TaskDao
/**
 * Shared holder whose four slots are used differently depending on the constructor:
 * media info DAO, messaging permission cache, script scope, AEAD key builder and ad task.
 */
class MediaInfoAccess : TaskDao {

    /**
     * Holds the MediaInfoDatabase_Impl for the media info constructor; every method casts it back,
     * so any other value here makes them throw ClassCastException.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the insert adapter built from the same database as first; insertMediaInfo and update
     * cast it back.
     */
    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * The media_info DAO of MediaInfoDatabase: first is the database, second the insert adapter.
     */
    constructor(database: MediaInfoDatabase_Impl) {
        first = database
        // Built once here, so every insert and update reuses this one adapter tied to this
        // database.
        second = MediaInfoInsertAdapter(database)
    }

    override fun getMediaInfo(taskId: Long): DownloadTask2? {
        // The 1 is the number of ? placeholders, and bindLong's index 1 is one-based and fills
        // that taskId placeholder. The query comes from Room's shared pool, which is why it is
        // released in the finally block.
        val roomQuery = RoomSQLiteQuery.acquire("SELECT * from media_info WHERE taskId=?", 1)
        roomQuery.bindLong(1, taskId)
        val database: RoomDatabase = first as MediaInfoDatabase_Impl
        // Throws if a suspending Room transaction is open on this thread, so the query never runs
        // inside one.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(roomQuery, null)
        val mediaInfo: DownloadTask2? = try {
            // Indices are resolved by name before the cursor moves, so a missing column throws
            // IllegalArgumentException even when no row matches.
            val taskIdIndex = cursor.getColumnIndexOrThrow("taskId")
            val sourceUrlIndex = cursor.getColumnIndexOrThrow("sourceUrl")
            val downloadStartTimeIndex = cursor.getColumnIndexOrThrow("downloadStartTime")
            val localUriIndex = cursor.getColumnIndexOrThrow("localUri")
            val visitedIndex = cursor.getColumnIndexOrThrow("visited")
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            val durationIndex = cursor.getColumnIndexOrThrow("duration")
            val thumbnailUrlIndex = cursor.getColumnIndexOrThrow("thumbnailUrl")
            val fromUrlIndex = cursor.getColumnIndexOrThrow("fromUrl")
            val totalSizeIndex = cursor.getColumnIndexOrThrow("totalSize")
            val isGroupIndex = cursor.getColumnIndexOrThrow("isGroup")
            val isImgIndex = cursor.getColumnIndexOrThrow("isImg")
            val isAudioTagIndex = cursor.getColumnIndexOrThrow("isAudioTag")
            val headerRefererIndex = cursor.getColumnIndexOrThrow("headerReferer")
            val headerUserAgentIndex = cursor.getColumnIndexOrThrow("headerUserAgent")
            val headerMapIndex = cursor.getColumnIndexOrThrow("headerMap")
            val dataSourceIndex = cursor.getColumnIndexOrThrow("dataSource")
            val mimeTypeIndex = cursor.getColumnIndexOrThrow("mimeType")
            val parentTaskIdIndex = cursor.getColumnIndexOrThrow("parentTaskId")
            val mediaUriIndex = cursor.getColumnIndexOrThrow("mediaUri")
            val downloadCompleteCountIndex = cursor.getColumnIndexOrThrow("downloadCompleteCount")
            val resumeTimeIndex = cursor.getColumnIndexOrThrow("resumeTime")
            val targetSavePathIndex = cursor.getColumnIndexOrThrow("targetSavePath")
            val fileTypeIndex = cursor.getColumnIndexOrThrow("fileType")
            // Only the first matching row is mapped; an empty result gives null.
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(taskIdIndex)
                val sourceUrl = if (cursor.isNull(sourceUrlIndex)) null else cursor.getString(sourceUrlIndex)
                val downloadStartTime = cursor.getLong(downloadStartTimeIndex)
                val result = DownloadTask2(sourceUrl, id, downloadStartTime)
                result.localUri = if (cursor.isNull(localUriIndex)) null else cursor.getString(localUriIndex)
                result.visited = cursor.getInt(visitedIndex)
                val name: String? = if (cursor.isNull(nameIndex)) {
                    null
                } else {
                    cursor.getString(nameIndex)
                }
                // The name column must hold a value: a NULL there makes the !! throw
                // NullPointerException, and the finally block still closes the cursor.
                result.name = name!!
                result.duration = cursor.getFloat(durationIndex)
                result.thumbnailUrl = if (cursor.isNull(thumbnailUrlIndex)) null else cursor.getString(thumbnailUrlIndex)
                result.fromUrl = if (cursor.isNull(fromUrlIndex)) null else cursor.getString(fromUrlIndex)
                result.totalSize = cursor.getLong(totalSizeIndex)
                // The flags are stored as integers: any nonzero value, such as 1 or 2, becomes
                // true, and only 0 becomes false.
                result.isGroup = cursor.getInt(isGroupIndex) != 0
                result.isImg = cursor.getInt(isImgIndex) != 0
                result.isAudioTag = cursor.getInt(isAudioTagIndex) != 0
                result.headerReferer = if (cursor.isNull(headerRefererIndex)) null else cursor.getString(headerRefererIndex)
                result.headerUserAgent = if (cursor.isNull(headerUserAgentIndex)) null else cursor.getString(headerUserAgentIndex)
                // The stored header text, including null, goes to Converters.toHeaderMap as it
                // stands.
                result.headerMap = Converters.toHeaderMap(if (cursor.isNull(headerMapIndex)) null else cursor.getString(headerMapIndex))
                result.dataSource = if (cursor.isNull(dataSourceIndex)) null else cursor.getString(dataSourceIndex)
                result.mimeType = if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(mimeTypeIndex)
                result.parentTaskId = cursor.getLong(parentTaskIdIndex)
                result.mediaUri = if (cursor.isNull(mediaUriIndex)) null else cursor.getString(mediaUriIndex)
                result.downloadCompleteCount = cursor.getInt(downloadCompleteCountIndex)
                result.resumeTime = cursor.getLong(resumeTimeIndex)
                result.targetSavePath = if (cursor.isNull(targetSavePathIndex)) null else cursor.getString(targetSavePathIndex)
                result.fileType = cursor.getInt(fileTypeIndex)
                result
            } else {
                null
            }
        } finally {
            // Runs whether mapping finished or threw, so the cursor is closed and the query goes
            // back to the pool on every path.
            cursor.close()
            roomQuery.release()
        }
        return mediaInfo
    }

    override fun insertMediaInfo(mediaInfo: DownloadTask2) {
        val database: RoomDatabase = first as MediaInfoDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as MediaInfoInsertAdapter).insert(mediaInfo)
            // Marks the transaction for commit; if insert throws, this is skipped and
            // endTransaction rolls the insert back.
            database.setTransactionSuccessful()
        } finally {
            // Ends the transaction, which commits only when it was marked successful.
            database.endTransaction()
        }
    }


    /** Every stored task, in table order. */
    override fun listAll(): List<DownloadTask2> {
        val database: RoomDatabase = first as MediaInfoDatabase_Impl
        database.assertNotSuspendingTransaction()
        // Only taskId is selected, so column index 0 below reads that value.
        val roomQuery = RoomSQLiteQuery.acquire("SELECT taskId from media_info", 0)
        // All ids are gathered and the cursor is closed before any row is loaded, so each task
        // costs a separate getMediaInfo query outside any shared transaction. mapNotNull drops an
        // id whose row no longer matches when it is read.
        val ids = ArrayList<Long>()
        val cursor: Cursor = database.query(roomQuery, null)
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0))
            }
        } finally {
            cursor.close()
            roomQuery.release()
        }
        // Each row is read through getMediaInfo, so both paths map columns the same way.
        return ids.mapNotNull { getMediaInfo(it) }
    }

    /** Rewrites the stored row of this task; a task not stored yet is left out. */
    override fun update(mediaInfo: DownloadTask2) {
        val database: RoomDatabase = first as MediaInfoDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as MediaInfoInsertAdapter).update(mediaInfo)
            // Uses the same commit pattern as insertMediaInfo: if update throws, nothing is
            // committed.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
