package app.log

import android.util.Log
import logging.AppLog

/** The link parsers' debug log, for Java callers: a line is built only when debug logging is on. */
object DebugLogger {
    @JvmStatic
    fun logLazily(supplier: Function0<Any?>) {
        if (AppLog.isLoggable(Log.DEBUG)) {
            Log.d("LinkParse", supplier.invoke().toString())
        }
    }
}
