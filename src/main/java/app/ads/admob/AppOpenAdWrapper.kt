/*
 * Keeps one app open ad for a unit id, loads it on demand and shows it while it is present,
 * younger than four hours and not already on screen. fetchAd starts a load whose result
 * AppOpenLoadCallback writes back, storing the ad and its load time and clearing isLoading. show
 * gives the ad a FullScreenCallback of type 0, which sets isShowing and, on dismissal or failure,
 * clears the ad and calls fetchAd again. When show cannot display, it reports a reason and starts
 * a new fetch.
 */
package app.ads.admob

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.analytics.AdEventTracker
import app.util3.AppHelpers
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import java.util.Date

private const val TAG = "AppOpenAdDecoration"

class AppOpenAdWrapper(context: Context, val adUnitId: String) : AdWrapper() {

    var appOpenAd: AppOpenAd? = null
    val loadCallback: AppOpenLoadCallback
    var isShowing = false
    var isLoading = false
    var loadedTime = 0L
    /**
     * Each request built in fetchAd gets every entry of this map as network extras; the map starts
     * empty.
     */
    val networkExtras = HashMap<Class<out MediationExtrasReceiver>, Bundle>()
    /**
     * extras is the bundle sent with this wrapper's load-success, close, impression and
     * show-failure events; it starts with unit_id and gains placement once one is set.
     */
    val extras = Bundle()

    // Application context of the given context.
    val context: Context = context.applicationContext

    init {
        extras.putString("unit_id", adUnitId)
    }

    override fun getAdType(): Int {
        return 5
    }

    override fun setPlacement(placement: String?) {
        // A null placement leaves any earlier placement in extras unchanged.
        placement?.let { extras.putString("placement", it) }
    }

    override fun load() {
        fetchAd()
    }

    // A loaded ad is usable for four hours.
    override fun isReady(): Boolean {
        // Four hours is 14,400,000 ms, which fits in Int; an ad loaded at time T counts as ready
        // until just before T + 14,400,000.
        return appOpenAd != null && Date().time - loadedTime < 1000 * 60 * 60 * 4
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    override fun show(activity: FragmentActivity) {
        val adUnitId = adUnitId
        val context = context
        // If the app open ad is already showing, do not show the ad again.
        if (!isShowing && isReady()) {
            if (AppHelpers.isAtLeastTwo(3)) {
                Log.d(TAG, "show open ad!")
            }
            AdEventTracker.reportOpenAdShow(context, adUnitId, true, 0)
            // Set the FullScreenContentCallback on the app open ad to listen for
            // the onAdDismissedFullScreenContent event.
            appOpenAd?.let { appAd ->
                appAd.fullScreenContentCallback =
                    FullScreenCallback(this, 0)
                appAd.show(activity)
            }

        } else {
            // Reason reported for not showing: 1 = loading, 2 = no ad, 4 = expired, -1 = not reported
            val reason = if (isLoading) {
                1
            } else {
                // Reason -1 is reached only when nothing is loading and a fresh ad is held,
                // meaning the refusal came from isShowing being true; no event is reported in that
                // case.
                when {
                    appOpenAd == null -> 2
                    Date().time - loadedTime >= 1000 * 60 * 60 * 4 -> 4
                    else -> -1
                }
            }
            if (reason > 0) {
                AdEventTracker.reportOpenAdShow(context, adUnitId, false, reason)
            }
            // fetchAd runs after every refusal but does nothing while a load is running or a fresh
            // ad is still held.
            fetchAd()
        }
    }

    /**
     * Request an ad.
     */
    fun fetchAd() {
        // This guard keeps at most one request in flight and avoids replacing an ad that is still
        // fresh.
        if (!isLoading && !isReady()) {
            if (AppHelpers.isAtLeastTwo(3)) {
                Log.d(TAG, "fetching open ad...")
            }
            isLoading = true
            val request = AdRequest.Builder().apply {
                networkExtras.forEach { (clz: Class<out MediationExtrasReceiver>, bn: Bundle) ->
                    this.addNetworkExtrasBundle(
                        clz,
                        bn
                    )
                }
            }.build()
            val adUnitId = adUnitId
            if (AppHelpers.isAtLeastTwo(3)) {
                Log.d(TAG, "adUnitId: $adUnitId")
            }
            AppOpenAd.load(
                context.applicationContext, adUnitId, request,
                loadCallback
            )
        }
    }

    /**
     * This block runs after the earlier init and the property initializers, so loadCallback is set
     * before any caller can reach fetchAd.
     */
    init {
        loadCallback = AppOpenLoadCallback(this)
    }
}
