package logging

import android.util.Log

/**
 * The app's log gate: callers wrap each Log call in `if (AppLog.isLoggable(level))`.
 * Every level from VERBOSE up is logged (the same threshold as AppHelpers.isAtLeastTwo).
 */
object AppLog {
    @JvmStatic
    var minLevel: Int = Log.VERBOSE

    @JvmStatic
    fun isLoggable(level: Int): Boolean = level >= minLevel
}
