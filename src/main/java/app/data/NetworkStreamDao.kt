package app.data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import app.db.dao.EntityWriteAdapter
import common.EntityInsertAdapter
import app.db.dao.write

/**
 * The saved network streams (table NetworkStreamBean) of the player database, written by hand as
 * Room would generate it. The stream list observes its rows through QueryCallable kind 1 on
 * [database].
 */
class NetworkStreamDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<Any> = EntityInsertAdapter(database, 4)

    @JvmField
    val deletionAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 5)

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<Any> = EntityWriteAdapter(database, 6)

    fun insert(item: NetworkStreamBean) = database.write { insertionAdapter.insert(item) }

    fun update(item: NetworkStreamBean) = database.write { updateAdapter.handle(item) }

    fun delete(item: NetworkStreamBean) = database.write { deletionAdapter.handle(item) }
}
