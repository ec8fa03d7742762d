/*
 * Gives the player's play history table a lookup by media id and insert, update and delete for
 * single records. A lookup binds the id into a one-argument Room query, maps the first row's
 * columns by name into a RecentlyPlayBean, and closes the cursor and releases the query on every
 * path. Each write runs its adapter inside database.write.
 */
package data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.data.RecentlyPlayBean
import app.db.dao.EntityWriteAdapter
import common.EntityInsertAdapter
import app.db.dao.write

/**
 * The play history (table RecentlyPlay) of the player database, written by hand as Room would
 * generate it. Callers that run their own queries read [database] and [deletionAdapter].
 */
class RecentlyPlayDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<Any> = EntityInsertAdapter(database, 5)

    @JvmField
    val deletionAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 7)

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 8)

    /** The record of this media item, or null. */
    fun getByMediaId(mediaId: Long): RecentlyPlayBean? {
        // With LIMIT 1 and no ORDER BY, if several rows share a media_id, which one comes back is
        // not defined.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecentlyPlay WHERE media_id = ? LIMIT 1", 1)
        query.bindLong(1, mediaId)
        // Room throws here if this blocking read is made from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            // No row for this id gives null, and the finally block still closes the cursor and
            // releases the query.
            if (!cursor.moveToFirst()) return null
            // Columns are looked up by name, so their order in the table does not matter, but a
            // missing column throws IllegalArgumentException.
            return RecentlyPlayBean(
                cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
                cursor.getString(cursor.getColumnIndexOrThrow("uri")),
                cursor.getString(cursor.getColumnIndexOrThrow("local_path")),
                cursor.getString(cursor.getColumnIndexOrThrow("display_name")),
                cursor.getInt(cursor.getColumnIndexOrThrow("width")),
                cursor.getInt(cursor.getColumnIndexOrThrow("height")),
                cursor.getLong(cursor.getColumnIndexOrThrow("media_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("play_time_ms")),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration_ms")),
                cursor.getLong(cursor.getColumnIndexOrThrow("update_time"))
            )
        } finally {
            cursor.close()
            // The query goes back to Room's pool here and must not be used after this.
            query.release()
        }
    }

    fun insert(bean: RecentlyPlayBean) = database.write { insertionAdapter.insert(bean) }

    fun update(bean: RecentlyPlayBean) = database.write { updateAdapter.handle(bean) }

    fun delete(bean: RecentlyPlayBean) = database.write { deletionAdapter.handle(bean) }
}
