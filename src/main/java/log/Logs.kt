package log

import android.util.Log
import logging.AppLog

/** The link parsers' debug log: a line is built (by its supplier) only when debug logging is on. */
object Logs {
    @JvmField
    val logger = LazyLogger("LinkParse")

    class LazyLogger(private val tag: String) {
        fun logLazily(supplier: () -> Any?) {
            if (AppLog.isLoggable(Log.DEBUG)) {
                Log.d(tag, supplier().toString())
            }
        }
    }
}
