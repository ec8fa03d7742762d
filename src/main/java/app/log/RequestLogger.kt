package app.log

import android.util.Log
import logging.AppLog

/** Debug log of the links handed to the detector; an entry is built only when debug logging is on. */
@JvmField
val requestLogger = RequestLogger("LinkRequest")

class RequestLogger(private val tag: String) {
    /** Logs (site, link). */
    fun record(entry: () -> Pair<String, String>) {
        if (AppLog.isLoggable(Log.DEBUG)) {
            val (site, link) = entry()
            Log.d(tag, "site=$site link=$link")
        }
    }
}
