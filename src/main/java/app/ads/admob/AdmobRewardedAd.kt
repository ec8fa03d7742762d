/*
 * Manages one AdMob rewarded ad per ad unit. load() delegates to preload(), which starts
 * RewardedAd.load with a RewardedLoadCallback unless a load is in flight or an ad is already held.
 * The callback clears loading and stores rewardedAd, and isReady() is true whenever an ad is
 * stored, with no age limit. analyticsBundle carries unit_id and placement for the load event.
 */
package app.ads.admob

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.bumptech.glide.AppUtils
import app.analytics.AdEventTracker
import debug.DebugLog
import app.util3.AppHelpers

class AdmobRewardedAd(context: Context, val adUnitId: String) : AdWrapper() {
    val loadCallback = RewardedLoadCallback(this)
    val analyticsBundle = Bundle()
    val appContext = context.applicationContext

    var rewardedAd: RewardedAd? = null
    @JvmField
    var placement: String? = null
    /**
     * Set by preload() and cleared by RewardedLoadCallback on success or failure; while it is set,
     * duplicate requests are blocked.
     */
    var loading = false


    override fun getAdType(): Int {
        return 2
    }

    init {
        // The full-screen callback is created here but not kept.
        FullScreenCallback(this, 2)
        analyticsBundle.putString("unit_id", adUnitId)
    }

    override fun isReady() = rewardedAd != null

    override fun setPlacement(placement: String?) {
        this.placement = placement
        if (placement != null) {
            analyticsBundle.putString("placement", placement)
        }
    }

    fun preload() {
        if (loading) {
            val logEnabled = AppHelpers.isAtLeastTwo(5)
            if (logEnabled) Log.w(TAG, "is loadingAd $placement $adUnitId")
            return
        }
        if (isReady()) {
            val logEnabled = AppHelpers.isAtLeastTwo(5)
            if (logEnabled) Log.w(TAG, "loaded but not used $placement $adUnitId")
            return
        }
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (logEnabled) Log.w(TAG, "preload $placement $adUnitId")
        loading = true
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(appContext, adUnitId, adRequest, loadCallback)
        // ad_load_c goes out only with an application context and a set mFirebaseAnalytics.
        if (appContext != null) {
            val bundle = analyticsBundle
            if (logEnabled) DebugLog.logBundle("event=ad_load_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_c", bundle)
        }
    }


    override fun load() {
        preload()
    }


    companion object {
        private const val TAG = "AdAdmobReward"
    }

}
