/*
 * Receives the result of a rewarded load started by AdmobRewardedAd.preload() and updates that
 * owner. Success stores the ad, which makes isReady() true, routes paid events to
 * owner.reportAdValue with no network name and logs ad_load_success_c. Failure only clears
 * loading, leaving any earlier rewardedAd as it was, and logs ad_load_fail_c with the error code.
 */
package app.ads.admob

import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.bumptech.glide.AppUtils
import app.analytics.AdEventTracker
import debug.DebugLog
import app.util3.AppHelpers

class RewardedLoadCallback(val owner: AdmobRewardedAd) : RewardedAdLoadCallback() {
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (logEnabled) DebugLog.logWithUnit(StringBuilder("onRewardedAdLoaded ").append(owner.placement).append(' ')
                , owner.adUnitId,TAG)
        // Clearing loading lets a later preload() run again, but since rewardedAd is now set, that
        // call returns early while the ad is held.
        owner.loading = false
        owner.rewardedAd = rewardedAd
        val listener: OnPaidEventListener = OnPaidEventListener { owner.reportAdValue(it, owner.adUnitId, null) }
        rewardedAd.onPaidEventListener = listener
        if (owner.appContext != null) {
            val bundle = owner.analyticsBundle
            if (logEnabled) DebugLog.logBundle("event=ad_load_success_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_success_c", bundle)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        val errorCode = loadAdError.code
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (logEnabled) DebugLog.logWithUnit(StringBuilder("onRewardedAdFailedToLoad, errorCode:").append(errorCode).append(' ')
                .append(owner.placement).append(' '), owner.adUnitId,TAG)
        owner.loading = false
        // A fresh bundle holds only unit_id and errorCode, so the placement is not part of the
        // failure event.
        val bundle = Bundle()
        bundle.putString("unit_id", owner.adUnitId)
        bundle.putInt("errorCode", errorCode)
        if (owner.appContext != null) {
            if (logEnabled) DebugLog.logBundle("event=ad_load_fail_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_fail_c", bundle)
        }
        val  listener = owner.listener
        if (listener != null) {
            loadAdError.getCode()
        }
    }

    companion object {
        private const val TAG = "AdAdmobReward"
    }
}
