/*
 * Maps LabelData objects to rows of the label_bean table and back. The constructor builds three
 * statement adapters once: insert, delete-by-id and update. Each adapter holds its SQL and binds
 * an object's fields to the placeholders. Every write method wraps one adapter call in a
 * transaction on the shared database and commits only if the call returns. getAll runs its own
 * query, reads each row by column name and builds LabelData objects with the newest createTime
 * first; the column order bound here must match the table created in LabelBeanDatabase_Impl.
 */
package free.video.downloader.converter.music.data.db

import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import free.video.downloader.converter.music.data.LabelData
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class LabelBeanDao_Impl(database: RoomDatabase) : LabelBeanDao {
    private val __db: RoomDatabase
    /**
     * Reused for every insert. OR REPLACE deletes any row that already has the same id before
     * writing, so inserting one id twice leaves one row holding the second object's values.
     */
    private val __insertionAdapterOfLabelData: EntityInsertionAdapter<LabelData>
    private val __deletionAdapterOfLabelData: EntityDeletionOrUpdateAdapter<LabelData>
    /**
     * Binds the id twice: placeholders 1 to 8 set every column and placeholder 9 picks the row.
     * The update can only rewrite the row whose id matches the object, and when no row has that id
     * nothing changes and no error is raised.
     */
    private val __updateAdapterOfLabelData: EntityDeletionOrUpdateAdapter<LabelData>

    init {
        this.__db = database
        this.__insertionAdapterOfLabelData = object : EntityInsertionAdapter<LabelData>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `label_bean` (`id`,`iconUrl`,`title`,`url`,`selected`,`createTime`,`operateTime`,`crateLabelId`) VALUES (?,?,?,?,?,?,?,?)"
            }

            // Each text field is null-checked, and a null is stored as SQL NULL. The table
            // declares id, title and url NOT NULL, so a null in any of them fails the statement
            // with a constraint error.
            override fun bind(s: SqlStatement, labelData: LabelData) {
                if (labelData.id == null) {
                    s.bindNull(1)
                } else {
                    s.bindString(1, labelData.id)
                }
                if (labelData.iconUrl == null) {
                    s.bindNull(2)
                } else {
                    s.bindString(2, labelData.iconUrl!!)
                }
                if (labelData.title == null) {
                    s.bindNull(3)
                } else {
                    s.bindString(3, labelData.title)
                }
                if (labelData.url == null) {
                    s.bindNull(4)
                } else {
                    s.bindString(4, labelData.url)
                }
                // SQLite has no boolean type, so selected is stored as 1 for true and 0 for false.
                // getAll turns any non-zero value back into true.
                val selectedValue: Int = 1
                val selectedFlag: Int = (if (labelData.selected) selectedValue else 0)
                s.bindLong(5, selectedFlag.toLong())
                s.bindLong(6, labelData.createTime)
                s.bindLong(7, labelData.operateTime)
                if (labelData.crateLabelId == null) {
                    s.bindNull(8)
                } else {
                    s.bindString(8, labelData.crateLabelId!!)
                }
            }
        }
        this.__deletionAdapterOfLabelData = object : EntityDeletionOrUpdateAdapter<LabelData>(database) {
            override fun createQuery(): String {
                return "DELETE FROM `label_bean` WHERE `id` = ?"
            }

            // Only the primary key is bound, so deletion matches on id alone and the object's
            // other fields are ignored.
            override fun bind(s: SqlStatement, labelData: LabelData) {
                if (labelData.id == null) {
                    s.bindNull(1)
                } else {
                    s.bindString(1, labelData.id)
                }
            }
        }
        this.__updateAdapterOfLabelData = object : EntityDeletionOrUpdateAdapter<LabelData>(database) {
            override fun createQuery(): String {
                return "UPDATE OR ABORT `label_bean` SET `id` = ?,`iconUrl` = ?,`title` = ?,`url` = ?,`selected` = ?,`createTime` = ?,`operateTime` = ?,`crateLabelId` = ? WHERE `id` = ?"
            }

            override fun bind(s: SqlStatement, labelData: LabelData) {
                if (labelData.id == null) {
                    s.bindNull(1)
                } else {
                    s.bindString(1, labelData.id)
                }
                if (labelData.iconUrl == null) {
                    s.bindNull(2)
                } else {
                    s.bindString(2, labelData.iconUrl!!)
                }
                if (labelData.title == null) {
                    s.bindNull(3)
                } else {
                    s.bindString(3, labelData.title)
                }
                if (labelData.url == null) {
                    s.bindNull(4)
                } else {
                    s.bindString(4, labelData.url)
                }
                s.bindLong(
                    5,
                    (if (labelData.selected) 1 else 0).toLong()
                )
                s.bindLong(6, labelData.createTime)
                s.bindLong(7, labelData.operateTime)
                if (labelData.crateLabelId == null) {
                    s.bindNull(8)
                } else {
                    s.bindString(8, labelData.crateLabelId!!)
                }
                // WHERE `id` = ?
                if (labelData.id == null) {
                    s.bindNull(9)
                } else {
                    s.bindString(9, labelData.id)
                }
            }
        }
    }

    override fun insert(labelData: LabelData) {
        // Throws if called from a coroutine context inherited from a suspending Room transaction.
        // The insert then runs inside an explicit transaction.
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            this.__insertionAdapterOfLabelData.insert(labelData)
            // Reached only if the adapter did not throw. endTransaction in finally then commits,
            // and without this call it rolls back.
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun insert(list: List<LabelData>) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            // The adapter inserts each element in turn within this one transaction. A failure on
            // the third of five items also undoes the first two, and an empty list writes nothing.
            this.__insertionAdapterOfLabelData.insert(list)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun delete(labelData: LabelData) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            this.__deletionAdapterOfLabelData.handle(labelData)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun delete(set: HashSet<LabelData>) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            // Issues one DELETE per element within one transaction. Elements whose id has no row
            // are passed over without error, and an empty set deletes nothing.
            this.__deletionAdapterOfLabelData.handleMultiple(set)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun update(labelData: LabelData) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            // The handle call returns a changed-row count, but it is discarded here, so callers
            // cannot tell whether any row matched.
            this.__updateAdapterOfLabelData.handle(labelData)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun getAll(): List<LabelData> {
        // Takes a pooled query object with no bind arguments. It must be released once the cursor
        // is finished, which the finally block does.
        val roomRawQuery: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * from label_bean order by createTime desc", 0)
        this.__db.assertNotSuspendingTransaction()
        val cursor: Cursor = this.__db.query(roomRawQuery, null)
        try {
            // Columns are found by name, not position, so the read does not depend on the column
            // order SELECT * returns. A missing column throws IllegalArgumentException.
            val columnIndex: Int = getColumnIndexOrThrow(cursor, "id")
            val columnIndex2: Int = getColumnIndexOrThrow(cursor, "iconUrl")
            val columnIndex3: Int = getColumnIndexOrThrow(cursor, "title")
            val columnIndex4: Int = getColumnIndexOrThrow(cursor, "url")
            val columnIndex5: Int = getColumnIndexOrThrow(cursor, "selected")
            val columnIndex6: Int = getColumnIndexOrThrow(cursor, "createTime")
            val columnIndex7: Int = getColumnIndexOrThrow(cursor, "operateTime")
            val columnIndex8: Int = getColumnIndexOrThrow(cursor, "crateLabelId")
            // Sized to the row count. An empty table yields an empty list, never null.
            val arrayList: MutableList<LabelData> =
                ArrayList<LabelData>(cursor.getCount())
            // Rows arrive largest createTime first: rows created at 300, 100 and 200 come back as
            // 300, 200, 100.
            while (cursor.moveToNext()) {
                val string: String? = if (cursor.isNull(columnIndex)) null else cursor.getString(
                    columnIndex
                )
                val string2: String? =
                    if (cursor.isNull(columnIndex2)) null else cursor.getString(columnIndex2)
                val title: String? =
                    if (cursor.isNull(columnIndex3)) null else cursor.getString(columnIndex3)
                val string3: String? =
                    if (cursor.isNull(columnIndex4)) null else cursor.getString(columnIndex4)
                val selected: Boolean = cursor.getInt(columnIndex5) != 0
                val createTime: Long = cursor.getLong(columnIndex6)
                // The non-null assertions rely on id, title and url being NOT NULL in the table. A
                // NULL in any of them would throw NullPointerException and abort the whole call.
                val labelData = LabelData(
                    string!!,
                    string2,
                    title!!,
                    string3!!,
                    selected,
                    createTime
                )
                // operateTime and crateLabelId are not constructor arguments, so they are set on
                // the built object afterwards.
                labelData.operateTime = cursor.getLong(columnIndex7)
                labelData.crateLabelId = if (cursor.isNull(columnIndex8)) null else cursor.getString(columnIndex8)
                arrayList.add(labelData)
            }
            return arrayList
        } finally {
            // Runs after success and after any exception. It closes the cursor before returning
            // the query object to the pool.
            cursor.close()
            roomRawQuery.release()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): MutableList<Class<*>> {
            return Collections.emptyList()
        }
    }
}
