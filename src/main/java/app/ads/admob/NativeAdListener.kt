/*
 * Handles native ads from the AdLoader built in AdmobNativeAd and reports their paid events.
 * onNativeAdLoaded destroys any previous ad, stores the new one, attaches a NativeAdListener as
 * its paid-event listener and marks the owner loaded with the current time. onPaidEvent reports
 * the value, using the mediation adapter class name of the owner's current ad as the network.
 */
package app.ads.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import app.analytics.AdEventTracker
import com.bumptech.glide.AppUtils
import debug.DebugLog
import app.util3.AppHelpers
import android.os.Bundle

class NativeAdListener(val owner: AdmobNativeAd) : NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val loadedAdapterResponseInfo = owner.nativeAd?.responseInfo
        val adNetwork = loadedAdapterResponseInfo?.mediationAdapterClassName
        owner.reportAdValue(adValue, owner.adUnitId, adNetwork)
    }

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (logEnabled) DebugLog.logWithUnit(StringBuilder("onUnifiedNativeAdLoaded ").append(owner.placement).append(' '), owner.adUnitId, "AdAdmobNative")
        // Only one native ad is kept per owner, so the one being replaced is destroyed here.
        owner.nativeAd?.destroy()
        owner.nativeAd = unifiedNativeAd
        val listener: OnPaidEventListener = NativeAdListener(owner)
        unifiedNativeAd.setOnPaidEventListener(listener)
        owner.loaded = true
        owner.loadedTime = System.currentTimeMillis()
        if (owner.appContext != null) {
            val bundle: Bundle = owner.analyticsBundle
            if (logEnabled) DebugLog.logBundle("event=ad_load_success_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_success_c", bundle)
        }
    }
}
