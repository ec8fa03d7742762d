/*
 * Stores and reads the browser's web history rows. insert writes one bean through insertAdapter
 * inside a transaction. queryByUrl and getAll each acquire a RoomSQLiteQuery and pass it to read,
 * which turns every cursor row into a WebHistoryBean and then frees the cursor and the query.
 */
package app.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import common.EntityInsertAdapter

/**
 * WebHistoryDao over the browser database's web_history table, written by hand as Room would
 * generate it. Callers that trim the history delete through [deleteAdapter] on [database].
 */
class WebHistoryDao_Impl(@JvmField val database: RoomDatabase) : WebHistoryDao {
    @JvmField
    val insertAdapter: EntityInsertionAdapter<Any> = EntityInsertAdapter(database, 0)

    @JvmField
    val deleteAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 0)

    override fun insert(bean: WebHistoryBean) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // If insertAdapter.insert throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back.
        try {
            insertAdapter.insert(bean)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun queryByUrl(url: String): WebHistoryBean? {
        val query = RoomSQLiteQuery.acquire("SELECT * from web_history WHERE url=?", 1)
        query.bindString(1, url)
        // Only the first matching row is kept, and with no match the result is null.
        return read(query).firstOrNull()
    }

    override fun getAll(): List<WebHistoryBean> =
        read(RoomSQLiteQuery.acquire("SELECT * from web_history ORDER BY createTimeMillis DESC", 0))

    private fun read(query: RoomSQLiteQuery): List<WebHistoryBean> {
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(query, null)
        try {
            // A missing column makes getColumnIndexOrThrow throw, and the finally block still
            // closes the cursor and releases the query.
            val url = cursor.getColumnIndexOrThrow("url")
            val title = cursor.getColumnIndexOrThrow("title")
            val icon = cursor.getColumnIndexOrThrow("iconLocalPath")
            val time = cursor.getColumnIndexOrThrow("createTimeMillis")
            val result = ArrayList<WebHistoryBean>(cursor.count)
            while (cursor.moveToNext()) {
                // WebHistoryBean takes createTimeMillis first, then url, title and icon path.
                result.add(
                    WebHistoryBean(cursor.getLong(time), cursor.getString(url), cursor.getString(title), cursor.getString(icon))
                )
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }
}
