/*
 * Turns Google Mobile Ads AdListener callbacks into debug log lines and analytics events for a
 * banner or native ad wrapper, chosen by the type value given at construction. Each callback casts
 * the shared AdWrapper owner to its concrete class. It writes a DebugLog line when
 * AppHelpers.isAtLeastTwo(5) holds, and sends a named event such as ad_click_c through
 * AppUtils.logEventWithBundle only when AdEventTracker.delegate is set. Banner events are gated on
 * the owner's loaded flag being non-null, native events on appContext being non-null. Several
 * callbacks also write owner state such as loaded, shownTime and loadStartTime.
 */
package app.ads.admob

import android.os.Bundle
import app.analytics.AdEventTracker
import app.util3.AppHelpers
import com.google.android.gms.ads.OnPaidEventListener
import debug.DebugLog
import com.bumptech.glide.AppUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

// type: 0 = banner, any other value = native
class AdListenerCallback(val owner: AdWrapper, val type: Int) :
    AdListener() {
    /**
     * Called when an ad is clicked.
     */
    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        when (type) {
            0 -> {
                // This cast is also a smart cast for the rest of the branch; an owner that is not
                // an AdmobBannerAd makes it throw ClassCastException, so type 0 must be paired
                // with a banner wrapper.
                owner as AdmobBannerAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdClicked ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobBanner"
                    )
                }
                // The let runs whenever loaded is non-null, whether true or false, so only a null
                // loaded suppresses the click event.
                owner.loaded?.let {
                    val bundle = owner.analyticsBundle
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_click_c, bundle=", bundle, "EventAgent")
                    }
                    // The event reaches analytics only when a tracker delegate exists; the debug
                    // log above does not depend on this check.
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_click_c", bundle)
                    }
                }
            }
            else -> {
                // Any type other than 0 lands here, so the owner must be an AdmobNativeAd or the
                // cast throws ClassCastException.
                owner as AdmobNativeAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdClicked ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobNative"
                    )
                }
                val context = owner.appContext
                val bundle = owner.analyticsBundle
                // Native events are gated on the owner having an app context rather than on a
                // loaded flag.
                context?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_click_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_click_c", bundle)
                    }
                }
                // After a click the native wrapper clears loaded, sets wasHidden and stamps
                // shownTime with the wall-clock time in milliseconds; these writes happen even
                // when appContext is null and no event is sent.
                owner.loaded = false
                owner.wasHidden = true
                owner.shownTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Called when an ad is closed.
     */
    override fun onAdClosed() {
        // Code to be executed when the ad is closed.
        when (type) {
            0 -> {
                owner as AdmobBannerAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdClosed ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobBanner"
                    )
                }
                owner.loaded?.let {
                    val bundle = owner.analyticsBundle
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_close_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_close_c", bundle)
                    }
                }
                // The close listener is told to refresh after the close event, and is skipped when
                // none is set.
                owner.listener?.refreshActivity()
            }
            else -> {
                owner as AdmobNativeAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdClosed ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobNative"
                    )
                }
                // Native closes send no analytics event; only the debug line and the refresh run.
                owner.listener?.refreshActivity()
            }
        }
    }

    /**
     * Called when an ad request failed.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (type) {
            0 -> {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(error)
                // The numeric code from LoadAdError goes both into the debug line and into the
                // bundle's errorCode key.
                val errorCode = error.code
                owner as AdmobBannerAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdFailedToLoad.errorCode: ").append(errorCode).append(' ')
                            .append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobBanner"
                    )
                }
                // loaded is cleared before the event is logged. On success it is set only
                // after logging.
                owner.loaded = false
                // Failures use a fresh bundle holding only unit_id and errorCode instead of the
                // owner's analyticsBundle, so keys held only in analyticsBundle are not sent with
                // this event.
                val bundle = Bundle().apply {
                    putString("unit_id", owner.adUnitId)
                    putInt("errorCode", errorCode)
                }
                owner.loaded?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_load_fail_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_load_fail_c", bundle)
                    }
                }
            }
            else -> {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(error)
                val errorCode = error.code
                owner as AdmobNativeAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdFailedToLoad, errorCode:").append(errorCode).append(' ')
                            .append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobNative"
                    )
                }
                // Same unit_id and errorCode bundle as the banner branch, but the native branch
                // leaves every loaded flag untouched on failure.
                val bundle = Bundle()
                bundle.putString("unit_id", owner.adUnitId)
                bundle.putInt("errorCode", errorCode)

                owner.appContext?.let {
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_load_fail_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_load_fail_c", bundle)
                    }
                }
            }
        }

    }

    /**
     * Called when an impression is recorded for an ad.
     */
    override fun onAdImpression() {
        // Code to be executed when an impression is recorded for an ad.
        when (type) {
            0 -> {
                owner as AdmobBannerAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdImpression ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobBanner"
                    )
                }
                owner.loaded?.let {
                    val bundle = owner.analyticsBundle
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_impression_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_impression_c", bundle)
                    }
                }
            }
            else -> {
                owner as AdmobNativeAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdImpression ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobNative"
                    )
                }
                // Every impression sets useRecentTimeout on the native wrapper.
                owner.useRecentTimeout = true
                // loadStartTime is written only while it is zero, so a value already set, here or
                // elsewhere, is kept; for example an existing 1000 stays 1000 on later
                // impressions.
                if (0L == owner.loadStartTime) {
                    owner.loadStartTime = System.currentTimeMillis()
                }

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
        }
    }

    /**
     * Called when an ad is loaded.
     */
    override fun onAdLoaded() {
        when (type) {
            0 -> {
                owner as AdmobBannerAd
                // Code to be executed when an ad finishes loading.
                owner.adView.setOnPaidEventListener(OnPaidEventListener { owner.reportAdValue(it, owner.adUnitId, null) })
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdLoaded ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobBanner"
                    )
                }

                // This check reads loaded before the assignment below, so if loaded is still null
                // on a success no ad_load_success_c event is sent, while a success after a true or
                // false value is logged.
                owner.loaded?.let {
                    val bundle = owner.analyticsBundle
                    if (AppHelpers.isAtLeastTwo(5)) {
                        DebugLog.logBundle("event=ad_load_success_c, bundle=", bundle, "EventAgent")
                    }
                    if (AdEventTracker.delegate != null) {
                        AppUtils.logEventWithBundle("ad_load_success_c", bundle)
                    }
                }
                // Once loaded is true, the click, close and impression branches for this banner
                // pass their loaded checks.
                owner.loaded = true

            }
            else -> {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded()
            }
        }
    }

    /**
     * Called when an ad opens an overlay that
     * covers the screen.
     */
    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that covers the screen.
        when (type) {
            0 -> {
                // onAdOpened writes only a debug line for either type and sends no analytics
                // event.
                owner as AdmobBannerAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdOpened ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobBanner"
                    )
                }
                val listener = owner.listener
            }
            else -> {
                owner as AdmobNativeAd
                if (AppHelpers.isAtLeastTwo(5)) {
                    DebugLog.appendAndLog(
                        StringBuilder("onAdOpened ").append(owner.placement).append(' '),
                        owner.adUnitId,
                        "AdAdmobNative"
                    )
                }
                val listener = owner.listener
            }
        }
    }
}
