/*
 * Loads and shows one AdMob interstitial at a time for an ad unit. load() skips when a request is
 * in flight or a usable ad exists; otherwise it clears the old state and starts
 * InterstitialAd.load with an InterstitialLoadCallback. That callback later sets interstitialAd,
 * loading and loadedTime. isReady() treats an ad as usable only while it is set, not dismissed and
 * under one hour old. show() either displays the ad with the shared FullScreenCallback or records
 * why it could not, via AdEventTracker.trackOutcome.
 */
package app.ads.admob

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.bumptech.glide.AppUtils
import app.analytics.AdEventTracker
import debug.DebugLog
import app.util3.AppHelpers

class AdmobInterstitialAd(context: Context, val adUnitId: String) : AdWrapper() {
    val analyticsBundle = Bundle()
    val appContext = context.applicationContext
    private val loadCallback = InterstitialLoadCallback(this)
    private val contentCallback = FullScreenCallback(this, 1) // Re-use this instance.
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var placement: String? = null
    var loading = false
    var dismissed = false
    var loadedTime: Long = 0

    override fun getAdType(): Int {
        return 0
    }

    init {
        analyticsBundle.putString("unit_id", adUnitId)
    }

    override fun load() {
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (loading) {
            if (logEnabled) Log.w(TAG, "isLoading $placement $adUnitId")
            return
        }
        if (isReady()) {
            if (logEnabled) Log.w(TAG, "isLoaded $placement $adUnitId")
            return
        }
        if (logEnabled) Log.w(TAG, "loadingAd $placement $adUnitId")
        // Clearing dismissed and interstitialAd before the request keeps isReady() false until the
        // callback stores a new ad.
        dismissed = false
        loading = true
        interstitialAd = null
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(appContext, adUnitId, adRequest, loadCallback)
        // The load event needs an application context and is sent only when
        // AdEventTracker.mFirebaseAnalytics has been set.
        if (appContext != null) {
            val bundle = analyticsBundle
            if (logEnabled) DebugLog.logBundle("event=ad_load_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_c", bundle)
        }
    }

    override fun setPlacement(placement: String?) {
        this.placement = placement
        if (placement != null) {
            analyticsBundle.putString("placement", placement)
        }
    }

    override fun show(activity: FragmentActivity) {
        val ad = interstitialAd
        if (ad != null && isReady()) {
            // The callback is attached just before show so full-screen events reach this wrapper.
            ad.fullScreenContentCallback = contentCallback
            ad.show(activity)
            AdEventTracker.trackOutcome(appContext, adUnitId, true, 0)
        } else {
            val logEnabled = AppHelpers.isAtLeastTwo(5)
            if (logEnabled) Log.w(TAG, "Interstitial Ad did not load $placement $adUnitId")
            // Failure codes are 1 while a load is in flight, 2 if the ad was dismissed or
            // loadedTime is under an hour old, and 4 otherwise; for example, loadedTime still 0
            // from construction gives an elapsed time far above 3600000 ms, so code 4.
            if (loading) {
                AdEventTracker.trackOutcome(appContext, adUnitId, false, 1)
            } else if (dismissed || System.currentTimeMillis() - loadedTime < 3600000) {
                AdEventTracker.trackOutcome(appContext, adUnitId, false, 2)
            } else {
                AdEventTracker.trackOutcome(appContext, adUnitId, false, 4)
            }
        }
    }

    /**
     * 3600000 ms is one hour, so an ad loaded at t is no longer ready from t+3600000 on.
     */
    override fun isReady(): Boolean {
        return interstitialAd != null && !dismissed &&
                System.currentTimeMillis() - loadedTime < 3600000
    }

    override fun onResume() {
        if (AppHelpers.isAtLeastTwo(5)) {
            DebugLog.logWithUnit(StringBuilder("onResume ").append(placement).append(' '), adUnitId, TAG)
        }
    }

    companion object {
        private const val TAG = "AdAdmobInterstitial"
    }
}
