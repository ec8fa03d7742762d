/*
 * Creates AdMob ad wrappers from a numeric type code and starts the MobileAds SDK, with both paths
 * driven by the listeners set. createAdLoader can yield a wrapper only when at least one listener
 * is registered and the provider is "admob". initializeAds calls MobileAds.initialize once per
 * listener, so listeners must be registered before either call has any effect.
 */
package ads

import android.app.Activity
import android.content.Context
import app.ads.admob.AdWrapper
import app.ads.admob.AdmobBannerAd
import app.ads.admob.AdmobInterstitialAd
import app.ads.admob.AdmobNativeAd
import app.ads.admob.AdmobRewardedAd
import app.ads.admob.AppOpenAdWrapper
import com.google.android.gms.ads.MobileAds
import admob.AdmobInstance

object AdManager {

    /**
     * Insertion-ordered and free of duplicates; its size sets how many times initializeAds starts
     * the SDK.
     */
    val listeners = LinkedHashSet<AdInitializer>()

    @Suppress("UNUSED_VARIABLE")
    fun createAdLoader(
        context: Context,
        adId: String,
        providerName: String?,
        type: Int
    ): AdWrapper? {
        // The loop returns on its first pass, so the listeners only decide between none (null) and
        // one or more; type 3 or an unknown type also gives null.
        for (l in listeners) {
            if (providerName == "admob") {
                return when (type) {
                    0 -> AdmobInterstitialAd(context, adId)
                    1 -> AdmobNativeAd(context, adId)
                    2 -> AdmobRewardedAd(context, adId)
                    // Banners need an Activity; any other Context throws IllegalStateException
                    // rather than returning null.
                    4 -> AdmobBannerAd(
                        context as? Activity ?: error("context type is not Activity"),
                        adId,
                        null
                    )
                    5 -> AppOpenAdWrapper(context, adId)
                    else -> null
                }
            }
        }
        return null
    }

    /**
     * An empty provider set initializes MobileAds once per listener, and each listener must be an
     * AdmobInstance or the cast throws; otherwise initialization needs "admob" in the set.
     */
    fun initializeAds(appContext: Context, providers: LinkedHashSet<String>) {
        if (providers.isEmpty()) {
            for (l in listeners) {
                l as AdmobInstance
                MobileAds.initialize(appContext)
            }
        } else {
            for (l in listeners) {
                if (providers.contains("admob")) {
                    MobileAds.initialize(appContext)
                }
            }
        }
    }
}
