package logging

import app.compat.bridge.ComponentHolder

/**
 * The browser tab container's debug log: the message is built only when debug logging is on.
 */
object LibLog {
    @JvmStatic
    fun d(message: () -> Any?) {
        ComponentHolder.logLazily(message)
    }
}
