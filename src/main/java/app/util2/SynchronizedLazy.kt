package app.util2

import java.io.Serializable
import func.Action0

class SynchronizedLazy(private var initializer: Action0?) : DownloadListener2<Any?>, Serializable {

    private val lock: Any = this

    /**
     * ChangeTarget.INSTANCE marks the value as not yet computed. Volatile lets the fast path
     * return a computed value without locking.
     */
    @Volatile
    private var value: Any? = ChangeTarget.INSTANCE

    override fun getValue(): Any? {
        if (value !== ChangeTarget.INSTANCE) {
            return value
        }

        synchronized(lock) {
            // The check is repeated under the lock, so the initializer runs at most once. It is
            // then dropped so it can be collected.
            if (value === ChangeTarget.INSTANCE) {
                value = initializer!!.invoke()
                initializer = null
            }
        }
        return value
    }

    override fun toString(): String {
        // toString never triggers initialization.
        return if (value !== ChangeTarget.INSTANCE) getValue().toString() else "Lazy value not initialized yet."
    }
}
