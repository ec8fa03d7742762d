package app.logging

import android.util.Log
import app.util3.AppHelpers

/** The app's named debug logs; a message is built only when debug logging is on. */
object Loggers {
    @JvmField
    val main = Logger("Main")

    class Logger(val tag: String) {
        fun debug(message: () -> Any?) {
            if (AppHelpers.isLoggable(Log.DEBUG)) {
                Log.d(tag, message().toString())
            }
        }
    }
}
