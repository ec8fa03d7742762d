/*
 * Wraps each bookmark write in its own database transaction and exposes the table as observed
 * LiveData. Each write method asserts it is not inside a suspending transaction, begins one, hands
 * the entity to an adapter field, marks success and ends the transaction in finally. An exception
 * from the adapter skips setTransactionSuccessful, so endTransaction rolls the change back.
 * observeAll builds one query and lets the invalidation tracker rerun it, mapping each cursor row
 * to a Bookmark.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.db.dao.EntityWriteAdapter
import common.EntityInsertAdapter
import java.util.concurrent.Callable

/**
 * BookmarkDao over the player database's `bookmark` table, written by hand as Room would
 * generate it (no annotation processing here). The database builds it once and may replace the
 * adapters; they default to the shared insert (kind 2), delete (kind 1) and update (kind 2)
 * adapters.
 */
class BookmarkDao_Impl(@JvmField var database: RoomDatabase) : BookmarkDao {
    /**
     * Each call reads this field, so a replacement adapter is used from the next insert on.
     */
    @JvmField
    var insertAdapter: EntityInsertionAdapter<Any> = EntityInsertAdapter(database, 2)

    @JvmField
    var deleteAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 1)

    @JvmField
    var updateAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 2)

    override fun delete(bookmark: Bookmark) {
        // Fails fast when called inside a suspending transaction, because this method blocks.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deleteAdapter.handle(bookmark)
            // Reached only when handle returned normally; otherwise endTransaction discards the
            // delete.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insert(vararg data: Bookmark) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // All passed bookmarks share this one transaction, so a failure on any of them leaves
            // none stored.
            insertAdapter.insert(data)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun update(bookmark: Bookmark) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            updateAdapter.handle(bookmark)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun updateAll(bookmark: MutableList<Bookmark>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Every element is updated in the same transaction, so one failure rolls back the
            // whole list.
            updateAdapter.handleMultiple(bookmark)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Re-queried by the invalidation tracker whenever the bookmark table changes. */
    override fun observeAll(): LiveData<List<Bookmark>> {
        // The query has no bind arguments; `order` is backquoted because ORDER is an SQL keyword.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark ORDER BY `order` ASC", 0)
        // false means the callable is not wrapped in a transaction; "bookmark" is the only table
        // whose changes trigger a re-query.
        return database.invalidationTracker.createLiveData(arrayOf("bookmark"), false, Callable {
            val cursor = database.query(query, null)
            try {
                // Indexes are looked up by name, so column order in the table does not matter; a
                // missing column throws.
                val uuid = cursor.getColumnIndexOrThrow("uuid")
                val name = cursor.getColumnIndexOrThrow("name")
                val url = cursor.getColumnIndexOrThrow("url")
                val iconUrl = cursor.getColumnIndexOrThrow("icon_url")
                val updateTime = cursor.getColumnIndexOrThrow("update_time")
                val order = cursor.getColumnIndexOrThrow("order")
                val result = ArrayList<Bookmark>(cursor.count)
                while (cursor.moveToNext()) {
                    // Only name, url and icon_url are checked for null; uuid, update_time and
                    // order are read directly.
                    result.add(
                        Bookmark(
                            cursor.getString(uuid),
                            if (cursor.isNull(name)) null else cursor.getString(name),
                            if (cursor.isNull(url)) null else cursor.getString(url),
                            if (cursor.isNull(iconUrl)) null else cursor.getString(iconUrl),
                            cursor.getLong(updateTime),
                            cursor.getInt(order)
                        )
                    )
                }
                result as List<Bookmark>
            } finally {
                // The cursor is closed even when mapping a row throws.
                cursor.close()
            }
        })
    }
}
