package app.analytics

import android.os.Bundle
import app.util.AnalyticsLogger

/** Logs the analytics [event] with [bundle] (the browser's download events). */
fun logEvent(bundle: Bundle?, event: String) = AnalyticsLogger.logEvent(bundle, event)
