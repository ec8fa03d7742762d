package app.analytics

import android.app.Activity
import app.compat.bridge.ComponentHolder

/**
 * The browser screen's start-up job, run on its view model's scope when the screen is made. The
 * decompiled tree keeps only its call (WebMainActivity), not its body; it logs the start.
 */
class AnalyticsJob(val activity: Activity) {
    suspend fun run() {
        ComponentHolder.logLazily { "AnalyticsJob:: start: ${activity.javaClass.simpleName}" }
    }
}
