/*
 * Counts started activities to drive billing: each start asks AppState to begin pending work, and
 * when the last started activity stops while the app is flagged foreground, the billing connection
 * is ended and the active manager dropped.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedCount++
        AppState.startPendingWork()
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        --startedCount
        if (!AppState.isForeground || startedCount != 0) return

        AppState.activePlayer?.let {
            if (it.billingClient().isReady()) it.billingClient().endConnection()
            it.callback = null
        }
        AppState.activePlayer = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    /**
     * Rises on each start and falls on each stop; startPendingWork does nothing while it is zero
     * or less.
     */
    var startedCount = 0
}
