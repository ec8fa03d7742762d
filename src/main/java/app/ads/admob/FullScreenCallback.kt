/*
 * Handles full-screen lifecycle callbacks for app open, interstitial and rewarded wrappers, chosen
 * by the type value. Each branch casts the shared owner to its concrete class; dismissals and show
 * failures clear the held ad reference and tell the close listener to refresh. Analytics events go
 * out through AppUtils.logEventWithBundle only when a tracker delegate is set and the owner's
 * context or appContext is non-null. After a dismissal the app open and rewarded branches start a
 * new load through fetchAd or preload, while the interstitial branches start none here.
 */
package app.ads.admob

import android.os.Bundle
import android.util.Log
import app.analytics.AdEventTracker
import app.util3.AppHelpers
import debug.DebugLog
import com.bumptech.glide.AppUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

private const val TAG = "AppOpenAdDecoration"

// type: 0 = app open, 1 = interstitial, any other value = rewarded
class FullScreenCallback(val owner: AdWrapper, val type: Int) :
    FullScreenContentCallback() {
    /** Called when fullScreenContent is dismissed.  */
    override fun onAdDismissedFullScreenContent() {
        when (type) {
            // Type 0 expects an AppOpenAdWrapper owner, type 1 an AdmobInterstitialAd and any
            // other value an AdmobRewardedAd; a mismatched owner makes the cast throw
            // ClassCastException.
            0 -> {
                if (AppHelpers.isAtLeastTwo(3)) {
                    Log.d(TAG, "onAdDismissedFullScreenContent")
                }
                // Set the ad reference to null so you don't show the ad a second time.
                val appOpen = owner as AppOpenAdWrapper
                appOpen.appOpenAd = null
                // isShowing goes back to false so AppOpenAdWrapper.show can display the next ad.
                appOpen.isShowing = false
                appOpen.listener?.refreshActivity()
                val bundle = appOpen.extras
                if (appOpen.context != null) {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_close_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_close_c", bundle)
                    }
                }
                // With appOpenAd now null, isReady is false, so fetchAd starts a new request
                // unless one is already loading.
                appOpen.fetchAd()
            }
            1 -> {
                // Called when fullscreen content is dismissed.
                super.onAdDismissedFullScreenContent()
                val interstitial = owner as AdmobInterstitialAd
                // Dismissal drops the interstitial reference before the debug line and close
                // event, and this branch starts no new load.
                interstitial.interstitialAd = null
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdClosed ").append(interstitial.placement).append(' '),
                        interstitial.adUnitId,
                        "AdAdmobInterstitial"
                    )
                }
                // Interstitial close events use the owner's analyticsBundle and are gated on
                // appContext.
                val bundle = interstitial.analyticsBundle
                interstitial.appContext?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_close_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_close_c", bundle)
                    }
                }
                // The listener is refreshed only after the close event has been sent.
                interstitial.listener?.refreshActivity()
            }
            else -> {
                // Called when fullscreen content is dismissed.
                super.onAdDismissedFullScreenContent()
                owner as AdmobRewardedAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onRewardedAdClosed ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobReward"
                    )
                }
                val context = owner.appContext
                val bundle = owner.analyticsBundle
                context?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_close_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_close_c", bundle)
                    }
                }
                // The rewarded reference is dropped after the close event, then preload is called
                // to begin the next load.
                owner.rewardedAd = null
                owner.listener?.refreshActivity()
                owner.preload()
            }
        }

    }

    /**
     * Called when fullscreen content failed to show.
     *
     * @param adError the error.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (type) {
            0 -> {
                if (AppHelpers.isAtLeastTwo(3)) {
                    Log.d(TAG, "onAdFailedToShowFullScreenContent.adError: $adError")
                }
                // Set the ad reference to null so you don't show the ad a second time.
                val appOpen = owner as AppOpenAdWrapper
                appOpen.appOpenAd = null
                appOpen.isShowing = false
                appOpen.listener?.refreshActivity()
                // The app open failure event uses the wrapper's extras, so it carries unit_id and
                // any placement but no error code; the AdError appears only in the debug log.
                val bundle = appOpen.extras
                if (appOpen.context != null) {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_failed_to_show, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_failed_to_show", bundle)
                    }
                }
                // Same recovery as a dismissal: the ad is cleared and a fresh fetch begins.
                appOpen.fetchAd()
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                val interstitial = owner as AdmobInterstitialAd
                // A failed interstitial is cleared and the listener refreshed, with no analytics
                // event and no reload started here.
                interstitial.interstitialAd = null
                interstitial.listener?.refreshActivity()
            }
            else -> {
                // Called when ad fails to show.
                super.onAdFailedToShowFullScreenContent(adError)
                owner as AdmobRewardedAd
                // The rewarded reference is cleared, but preload is not called on this path.
                owner.rewardedAd = null
                // Unlike the app open case, the rewarded failure bundle carries the AdError code
                // under errorCode.
                val bundle = Bundle().apply {
                    putString("unit_id", owner.adUnitId)
                    putInt("errorCode", adError.code)
                }
                owner.appContext?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_failed_to_show, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_failed_to_show", bundle)
                    }
                }
            }
        }

    }

    /**
     * Called when fullscreen content is shown.
     */
    override fun onAdShowedFullScreenContent() {
        when (type) {
            0 -> {
                // Called when fullscreen content is shown.
                if (AppHelpers.isAtLeastTwo(3)) {
                    Log.d(TAG, "onAdShowedFullScreenContent")
                }
                val appOpen = owner as AppOpenAdWrapper
                // While isShowing is true, AppOpenAdWrapper.show refuses to display; the dismissal
                // and failure branches above reset it.
                appOpen.isShowing = true
                val bundle = appOpen.extras
                if (appOpen.context != null) {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        // For app open ads this callback sends ad_impression_c, since
                        // onAdImpression below only calls super for type 0.
                        DebugLog.logBundle("event=ad_impression_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_impression_c", bundle)
                    }
                }
            }
            1 -> {
                // Called when ad is shown.
                super.onAdShowedFullScreenContent()
                owner as AdmobInterstitialAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdOpened ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobInterstitial"
                    )
                }
                val listener = owner.listener
            }
            else -> {
                // Called when ad is shown.
                super.onAdShowedFullScreenContent()
                owner as AdmobRewardedAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onRewardedAdOpened ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobReward"
                    )
                }
                val listener = owner.listener

            }
        }
    }

    /** Called when an impression is recorded for an ad.  */
    override fun onAdImpression() {
        // Only types 1 and 2 log impression events here; type 0 and any other value only call
        // super, so a rewarded callback built with a type other than 2 gets the rewarded dismissal
        // and failure handling but sends no impression event.
        when (type) {
            1 -> {
                super.onAdImpression()
                owner as AdmobInterstitialAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdImpression ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobInterstitial"
                    )
                }
                // An impression sets the interstitial's dismissed flag to true before the event is
                // logged.
                owner.dismissed = true
                val bundle = owner.analyticsBundle
                owner.appContext?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_impression_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_impression_c", bundle)
                    }
                }
            }
            2 -> {
                // Called when the ad is estimated to have been viewed.
                super.onAdImpression()
                owner as AdmobRewardedAd
                val context = owner.appContext
                val bundle = owner.analyticsBundle
                context?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_impression_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_impression_c", bundle)
                    }
                }
            }
            else -> {
                super.onAdImpression()
            }
        }

    }

    /**
     * No click event or owner state change happens for any type in this method.
     */
    override fun onAdClicked() {
        when (type) {
            1 -> {
                // Called when a click is recorded for an ad.
                super.onAdClicked()
                owner as AdmobInterstitialAd
                val listener = owner.listener
            }
            else -> {
                // Called when a click is recorded for an ad.
                super.onAdClicked()
            }
        }
    }

}
