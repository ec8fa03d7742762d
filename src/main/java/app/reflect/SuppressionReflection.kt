package app.reflect

import java.lang.reflect.Method

/**
 * Throwable.addSuppressed, looked up reflectively; null when the runtime does not provide it.
 */
object SuppressionReflection {
    /**
     * Stays null on runtimes without a public addSuppressed(Throwable), so callers must check
     * before invoking.
     */
    val addSuppressedMethod: Method?

    init {
        // getMethods lists public methods only, inherited ones included.
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.size == 1 && method.parameterTypes[0] == Throwable::class.java
        }
        // The getSuppressed lookup result is not kept.
        methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
