package app.util

import android.content.Context
import android.os.Bundle

/**
 * Analytics events reported by the page script.
 */
object EventTracker {
    @JvmStatic
    fun track(context: Context?, event: String, params: Bundle?) = AnalyticsLogger.logEvent(context, event, params)
}
