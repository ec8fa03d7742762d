package logging

import app.compat.bridge.ComponentHolder

/**
 * The page-script bridge's debug log: the message is built only when debug logging is on.
 */
object Logger {
    @JvmStatic
    fun debug(message: () -> Any?) = ComponentHolder.logLazily(message)
}
