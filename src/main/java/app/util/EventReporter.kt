package app.util

import android.content.Context
import android.os.Bundle

/**
 * Reports an analytics event (name and optional parameters) through AnalyticsLogger.
 */
object EventReporter {
    @JvmStatic
    fun logEvent(context: Context?, eventName: String, args: Bundle?) =
        AnalyticsLogger.logEvent(context, eventName, args)
}
