/*
 * Keeps one AdMob native ad per ad unit and renders it into a CardView. A lazily built AdLoader
 * sends results to a NativeAdListener, which stores nativeAd, sets loaded and stamps loadedTime.
 * load() and preload() start a request only when none is in flight and the current ad is not
 * fresh. Freshness is time based: normally 30 minutes after loadedTime, or 30 seconds after
 * loadStartTime when useRecentTimeout is set. showInContainer() inflates R.layout.ad_unified into
 * a new NativeAdView, binds and fills its asset views and swaps it into the container. isReady()
 * and a failed show report the reason for not showing through AdEventTracker.trackOutcome.
 */
package app.ads.admob

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.synerix.android.vidma.player.R
import app.analytics.AdEventTracker
import com.bumptech.glide.AppUtils
import debug.DebugLog
import app.util3.AppHelpers

class AdmobNativeAd(context: Context, val adUnitId: String) : AdWrapper() {
    val analyticsBundle = Bundle()
    val appContext = context.applicationContext
    /**
     * Each entry is passed to the request builder in preload() as a network extras bundle keyed by
     * its adapter class.
     */
    private val networkExtras: HashMap<Class<out MediationExtrasReceiver>, Bundle> = hashMapOf()

    // The loader is built on first use.
    private val loader: Lazy<AdLoader> = lazy {
        // Passing this lets the listener write the loaded ad and its timestamp back into this
        // wrapper.
        AdLoader.Builder(appContext, adUnitId)
                .forNativeAd(NativeAdListener(this))
                .build()
    }
    var nativeAd: NativeAd? = null
    /**
     * Set through onBind(); when it is non-null, populateAdView hides a missing icon with GONE
     * instead of INVISIBLE.
     */
    var callback: Any? = null
    @JvmField
    var placement: String? = null
    var loaded = false
    var loadedTime: Long = 0
    var loadStartTime: Long = 0
    /**
     * Selects the 30-second window measured from loadStartTime in isFresh(); preload() resets it
     * to false.
     */
    var useRecentTimeout = false
    /**
     * When true, the next onResume() logs the time since shownTime as ad_back_c and clears the
     * flag.
     */
    var wasHidden = false
    var shownTime: Long = 0

    init {
        analyticsBundle.putString("unit_id", adUnitId)
    }

    override fun getAdType(): Int {
        return 1
    }

    /**
     * A stale or missing ad also records the reason via checkLoadState() before false is returned;
     * unlike showInContainer(), no new load is started here.
     */
    override fun isReady(): Boolean {
        var status = isFresh()
        if (!status) {
            checkLoadState();
        }
        return status;
    }

    /**
     * Must run after ad_unified is inflated into adView, since the ids are looked up inside it;
     * the MediaView is created in code and fills R.id.ad_media_container.
     */
    fun bindViews(adView: NativeAdView) {
        // Set the icon, body, etc. assets.
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        val mediaContainer = adView.findViewById<ViewGroup>(R.id.ad_media_container)
        val mediaView = MediaView(appContext)
        adView.mediaView = mediaView
        // The listener turns on adjustViewBounds for image children the SDK adds, so media images
        // keep their aspect ratio.
        adView.mediaView?.setOnHierarchyChangeListener(MediaHierarchyListener())
        mediaContainer.addView(mediaView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }


    override fun showInContainer(container: CardView): Boolean {
        // A stale or missing ad is not shown: the reason is tracked and a new load is requested so
        // that a later call can succeed.
        if (!isFresh() || nativeAd == null) {
            checkLoadState()
            preload()
            return false
        }
        AdEventTracker.logEvent(appContext, "ad_show", null)
        if (AppHelpers.isAtLeastTwo(5)) {
            Log.w(TAG, "Native Ad is shown $placement $adUnitId")
        }
        // Any exception while inflating or filling the view leaves the container empty and GONE
        // and returns false instead of propagating.
        return try {
            val context = appContext
            val adView = NativeAdView(context)
            adView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // attachToRoot is true, so the layout's views become children of adView and bindViews
            // can find them by id.
            LayoutInflater.from(context).inflate(R.layout.ad_unified, adView, true)
            bindViews(adView)
            populateAdView(nativeAd!!, adView)
            container.visibility = View.VISIBLE
            container.removeAllViews()
            container.addView(adView)
            // Success code 0 is tracked only after the view is in the container.
            AdEventTracker.trackOutcome(context, adUnitId, true, 0)
            true
        } catch (e: Throwable) {
            container.removeAllViews()
            container.visibility = View.GONE
            if (AppHelpers.isAtLeastTwo(6)) {
                Log.e(TAG, "Native ad show exception", e)
            }
            false
        }
    }

    /**
     * With useRecentTimeout false, an ad loaded 29 minutes ago (1740000 ms) is fresh and one
     * loaded 31 minutes ago is not; loaded must also be true.
     */
    private fun isFresh(): Boolean {
        return loaded && if (useRecentTimeout) {
            System.currentTimeMillis() - loadStartTime < 30000
        } else {
            System.currentTimeMillis() - loadedTime < 1800000
        }
    }

    /**
     * The tracked reason is chosen in order: 1 while the loader is loading, 2 if nothing is
     * loaded, 4 if the loaded ad is 30 minutes or older. An ad that only failed the 30-second
     * recent window tracks nothing.
     */
    private fun checkLoadState() {
        val adLoader: AdLoader = loader.value
        if (adLoader!!.isLoading()) {
            AdEventTracker.trackOutcome(appContext, adUnitId, false, 1)
        } else if (!loaded) {
            AdEventTracker.trackOutcome(appContext, adUnitId, false, 2)
        } else if (System.currentTimeMillis() - loadedTime >= 1800000) {
            AdEventTracker.trackOutcome(appContext, adUnitId, false, 4)
        }
    }

    private fun populateAdView(unifiedNativeAd: NativeAd, adView: NativeAdView) {
        val adapterResponseInfo = unifiedNativeAd.responseInfo
        val mediationAdapterClassName = adapterResponseInfo?.mediationAdapterClassName
        // Facebook-mediated ads show the advertiser in the headline.
        if (mediationAdapterClassName != null && mediationAdapterClassName.contains("FacebookMediationAdapter", true)) {
            (adView.headlineView as TextView).text = unifiedNativeAd.advertiser
        } else (adView.headlineView as TextView).text = unifiedNativeAd.headline

        (adView.bodyView  as TextView).text = unifiedNativeAd.body
        (adView.callToActionView  as TextView).text = unifiedNativeAd.callToAction

        // The icon may be missing, so check it before showing it.
        if (adView.iconView is ImageView) {
            if (unifiedNativeAd.icon == null) {
                adView.iconView?.visibility = View.INVISIBLE
            } else {
                val iconView: ImageView = adView.iconView as ImageView
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(unifiedNativeAd.icon?.drawable)
            }
        }
        // setNativeAd is called after the asset views are filled, so the ad is attached to the
        // finished views.
        adView.setNativeAd(unifiedNativeAd)
        // With a bound callback, a missing icon is removed from the layout (GONE) rather than only
        // hidden (INVISIBLE) as above.
        if (callback != null && unifiedNativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        }
    }

    override fun onBind(callback: Any?) {
        this.callback = callback
    }

    override fun setPlacement(placement: String?) {
        this.placement = placement
        if (placement != null) {
            analyticsBundle.putString("placement", placement)
        }
    }

    /**
     * Afterwards isFresh() is false, so the next load() requests a new ad; the AdLoader itself is
     * kept.
     */
    override fun onDestroy() {
        if (AppHelpers.isAtLeastTwo(5)) {
            DebugLog.logWithUnit(StringBuilder("onDestroy ").append(placement).append(' '), adUnitId, TAG)
        }
        nativeAd?.destroy()
        nativeAd = null
        loaded = false
        callback = null
    }

    override fun onResume() {
        val logEnabled = AppHelpers.isAtLeastTwo(5)
        if (logEnabled) DebugLog.logWithUnit(StringBuilder("onResume ").append(placement).append(' '), adUnitId, TAG)
        // The duration is put into the shared analyticsBundle, so it also goes out with later load
        // events that reuse that bundle.
        if (wasHidden) {
            wasHidden = false
            val duration = System.currentTimeMillis() - shownTime
            analyticsBundle.putLong("duration", duration)
            if (appContext != null) {
                val bundle = analyticsBundle
                if (logEnabled) DebugLog.logBundle("event=ad_back_c, bundle=", bundle, "EventAgent")
                if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_back_c", bundle)
            }
        }
    }

    override fun load() {
        preload()
    }

    private fun preload() {
        val adLoader: AdLoader = loader.value
        val logEnabled = AppHelpers.isAtLeastTwo(5)

        // This check stops overlapping requests on the shared loader.
        if (adLoader!!.isLoading()) {
            if (logEnabled) Log.w(TAG, "isLoading $placement $adUnitId")
            return
        }
        if (isFresh()) {
            if (logEnabled) Log.w(TAG, "isLoaded $placement $adUnitId")
            return
        }
        if (logEnabled) Log.w(TAG, "preload $placement $adUnitId")
        // Clearing loaded before the request keeps isFresh() false until NativeAdListener sets it
        // again; both timestamps are reset to 0.
        useRecentTimeout = false
        loaded = false
        loadedTime = 0
        loadStartTime = loadedTime
        val builder = AdRequest.Builder()

  // Every networkExtras entry is added to the request, keyed by its adapter class.
  for ((key, value) in networkExtras) {
            builder.addNetworkExtrasBundle(key, value)
        }
        adLoader.loadAd(builder.build())
        if (appContext != null) {
            val bundle = analyticsBundle
            if (logEnabled) DebugLog.logBundle("event=ad_load_c, bundle=", bundle, "EventAgent")
            if (AdEventTracker.mFirebaseAnalytics != null) AppUtils.logEventWithBundle("ad_load_c", bundle)
        }
    }

    companion object {
        private const val TAG = "AdAdmobNative"
    }
}
