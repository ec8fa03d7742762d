/*
 * Computes a value on first access under a lock and caches it, using double-checked locking so
 * later reads skip synchronization.
 */
package app.util2

import java.io.Serializable

class SynchronizedLazy(private var initializer: (() -> Any?)?) : Lazy<Any?>, Serializable {

    /**
     * Locks on the instance itself, so outside code synchronizing on this object contends with
     * initialisation.
     */
    private val lock: Any = this

    /**
     * UNINITIALIZED marks the value as not yet computed. Volatile lets the fast path
     * return a computed value without locking.
     */
    @Volatile
    private var cached: Any? = UNINITIALIZED

    override val value: Any?
        get() {
        if (cached !== UNINITIALIZED) {
            return cached
        }

        synchronized(lock) {
            if (cached === UNINITIALIZED) {
                cached = initializer!!.invoke()
                // The initializer is dropped after one successful run. If it throws, cached stays
                // UNINITIALIZED and the initializer is kept for another try.
                initializer = null
            }
        }
        return cached
    }

    override fun isInitialized(): Boolean = cached !== UNINITIALIZED

    override fun toString(): String {
        return if (cached !== UNINITIALIZED) value.toString() else "Lazy value not initialized yet."
    }

    companion object {
        private val UNINITIALIZED = Any()

        @JvmStatic
        fun create(initializer: () -> Any?): SynchronizedLazy = SynchronizedLazy(initializer)
    }
}
