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

        /** The same as [logLazily]. */
        fun logEvent(message: () -> String) = logLazily(message)

        fun logLazily(message: () -> String) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, message())
            }
        }

        /**
         * The same for message objects whose text is any value (the decompiled log-message
         * classes are Function0<Any?>): it is logged as its string.
         */
        @JvmName("logLazilyAny")
        fun logLazily(message: Function0<Any?>) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, message().toString())
            }
        }
    }
}
