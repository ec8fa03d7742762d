package analytics

import android.util.Log
import app.util3.AppHelpers

/**
 * The app's debug event log. Messages are built only when debug logging is on.
 */
object AnalyticsHolder {
    @JvmField
    val eventBus = EventLog("EventBus")

    class EventLog(val tag: String) {
        fun log(message: String) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

        fun logLazily(message: () -> String) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, message())
            }
        }
    }
}
