package app.analytics

import ads.value.AdValueWrapper
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.util3.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the ads' events to analytics. App sets the callback at start; the ad wrappers log their
 * events only while it is set.
 */
object AdEventTracker {
    /**
     * The app's ad-event callback: the application, and where the ad revenue reports go.
     */
    interface Callback {
        val app: Application

        // The scope the revenue reports run on.
        val scope: CoroutineScope

        suspend fun onAdRevenuePaid(value: AdValueWrapper)
    }

    @JvmField
    var delegate: Callback? = null

    // The same callback under the name App sets it by.
    var callback: Callback?
        get() = delegate
        set(value) {
            delegate = value
        }

    // The analytics instance events go to; null while no callback is set.
    val mFirebaseAnalytics: FirebaseAnalytics?
        get() = delegate?.let { FirebaseAnalytics.getInstance(it.app) }

    @JvmStatic
    fun logEvent(context: Context, name: String, params: Bundle?) {
        if (AppHelpers.isAtLeastTwo(Log.WARN)) {
            Log.w("EventAgent", "event=$name, bundle=$params")
        }
        FirebaseAnalytics.getInstance(context.applicationContext).logEvent(name, params)
    }

    /**
     * Whether a full-screen or native ad could be shown when asked. reason is 0 when shown, 1 while
     * a load is still running, 2 when none is loaded, 4 when the loaded ad has expired.
     */
    @JvmStatic
    fun trackOutcome(context: Context, adUnitId: String, shown: Boolean, reason: Int) {
        logEvent(context, if (shown) "ad_show_success" else "ad_show_fail", outcomeBundle(adUnitId, reason))
    }

    // The same report for app-open ads.
    @JvmStatic
    fun reportOpenAdShow(context: Context, adUnitId: String, shown: Boolean, reason: Int) {
        logEvent(context, if (shown) "open_ad_show_success" else "open_ad_show_fail", outcomeBundle(adUnitId, reason))
    }

    private fun outcomeBundle(adUnitId: String, reason: Int) = Bundle().apply {
        putString("unit_id", adUnitId)
        putInt("reason", reason)
    }
}
