package logging

import app.compat.bridge.ComponentHolder

/**
 * The download button's debug log: the message is built only when debug logging is on.
 */
object InternalLogger {
    @JvmStatic
    fun log(message: () -> Any?) = ComponentHolder.logLazily(message)
}
