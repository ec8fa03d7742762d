/*
 * Receives the result of the load started by AppOpenAdWrapper.fetchAd and writes it back into that
 * wrapper. Both outcomes clear isLoading so a later fetchAd can run again. Success also stores the
 * ad, stamps loadedTime for the four-hour check in isReady, attaches revenue reporting and logs
 * ad_load_success_c with the wrapper's extras. Failure logs ad_load_fail_c with unit_id and the
 * error code.
 */
package app.ads.admob

import android.os.Bundle
import android.util.Log
import app.analytics.AdEventTracker
import app.util3.AppHelpers
import com.google.android.gms.ads.OnPaidEventListener
import debug.DebugLog
import com.bumptech.glide.AppUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

private const val TAG = "AppOpenAdDecoration"

class AppOpenLoadCallback(val owner: AppOpenAdWrapper) :
    AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Called when an app open ad has failed to load.
     *
     * @param error the error.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        if (AppHelpers.isAtLeastTwo(3)) {
            Log.d(TAG, "onAppOpenAdFailedToLoad.loadAdError: $error")
        }
        owner.isLoading = false
        val errorCode = error.code
        // The failure bundle is new and carries no placement, unlike the extras bundle used on
        // success.
        val bundle = Bundle().apply {
            putString("unit_id", owner.adUnitId)
            putInt("errorCode", errorCode)
        }
        if (owner.context != null) {
            if (AppHelpers.isAtLeastTwo(5)) {
                DebugLog.logBundle("event=ad_load_fail_c, bundle=", bundle, "EventAgent")
            }
            if (AdEventTracker.delegate != null) {
                AppUtils.logEventWithBundle("ad_load_fail_c", bundle)
            }
        }
    }

    /**
     * Called when an app open ad has loaded.
     *
     * @param ad the loaded app open ad.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        if (AppHelpers.isAtLeastTwo(3)) {
            Log.d(TAG, "onAppOpenAdLoaded")
        }
        owner.appOpenAd = ad
        // Revenue from this ad reaches reportAdValue with a null ad source and is reported as
        // open_ad.
        ad.setOnPaidEventListener(OnPaidEventListener { owner.reportAdValue(it, owner.adUnitId, null) })
        // Stored as milliseconds since the epoch, which isReady and show compare against the
        // four-hour window.
        owner.loadedTime = Date().time
        owner.isLoading = false
        if (owner.context != null) {
            val bundle = owner.extras
            if (AppHelpers.isAtLeastTwo(5)) {
                DebugLog.logBundle("event=ad_load_success_c, bundle=", bundle, "EventAgent")
            }
            if (AdEventTracker.delegate != null) {
                AppUtils.logEventWithBundle("ad_load_success_c", bundle)
            }
        }
    }
}
