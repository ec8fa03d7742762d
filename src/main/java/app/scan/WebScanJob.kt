package app.scan

import android.app.Activity
import app.compat.bridge.ComponentHolder

/**
 * The browser screen's background job, run off the main thread when the screen is made. The
 * decompiled tree keeps only its call (WebMainActivity), not its body; it logs the start.
 */
class WebScanJob(val activity: Activity) {
    suspend fun run() {
        ComponentHolder.logLazily { "WebScanJob:: start: ${activity.javaClass.simpleName}" }
    }
}
