package app.ads2

import ads.AdManager
import ads.ConsentState
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import app.util3.AppHelpers
import com.synerix.android.appcontext.AppContextHolder
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.suspendCancellableCoroutine

class AdLoadWrapper(
    // 广告网络
    private val networks: LinkedHashSet<String>,
    private val owner: AdLoadRequest
) {

    // Called on the main thread: the ad SDK is initialized and its ads are loaded from there.
    suspend fun load() {
        val useAdmob = networks.contains("admob")
        if (useAdmob) {
            // 主动初始化admob
            suspendCancellableCoroutine<InitializationStatus> {
                MobileAds
                    .initialize(owner.context, AdInitListener(it))
            }
        }

        ConsentState.initDone = false

        // Skip initialization while less than 12 hours have passed since the stored time.
        if (AdShowHelper.canShowAd()) {
            if (AppHelpers.isAtLeastTwo(Log.WARN)) {
                Log.w("AdLoadWrapper", "bypass ad initializations")
            }
            return
        }

        // The rest is skipped while activityCount is zero or less.
        if (AppLifecycleTracker.activeCount <= 0) {
            return
        }

        ConsentState.lastCheckMillis = System.currentTimeMillis()

        // The timestamp is stored before initializeAds and removed only after that call succeeds,
        // so a start within 12 hours of an initialization that never finished bypasses it.
        AppContextHolder.appContext!!.dataStore.edit { it[AdShowHelper.adInitializeTimestamp] = System.currentTimeMillis() }

        try {
            AdManager.initializeAds(owner.context, networks)

            AppContextHolder.appContext!!.dataStore.edit { it.remove(AdShowHelper.adInitializeTimestamp) }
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
                ConsentState.initDone = true
            }
            else -> throw t
        }
    }
}
