package app.ads2

import ads.AdManager
import android.util.Log
import app.prefs.getDataStore2
import app.support.ServiceHolder
import app.tls.ClickExtensions
import app.util3.AppHelpers
import com.synerix.android.vidma.player.App
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AdLoadWrapper(
    // 广告网络
    private val networks: LinkedHashSet<String>,
    private val owner: ServiceHolder
) {

    suspend fun load() {
        withContext(Dispatchers.IO, DownloadListener2(owner))

        val useAdmob = networks.contains("admob")
        if (useAdmob) {
            // 主动初始化admob
            suspendCancellableCoroutine<InitializationStatus> {
                MobileAds
                    .initialize(owner.context, AdInitListener(it))
            }
        }

        ServiceHolder.initDone = false

        // Skip initialization while less than 12 hours have passed since the stored time.
        if (AdShowHelper.canShowAd()) {
            if (AppHelpers.isAtLeastTwo(Log.WARN)) {
                Log.w("AdLoadWrapper", "bypass ad initializations")
            }
            return
        }

        // The rest is skipped while activityCount is zero or less.
        if (AppLifecycleTracker.activityCount <= 0) {
            return
        }

        ServiceHolder.lastCheckMillis = System.currentTimeMillis()

        // The first=true listener is attached before initializeAds, and the first=false listener
        // only after that call succeeds.
        ClickExtensions.collectWith(App.instance.getDataStore2(), Listener(first=true))

        try {
            AdManager.initializeAds(owner.context, networks)

            ClickExtensions.collectWith(App.instance.getDataStore2(), Listener(first=false))
        } catch (t: Throwable) {
            // A failed init returns early, so pending ads are never triggered.
            handleInitError(t)
            return
        }

        try {
            owner.triggerPendingAds()
        } catch (t: Throwable) {
            handleInitError(t)
        }
    }

    /**
     * Sets the initializing flag when no WebView is installed; any other error is rethrown.
     */
    private fun handleInitError(t: Throwable) {
        when {
            // Only a message containing this text is absorbed. A null message or any other error
            // is rethrown.
            t.message?.contains("No WebView installed") == true -> {
                ServiceHolder.initDone = true
            }
            else -> throw t
        }
    }
}
