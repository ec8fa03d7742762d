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
 * The downloaded themes (table ThemeBean) of the player database, written by hand as Room would
 * generate it. Rows are mapped by QueryCallable kind 4.
 */
class ThemeDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<Any> = EntityInsertAdapter(database, 7)

    @JvmField
    val deletionAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 11)

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 12)

    /** Every stored theme. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<ThemeBean> {
        database.assertNotSuspendingTransaction()
        return QueryCallable(this, 4, RoomSQLiteQuery.acquire(ALL, 0)).call() as List<ThemeBean>
    }

    /** Every stored theme, queried again whenever the ThemeBean table changes. */
    @Suppress("UNCHECKED_CAST")
    fun getAllLiveData(): LiveData<List<ThemeBean>> {
        val callable = QueryCallable(this, 4, RoomSQLiteQuery.acquire(ALL, 0))
        return database.invalidationTracker.createLiveData(arrayOf("ThemeBean"), false) {
            callable.call() as List<ThemeBean>
        }
    }

    fun insert(theme: ThemeBean) = database.write { insertionAdapter.insert(theme) }

    fun update(theme: ThemeBean) = database.write { updateAdapter.handle(theme) }

    fun updateAll(themes: List<ThemeBean>) = database.write { updateAdapter.handleMultiple(themes) }

    fun delete(theme: ThemeBean) = database.write { deletionAdapter.handle(theme) }

    private companion object {
        const val ALL = "SELECT * FROM ThemeBean"
    }
}
