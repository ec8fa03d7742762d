package app.compat.bridge

import analytics.AnalyticsHolder

/**
 * Shared implementation of many small callbacks and factories; [kind] selects the role
 * and [delegate] holds the object that role works on.
 */
class ComponentHolder(
    @JvmField val kind: Int,
    @JvmField val delegate: Any?
) {

    companion object {
        /**
         * Logs the message [produceMsg] builds, on the app's event log; the message is built only
         * when debug logging is on.
         */
        @JvmStatic
        fun logLazily(produceMsg: Any?) {
            // Callers hand a message supplier (a Function0); anything else is logged as it is.
            AnalyticsHolder.eventBus.logLazily {
                (if (produceMsg is Function0<*>) produceMsg.invoke() else produceMsg).toString()
            }
        }

        @JvmStatic
        fun debug(produceMsg: Any?) {
            logLazily(produceMsg)
        }

        @JvmField
        @Volatile
        var sInstance: ComponentHolder? = null
    }
}
