/*
 * Lends out one lazily compiled statement under an atomic flag. The first caller of acquire takes
 * the shared statement, and overlapping callers each get a newly compiled one until release frees
 * it.
 */
package androidx.room

import java.util.concurrent.atomic.AtomicBoolean
import sqlite.SqlStatement

abstract class x_2(
    private val database: p_2
) {
    private val lock = AtomicBoolean(false)

    private val stmt: SqlStatement by lazy {
        createNewStatement()
    }

    private fun createNewStatement(): SqlStatement {
        val query = this.createQuery()
        return this.database.compileStatement(query)
    }

    abstract fun createQuery(): String

    open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    // Hands out the shared statement if it is free, otherwise a freshly compiled one.
    open fun acquire(): SqlStatement {
        this.assertNotMainThread()
        return if (this.lock.compareAndSet(false, true)) {
            stmt
        } else {
            database.compileStatement(this.createQuery())
        }
    }

    open fun release(statement: SqlStatement) {
        // The check is by identity, so releasing a newly compiled statement leaves the flag set.
        if (statement === stmt) {
            this.lock.set(false)
        }
    }
}
