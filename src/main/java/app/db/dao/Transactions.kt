package app.db.dao

import androidx.room.RoomDatabase

/** Runs a DAO's write in one transaction, as Room's generated DAOs do. */
inline fun RoomDatabase.write(block: () -> Unit) {
    assertNotSuspendingTransaction()
    beginTransaction()
    try {
        block()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}
