/*
 * Picks and shows ads from AdFactory's placement lists. showFirstEligible refuses while
 * GlobalConfig.isDiscoverReady or ConsentState.initDone holds, or while ConsentState.initialized
 * is false. Otherwise it walks the placements and their ads in order and returns the first ready
 * ad that passes the network, type and NativeAdPolicy filters, binding it to a new
 * AdLifecycleObserver. showInterstitial adds the show gap and a fallback placement, and canShowAd
 * reads the initialization timestamp that AdLoadWrapper stores.
 */
package app.ads2

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads.admob.AdWrapper
import app.media2.GlobalConfig
import androidx.datastore.preferences.core.longPreferencesKey
import app.prefs.dataStore
import ads.ConsentState
import app.util3.AppHelpers
import com.synerix.android.appcontext.AppContextHolder
import kotlinx.coroutines.flow.firstOrNull

object AdShowHelper {

    // When the ad SDKs' initialization last started (epoch ms); removed once it finished (the same
    // key as PrefsFactory.adInitializeTimestamp).
    val adInitializeTimestamp = longPreferencesKey("ad_initialize_timestamp")

    @JvmStatic
    fun showAd(activity: FragmentActivity, placement: String): AdWrapper? {
        // Only ads whose getAdType() is 0 pass the type filter here, because allowedTypes is
        // listOf(0).
        return showFirstEligible(activity, listOf(placement), listOf(0))
    }

    /**
     * Returns the first ready ad of the placements that passes the observer's network and type filters.
     */
    @JvmStatic
    fun showFirstEligible(
        activity: FragmentActivity,
        placements: List<String>,
        allowedTypes: List<Int>
    ): AdWrapper? {
        // Created before any check, so the activity gets an observer even when null is returned;
        // its allowedNetworks holds allowedTypes.
        val observer = AdLifecycleObserver(activity, placements, allowedTypes)
        if (GlobalConfig.isDiscoverReady()) {
            if (AppHelpers.isAtLeastTwo(Log.WARN)) {
                Log.w("AdShow", "no ads entitlement take effect in AdShow")
            }
        } else if (ConsentState.initDone) {
            if (AppHelpers.isAtLeastTwo(Log.WARN)) {
                Log.w("AdShow", "initializing ad SDKs, try it later")
            }
        } else if (!ConsentState.initialized) {
            if (AppHelpers.isAtLeastTwo(Log.WARN)) {
                Log.w("AdShow", "unable to init admob because of UMP")
            }
        } else if (placements.isNotEmpty()) {
            for (placement in placements) {
                val ads = AdFactory.adsByPlacement[placement] ?: continue
                for (ad in ads) {
                    // networkCodesA, networkCodesB and blockedNetworks are declared null in
                    // AdLifecycleObserver, so as built here only the allowedNetworks type filter
                    // can skip an ad.
                    val includedNetworks = observer.networkCodesA
                    if (!includedNetworks.isNullOrEmpty()) {
                        if (!includedNetworks.contains("admob")) {
                            continue
                        }
                    } else {
                        val excludedNetworks = observer.networkCodesB
                        if (!excludedNetworks.isNullOrEmpty() && excludedNetworks.contains("admob")) {
                            continue
                        }
                    }
                    val includedTypes = observer.allowedNetworks
                    if (!includedTypes.isNullOrEmpty()) {
                        if (!includedTypes.contains(ad.getAdType())) {
                            continue
                        }
                    } else {
                        val excludedTypes = observer.blockedNetworks
                        if (!excludedTypes.isNullOrEmpty() && excludedTypes.contains(ad.getAdType())) {
                            continue
                        }
                    }
                    // && binds tighter than ||, so a type-1 ad is skipped while native ads are
                    // blocked, a type-0 ad while ads are blocked, and any ad that is not ready.
                    if (ad.getAdType() == 1 && NativeAdPolicy.isNativeAdBlocked() ||
                        ad.getAdType() == 0 && NativeAdPolicy.isAdBlocked() ||
                        !ad.isReady()
                    ) {
                        continue
                    }
                    observer.currentAd = ad
                    return ad
                }
            }
        }
        return null
    }

    /**
     * Shows a download or general interstitial, falling back to the other placement when none is ready.
     */
    @JvmStatic
    fun showInterstitial(
        activity: FragmentActivity,
        isDownload: Boolean,
        gSuccess: (() -> Unit)?
    ) {
        // 是否符合显示时间
        if (AdFactory.isShowGapPassed() && !GlobalConfig.isDiscoverReady()) {
            val ad = if (isDownload) {
                // 下载成功后, 展示下载插屏,
                showAd(activity, "download_interstitial") ?: showAd(
                    activity,
                    "general_interstitial"
                )
            } else {
                // Example: isDownload is false and no general_interstitial ad is ready, so
                // download_interstitial is tried; if both return null, nothing is shown and
                // gSuccess is not called.
                showAd(activity, "general_interstitial") ?: showAd(
                    activity,
                    "download_interstitial"

                )
            }
            if (ad != null) {
                // Set before show, so the next isShowGapPassed measures from this moment.
                AdFactory.lastShowTime = System.currentTimeMillis()
                ad.show(activity)
                gSuccess?.invoke()
            }
        }
    }

    /**
     * Returns true while less than 12 hours have passed since the stored timestamp.
     */
    suspend fun canShowAd(): Boolean {
        // A missing key reads as 0, so the difference is huge and the result false; a timestamp
        // stored 1 h ago gives 3600000 < 43200000 and returns true.
        val last2 = AppContextHolder.appContext!!.dataStore.data.firstOrNull()?.get(adInitializeTimestamp) ?: 0L
        val now = System.currentTimeMillis()
        return now - last2 < 43200000L
    }
}
