package logging

import app.compat.bridge.ComponentHolder

/**
 * The download button's debug log: the message is built only when debug logging is on.
 */
object InternalLogger {
    /** [message] builds the text when it is a function (a log-message object), else is the text. */
    @JvmStatic
    fun log(message: Any?) = ComponentHolder.logLazily { if (message is Function0<*>) message() else message }
}
