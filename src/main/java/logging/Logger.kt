package logging

import android.util.Log

/** The Instagram parse worker's debug log; messages are built only when debug logging is on. */
@JvmField
val logger = ParseLogger("InsParse")

class ParseLogger(val tag: String) {
    fun log(message: () -> String) {
        if (AppLog.isLoggable(Log.DEBUG)) {
            Log.d(tag, message())
        }
    }
}
