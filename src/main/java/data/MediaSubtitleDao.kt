package data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.data.MediaSubtitle
import app.db.dao.EntityWriteAdapter
import common.EntityInsertAdapter
import app.db.dao.write

/**
 * The subtitle chosen for each media file (table MediaSubtitleBean) of the player database,
 * written by hand as Room would generate it. Inserting a record with an id already stored
 * replaces that row, so a media file keeps one record.
 */
class MediaSubtitleDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<Any> = EntityInsertAdapter(database, 3)

    @JvmField
    val deletionAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 3)

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 4)

    /** The newest record for this media file path, or null. */
    fun findSubtitleByPath(mediaLocalPath: String): MediaSubtitle? {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM MediaSubtitleBean WHERE media_local_path = ? ORDER BY update_time DESC LIMIT 1", 1
        )
        query.bindString(1, mediaLocalPath)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            if (!cursor.moveToFirst()) return null
            return MediaSubtitle(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("media_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("media_uri")),
                cursor.getString(cursor.getColumnIndexOrThrow("media_local_path")),
                cursor.getString(cursor.getColumnIndexOrThrow("display_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("download_path")),
                cursor.getLong(cursor.getColumnIndexOrThrow("file_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("subtitle_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("offset_ms")),
                cursor.getLong(cursor.getColumnIndexOrThrow("update_time"))
            )
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insertSubtitle(subtitle: MediaSubtitle) = database.write { insertionAdapter.insert(subtitle) }

    fun delete(subtitle: MediaSubtitle) = database.write { deletionAdapter.handle(subtitle) }
}
