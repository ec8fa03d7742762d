package analytics

import android.util.Log
import app.util3.AppHelpers

/**
 * The app's debug event log. Messages are built only when debug logging is on.
 */
object AnalyticsHolder {
    @JvmField
    val eventBus = EventLog("EventBus")

    /** The event log under the name the Instagram parsers use. */
    val bus: EventLog
        get() = eventBus

    class EventLog(val tag: String) {
        fun log(message: String) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

        /** Logs the line message builds, only when debug logging is on. */
        fun log(message: () -> Any?) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, message().toString())
            }
        }

        /** logLazily for a message supplier of any result type (its toString is logged). */
        @JvmName("logLazilyAny")
        fun logLazily(message: () -> Any?) = log(message)

        /** The same as [logLazily]. */
        fun logEvent(message: () -> String) = logLazily(message)

        fun logLazily(message: () -> String) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, message())
            }
        }
    }
}
