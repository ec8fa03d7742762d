package app.data

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.db.dao.EntityWriteAdapter
import common.EntityInsertAdapter
import app.db.dao.write

/**
 * The downloaded and imported subtitle files (table SubtitleBean) of the player database, written
 * by hand as Room would generate it. Callers that run their own queries read [database] and
 * [deletionAdapter]; QueryCallable kind 3 maps its rows.
 */
class SubtitleDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<Any> = EntityInsertAdapter(database, 6)

    @JvmField
    val deletionAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 9)

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 10)

    /** The subtitle stored at this file path, or null. */
    fun findByPath(path: String): SubtitleBean? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM SubtitleBean WHERE download_path = ? LIMIT 1", 1)
        query.bindString(1, path)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            if (!cursor.moveToFirst()) return null
            return SubtitleBean(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("display_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("download_path")),
                cursor.getLong(cursor.getColumnIndexOrThrow("file_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("subtitle_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("update_time"))
            )
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Every stored subtitle, newest first, queried again whenever the table changes: the online
     * subtitle search marks the files it has already fetched.
     */
    @Suppress("UNCHECKED_CAST")
    fun searchAll(): LiveData<List<SubtitleBean>> {
        val callable = QueryCallable(this, 3, RoomSQLiteQuery.acquire("SELECT * FROM SubtitleBean ORDER BY `update_time` DESC", 0))
        return database.invalidationTracker.createLiveData(arrayOf("SubtitleBean"), false) {
            callable.call() as List<SubtitleBean>
        }
    }

    fun insert(bean: SubtitleBean) = database.write { insertionAdapter.insert(bean) }

    fun update(bean: SubtitleBean) = database.write { updateAdapter.handle(bean) }

    fun delete(bean: SubtitleBean) = database.write { deletionAdapter.handle(bean) }
}
