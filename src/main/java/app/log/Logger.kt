package app.log

import app.compat.bridge.ComponentHolder

/**
 * The browser's web-client debug log: messages are built only when debug logging is on.
 */
object Logger {
    @JvmStatic
    fun d(message: () -> Any?) = ComponentHolder.logLazily(message)

    @JvmStatic
    fun e(message: () -> Any?) = ComponentHolder.logLazily(message)
}
