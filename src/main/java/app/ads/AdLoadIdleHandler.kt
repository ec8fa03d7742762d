/*
 * An IdleHandler that runs once when the looper has no pending messages. At rank 0 it just invokes
 * the given action. Otherwise it passes ad preparation through several checks: discover state,
 * consent, a first-open remote flag, a bypass policy and ConsentState.initDone. It then either
 * triggers pending ads from AdFactory's cached maps or rebuilds adsById and adsByPlacement from
 * two Firebase Remote Config JSON strings. After a rebuild it launches AdLoadWrapper on the main
 * dispatcher. GlobalConfig, ConsentState and AdFactory hold the state that successive runs share.
 */
package app.ads

import ads.AdManager
import ads.ConsentState
import android.os.MessageQueue
import android.util.Log
import app.ads.admob.AdWrapper
import app.ads2.AdFactory
import app.ads2.AdLoadRequest
import app.ads2.AdLoadWrapper
import app.ads2.NativeAdPolicy
import app.media2.GlobalConfig
import app.util3.AppHelpers
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synerix.android.appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * What params holds depends on rank: a () -> Any? action when rank is 0, otherwise a list of ad unit id
 * strings. A mismatched type fails at the cast.
 */
class AdLoadIdleHandler(val rank: Int, val params: Any) : MessageQueue.IdleHandler {

    /**
     * The home screen's start: once the first tab is shown, the home interstitial placements are
     * prepared, as HomeActivity.onResume does, and the native ad of the home screen's exit dialog
     * (ExistAdDialog, shown on back only when that ad is ready).
     */
    constructor(activity: android.app.Activity) : this(1, listOf("general_interstitial", "download_interstitial", "exist_dialog"))

    /**
     * Both branches return false, which tells the MessageQueue to drop this handler, so each
     * instance runs at most once and must be added again for another pass.
     */
    override fun queueIdle(): Boolean {
        // rank 0 runs the given action; any other value prepares the ad SDKs
        if (rank == 0) {
            @Suppress("UNCHECKED_CAST")
            (params as () -> Any?).invoke()
            return false
        } else {
            @Suppress("UNCHECKED_CAST")
            val adUnitIds = params as List<String>
            // The !! throws if AppContextHolder has no context yet, so this handler must be queued
            // only after that context is set.
            val app = AppContextHolder.appContext!!
            // The holder carries the context and ad unit ids, and is used either by
            // triggerPendingAds or by the AdLoadWrapper launched below.
            val holder = AdLoadRequest(app, adUnitIds)
            // While isDiscoverReady is true, nothing is prepared. This check comes before the
            // ConsentState.initialized check.
            if (GlobalConfig.isDiscoverReady()) {
                if (AppHelpers.isAtLeastTwo(5)) {
                    Log.w("AdLoadWrapper", "no ads entitlement take effect in AdLoadWrapper")
                }
            } else if (!ConsentState.initialized) {
                if (AppHelpers.isAtLeastTwo(5)) {
                    Log.w("AdLoadWrapper", "unable to init admob because of UMP")
                }
            } else {
                val shouldLoadAds: Boolean
                // Only new-user activation consults the remote flag. It is read once and cached in
                // GlobalConfig.isAdsEnabled, so later runs reuse that first value even if remote
                // config changes.
                if (GlobalConfig.isNewUserActivation) {
                    if (GlobalConfig.isAdsEnabled == null) {
                        GlobalConfig.isAdsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("key_vp_load_ad_first_open")
                    }
                    shouldLoadAds = GlobalConfig.isAdsEnabled ?: false
                } else {
                    shouldLoadAds = true
                }
                if (shouldLoadAds) {
                    // Preparation stops only when both kinds are bypassed; bypassing native or
                    // interstitial alone still proceeds.
                    if (NativeAdPolicy.isNativeBypassed() && NativeAdPolicy.isInterstitialBypassed()) {
                        if (AppHelpers.isAtLeastTwo(5)) {
                            Log.w("AdLoadWrapper", "bypass native and interstitial ads")
                        }
                    } else if (ConsentState.initDone) {
                        if (AppHelpers.isAtLeastTwo(5)) {
                            Log.w("AdLoadWrapper", "initializing ad SDKs")
                        }
                    } else {
                        val holderContext = holder.context
                        val adsById = AdFactory.adsById
                        // reuse the parsed ads while they are at most two hours old
                        if (!adsById.isEmpty() && !AdFactory.adsByPlacement.isEmpty() && System.currentTimeMillis() - ConsentState.lastCheckMillis <= 7200000L) {
                            holder.triggerPendingAds()
                        } else {
                            if (AppHelpers.isAtLeastTwo(4)) {
                                Log.i("AdLoadWrapper", "prepareAds")
                            }
                            val context = holder.context
                            val remoteConfig = FirebaseRemoteConfig.getInstance()
                            // Expected shape: {"id_config": {key: adJson}}. Each entry object is
                            // handed to AdFactory.createAd and stored under its key.
                            val idConfigJson = remoteConfig.getString("player_ad_id_configV2")
                            val idLogEnabled = AppHelpers.isAtLeastTwo(5)
                            if (idLogEnabled) {
                                Log.w("rec-ad", "ad id config " + idConfigJson)
                            }
                            if (!idConfigJson.isBlank()) {
                                // runCatching turns malformed JSON or a throw from createAd into a
                                // log entry. Entries added before the failure stay in adsById.
                                runCatching {
                                    val idConfig = JSONObject(idConfigJson).optJSONObject("id_config")
                                    if (idConfig != null) {
                                        val keys = idConfig.keys()
                                        while (keys.hasNext()) {
                                            val adKey = keys.next()
                                            // Keys already in adsById keep their existing wrapper,
                                            // so a re-parse builds only new keys. A null result
                                            // from createAd leaves the key out.
                                            if (!adsById.containsKey(adKey)) {
                                                val adJson = idConfig.optJSONObject(adKey)
                                                if (adJson != null) {
                                                    val adWrapper = AdFactory.createAd(context, adJson)
                                                    if (adWrapper != null) {
                                                        adsById.put(adKey, adWrapper)
                                                    }
                                                }
                                            }
                                        }
                                        // setRequestConfiguration is called once per entry in
                                        // AdManager.listeners, so with no listeners no test device
                                        // configuration is set here.
                                        if (!adsById.isEmpty()) {
                                            val testDeviceIds = AdFactory.TEST_DEVICE_IDS
                                            for (listener in AdManager.listeners) {
                                                MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build())
                                            }
                                        }
                                        if (idLogEnabled) {
                                            Log.w("rec-ad", "adIdMap size " + adsById.size)
                                        }
                                    }
                                }.onFailure {
                                    if (AppHelpers.isAtLeastTwo(6)) {
                                        Log.e("rec-ad", "parseAdIdConfig exception", it)
                                    }
                                }
                            }
                            val remoteConfig2 = FirebaseRemoteConfig.getInstance()
                            // Expected shape: {"placements": {name: [adId, ...]}}. The ids refer
                            // to keys in adsById, so this must follow the id parsing above.
                            val controlConfigJson = remoteConfig2.getString("player_ad_control_configV2")
                            val controlLogEnabled = AppHelpers.isAtLeastTwo(5)
                            if (controlLogEnabled) {
                                Log.w("rec-ad", "ad control config " + controlConfigJson)
                            }
                            if (!controlConfigJson.isBlank()) {
                                runCatching {
                                    val placements = JSONObject(controlConfigJson).optJSONObject("placements")
                                    if (placements != null) {
                                        val placementKeys = placements.keys()
                                        while (placementKeys.hasNext()) {
                                            val placement = placementKeys.next()
                                            val adIds = placements.optJSONArray(placement)
                                            if (adIds != null) {
                                                // Starting from the existing list merges a re-parse
                                                // into it, and the contains check keeps a wrapper
                                                // from being listed twice.
                                                val list = AdFactory.adsByPlacement.get(placement) ?: ArrayList()
                                                val length = adIds.length()
                                                var i = 0
                                                while (i < length) {
                                                    val adId = adIds.optString(i)
                                                    // optString yields an empty string for a missing or
                                                    // null slot, so such slots and ids unknown in
                                                    // adsById are skipped.
                                                    if (adId != null && !adId.isBlank()) {
                                                        val adWrapper2 = adsById.get(adId) as AdWrapper?
                                                        if (adWrapper2 != null) {
                                                            // A wrapper listed under two placements ends up in
                                                            // both lists but keeps the placement visited last.
                                                            adWrapper2.setPlacement(placement)
                                                            if (!list.contains(adWrapper2)) {
                                                                list.add(adWrapper2)
                                                            }
                                                        }
                                                    }
                                                    i++
                                                }
                                                // When no id resolved, the placement is removed
                                                // rather than stored empty, so the non-empty checks
                                                // on adsByPlacement stay meaningful.
                                                if (list.isEmpty()) {
                                                    AdFactory.adsByPlacement.remove(placement)
                                                } else {
                                                    AdFactory.adsByPlacement.put(placement, list)
                                                }
                                            }
                                        }
                                        if (controlLogEnabled) {
                                            Log.w("rec-ad", "adPlacementMap size " + AdFactory.adsByPlacement.size)
                                        }
                                    }
                                }.onFailure {
                                    if (AppHelpers.isAtLeastTwo(6)) {
                                        Log.e("rec-ad", "generateAdPlacements exception", it)
                                    }
                                }
                            }
                            // This is checked again after parsing: if discover became ready
                            // meanwhile, both maps are emptied and nothing loads.
                            if (GlobalConfig.isDiscoverReady()) {
                                adsById.clear()
                                AdFactory.adsByPlacement.clear()
                            } else {
                                // Loading starts only when both maps have content. Being a set,
                                // sdkNames ends up holding the single name "admob".
                                if (!adsById.isEmpty() && !AdFactory.adsByPlacement.isEmpty()) {
                                    val sdkNames = LinkedHashSet<String>()
                                    for (entry in adsById.entries) {
                                        sdkNames.add("admob")
                                    }
                                    // Setting initDone before the launch makes later idle passes
                                    // skip preparation while the coroutine is still pending.
                                    ConsentState.initDone = true
                                    // The scope is not tied to any lifecycle, and load runs on the
                                    // main thread after this handler has returned.
                                    CoroutineScope(Dispatchers.Main).launch { AdLoadWrapper(sdkNames, holder).load() }
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
