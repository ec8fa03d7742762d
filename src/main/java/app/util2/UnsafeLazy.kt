/*
 * Computes its value on the first getValue call without any locking, treating
 * ChangeTarget.INSTANCE as the not-yet-computed marker.
 */
package app.util2

import java.io.Serializable
import func.Action0

class UnsafeLazy : DownloadListener2<Any?>, Serializable {
    @JvmField
    var initializer: kotlin.jvm.internal.k? = null

    @JvmField
    var value: Any? = null

    override fun getValue(): Any? {
        if (value === ChangeTarget.INSTANCE) {
            // initializer must be non-null and an Action0 here, or this line throws.
            value = (initializer!! as Action0).invoke()

            initializer = null
        }
        return value
    }

    override fun toString(): String {
        return if (value !== ChangeTarget.INSTANCE) getValue().toString() else "Lazy value not initialized yet."
    }
}
