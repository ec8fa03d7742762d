/*
 * Logs a named analytics event with no parameters through AnalyticsLogger, and drops it when no
 * context is available.
 */
package app.util

import android.content.Context

/**
 * Analytics events without parameters.
 */
object AppEvents {
    @JvmStatic
    fun log(context: Context?, event: String) = AnalyticsLogger.logEvent(context, event, null)
}
