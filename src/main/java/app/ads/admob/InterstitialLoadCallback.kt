/*
 * Receives the result of an interstitial load started by AdmobInterstitialAd.load() and writes it
 * back into that owner. On success it stores the ad, routes paid events to owner.reportAdValue,
 * logs ad_load_success_c and stamps loadedTime. On failure it clears the ad and logs
 * ad_load_fail_c with the error code.
 */
package app.ads.admob

import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.bumptech.glide.AppUtils
import app.analytics.AdEventTracker
import debug.DebugLog
import app.util3.AppHelpers

class InterstitialLoadCallback(val owner: AdmobInterstitialAd
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        owner.loading = false
        owner.interstitialAd = interstitialAd
        // Paid events are reported with a null network name, unlike native ads, which pass the
        // mediation adapter class name.
        val listener: OnPaidEventListener = OnPaidEventListener { owner.reportAdValue(it, owner.adUnitId, null) }
        interstitialAd.onPaidEventListener = listener
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (logEnabled) DebugLog.logWithUnit(StringBuilder("onAdLoaded ").append(owner.placement).append(' '), owner.adUnitId,TAG)
        if (owner.appContext != null) {
            val bundle = owner.analyticsBundle
            if (logEnabled) DebugLog.logBundle("event=ad_load_success_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_success_c", bundle)
        }
        // loadedTime is set last, and isReady() measures the one-hour limit from it.
        owner.loadedTime = System.currentTimeMillis()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        owner.loading = false
        owner.interstitialAd = null
        val errorCode = adError.code
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (logEnabled) DebugLog.logWithUnit(StringBuilder("onAdFailedToLoad errorCode: ").append(errorCode).append(' ').append(owner.placement).append(' '), owner.adUnitId,TAG)
        // A new bundle is used, so the failure event carries only unit_id and errorCode, not the
        // owner's placement.
        val bundle = Bundle()
        bundle.putString("unit_id", owner.adUnitId)
        bundle.putInt("errorCode", errorCode)
        if (owner.appContext != null) {
            if (logEnabled) DebugLog.logBundle("event=ad_load_fail_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_fail_c", bundle)
        }
    }

    companion object {
        private const val TAG = "AdAdmobInterstitial"
    }
}
