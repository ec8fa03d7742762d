/*
 * Sets up the purchase SDK at app start: it builds a ConfigSettings from the first DataStore
 * snapshot and manifest meta-data, publishes it and the application on AppState, then resolves the
 * install referrer from a cached preference or the Play Install Referrer service. Afterwards it
 * forces creation of the client module, starts pending work, copies stores between FlagHolder and
 * AppState, and links entitlement and analytics state. The AppState fields are set before the
 * referrer and the lazy modules are touched, as those later steps read them.
 */
package app.iap.ui

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import app.billing.UpdateOwner
import app.prefs.dataStore
import purchase.prefs.ConfigSettings
import app.billing2.ConsentHolder
import app.init.AppState
import app.media2.GlobalConfig
import app.init.InstallReferrerCoroutine
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.prefs.PreferenceKeys
import app.settings2.ConfigFlagProvider
import app.util3.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import entitlement.EntitlementStore
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun initPurchase(application: Application) {
    val ds = application.dataStore
    // firstOrNull suspends until the DataStore emits its first snapshot; null means the flow ended
    // without one, so setup stops with the flag cleared.
    val preferences = ds.data.firstOrNull()
    if (preferences == null) {
        FlagHolder.enabled = false
        return
    }
    val newUserActTime = preferences.get(PreferenceKeys.storedValue16)
    // A stored activation time is reused so the config keeps one start time across launches;
    // without it the current clock time is used.
    val currentTime = newUserActTime ?: System.currentTimeMillis()
    FlagHolder.enabled
    val initConfig = ConfigSettings(currentTime)
    initConfig.jwtIssuer = AppHelpers.getMetaDataString(application, "com.synerix.android.purchase.JWT_ISS")
    initConfig.jwtKeyId = AppHelpers.getMetaDataString(application, "com.synerix.android.purchase.JWT_KID")
    initConfig.jwtKey = AppHelpers.getMetaDataString(application, "com.synerix.android.purchase.JWT_KEY")
    initConfig.sdkVersion = "3.12.0"
    initConfig.appId = "vidma.mkv.xvideo.player.videoplayer.free"
    initConfig.flavor = "vidma_editor"
    initConfig.enabled = true
    val appState = AppState
    AppState.application = application
    AppState.configSettings = initConfig
    // The consent holder reads the same SharedPreferences that cache the referrer below.
    AppState.userIdManager = ConsentHolder(appState.preferences.preferences, ConfigFlagProvider(12))
    val referrerInfo = appState.preferences.preferences.getString("app_install_referrer",null)
    // A cached referrer, or the "unknown" marker written in the callback, skips the Play
    // connection on later launches.
    if (!referrerInfo.isNullOrBlank()) {
        appState.configSettings.installReferrer = referrerInfo
    } else {
        // 连接 Play 商店的安装来源服务
        val client = InstallReferrerClient.newBuilder(application).build()
        client.startConnection(object : InstallReferrerStateListener {
            // Only states 0 (OK) and 2 (not supported) are handled; any other leaves the client as it was.
            override fun onInstallReferrerSetupFinished(state: Int) {
                if (state == 0) {
                    // The callback is not suspending, so reading the referrer runs in a new
                    // main-thread coroutine that receives the connected client.
                    MainScope().launch { InstallReferrerCoroutine(client).invoke(this) }
                } else if (state == 2) {
                    // Recorded as "unknown" before the connection is dropped.
                    AppState.preferences.preferences.edit().putString("app_install_referrer", "unknown").apply()
                    client.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }
    // 启动
    if (initConfig.enabled) {
        // Reading the lazy value creates the client module; the cast throws ClassCastException if
        // it is not an UpdateOwner.
        AppState.clientModuleLazy.value as UpdateOwner
    }
    AppState.isForeground = true
    AppState.startPendingWork()
    val appState2 = AppState
    AppState.consentStore = FlagHolder.consentStore
    AppState.analyticsStore = FlagHolder.analyticsStore
    GlobalConfig.isNewUserActivation
    // 更新观察对象
    val entitlement = appState2.mediaModuleLazy.value as EntitlementStore
    // Observers of GlobalConfig.isLoadingLiveData now follow the entitlement store's premium live
    // data.
    GlobalConfig.isLoadingLiveData = entitlement.premiumEntitlementLive
    val dataModule = AppState.dataModule
    FlagHolder.dataSource = dataModule.source
    val userId = AppState.userIdManager.userId
    // An empty id leaves the Firebase user id unchanged.
    if (userId.isNotEmpty()) {
        FirebaseAnalytics.getInstance(application).setUserId(userId)
    }
}
