/*
 * Sets up process-wide state when the application starts. onCreate first finds the current process
 * name by matching this pid among the running processes. Only when that name equals the package
 * name does it run the main-process setup: memory-tier flags, low-end ad detection, the download
 * engine, context holders and the audio focus request. Firebase with App Check, background init
 * jobs, purchase startup and activity lifecycle callbacks then run in whichever process is
 * starting. onLowMemory drops in-memory image caches, and ad revenue is handed to
 * AdValueThresholdJob.
 */
package com.synerix.android.vidma.player

import android.content.Context
import app.ads2.AppLifecycleTracker
import app.ads2.NativeAdPolicy
import android.app.ActivityManager
import android.app.Application
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import com.synerix.android.appcontext.AppContextHolder
import app.player3.AudioFocusHelper
import cache.CacheDirProvider
import callbacks.AppCallbacks
import app.util.ClipboardUtils
import com.synerix.android.downloader.NovaDownloader
import com.bumptech.glide.Glide
import download.DownloadListener2
import app.search2.IconCache
import app.util3.AppHelpers
import parse.ParseType
import perf.PipState
import app.player.ui2.LoadRecentPlaysAction
import recovery.StateRecovery
import app.iap.ui.FlagHolder
import app.iap.ui.initPurchase
import scopes.AppScopes
import startup.AppIoInitJob
import startup.AppScopeInitJob
import app.media2.AdValueThresholdJob
import app.media2.ConfigLoadJob
import ads.value.AdValueWrapper
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.media2.MediaOperator
import state.AppStateHolder
import app.storage.StorageAccess
import store.VideoConfigStore
import app.analytics.AdEventTracker
import videoconfig.VideoConfigInit
import videoconfig.VideoConfigInitJob

class App
: Application() {
    // Main-thread scope held by the application; AppScopeInitJob runs in it, switched to the IO
    // dispatcher.
    val scope: CoroutineScope = MainScope()
    // Assigned only inside the main-process branch of onCreate, so it stays null in any other
    // process.
    var mainHandler: Handler? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        val processNamespace = packageName
        val pid = Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var runningProcesses: List<ActivityManager.RunningAppProcessInfo>? = null
        try {
            runningProcesses = activityManager.runningAppProcesses
        } catch (e: SecurityException) {
        }
        // If the process list is null, empty or refused with a SecurityException, processName
        // stays null and the main-process branch below is skipped.
        var processName: String? = null
        if (!runningProcesses.isNullOrEmpty()) {
            for (info in runningProcesses) {
                if (info.pid == pid) {
                    processName = info.processName
                    break
                }
            }
        }
        // Only the main process runs the following initialization
        if (processNamespace == processName) {
            CacheDirProvider.appContext = this
            // PipState.isEnabled starts from a boolean resource, or false when that cannot be
            // read; the memory check below can turn it off again.
            PipState.isEnabled = runCatching { resources.getBoolean(2131034119) }.getOrDefault(false)
            val perfManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (perfManager != null) {
                val memoryInfo = ActivityManager.MemoryInfo()
                perfManager.getMemoryInfo(memoryInfo)
                if (perfManager.isLowRamDevice || memoryInfo.totalMem < 2306867200L) {
                    PipState.isLowRam = true
                    PipState.isEnabled = false
                }
                // Whole megabytes by integer division; for example, 4294967296 bytes gives 4096.
                PipState.totalMemMb = memoryInfo.totalMem / 1024L / 1024L
                if (AppHelpers.isLoggable(Log.VERBOSE)) {
                    Log.v("PerfAgent", "totalMem = " + PipState.totalMemMb)
                }
                Runtime.getRuntime().availableProcessors()
                // Requires isEnabled, so a device flagged low-RAM above is never high-memory, even
                // when its total exceeds this threshold.
                PipState.isHighMemory = PipState.isEnabled && memoryInfo.totalMem > 4404019200L
            }
            val defaultScope = AppScopes.defaultScope
            defaultScope.launch { ConfigLoadJob().run() }
            mainHandler = Handler(Looper.getMainLooper())
            @Suppress("UNCHECKED_CAST")
            defaultScope.launch(block = LoadRecentPlaysAction(2, null) as suspend CoroutineScope.() -> Unit)
            val adManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (adManager != null) {
                val memoryInfo = ActivityManager.MemoryInfo()
                adManager.getMemoryInfo(memoryInfo)
                // Example: 2097152000 bytes is 2.0 units, which is not below 1.5, so that device
                // counts as low-end only when it reports low RAM or its model is in lowRamModels.
                val totalMem = memoryInfo.totalMem.toDouble()
                // A null model becomes "unknown", which is then looked up in lowRamModels like any
                // other name.
                val model = Build.MODEL ?: "unknown"
                val memoryUnit = 1048576000L.toDouble()
                // Low-end: low-RAM flag, under 1.5 units of memory, or under 2.05 units on a listed model
                NativeAdPolicy.isLowEndDevice = adManager.isLowRamDevice ||
                        totalMem < 1.5 * memoryUnit ||
                        (totalMem < memoryUnit * 2.05 && NativeAdPolicy.lowRamModels.contains(model))
            }
            ParseType.appContext = this
            DownloadListener2.defaultCacheId = "app_default"
            val downloader = NovaDownloader
            downloader.DEBUG = false
            downloader.applicationContext = this
            // The download engine and its task events, ready from the start (AppScopeInitJob, below,
            // loads the stored task list).
            downloader.initAria(this)
            downloader.registerDownloadListener()
            ClipboardUtils.enabledFlag = false
            AppContextHolder.appContext = this
        crashreport.CrashHandler.install(this)
            AppStateHolder.applicationContext = this
            StateRecovery.context = this
            StorageAccess.app = this
            // Audio focus setup: usage 1 and content type 2 are AudioAttributes.USAGE_MEDIA and
            // CONTENT_TYPE_MUSIC.
            AudioFocusHelper.audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val attributes = AudioAttributes.Builder()
                    .setUsage(1)
                    .setContentType(2)
                    .build()
            // AudioFocusRequest exists from API 26, so below that no request is assigned here.
            // Builder argument 1 is AudioManager.AUDIOFOCUS_GAIN, and focus changes go to
            // focusDispatcher on AudioFocusHelper.handler.
            if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusHelper.audioFocusRequest = AudioFocusRequest.Builder(1)
                        .setOnAudioFocusChangeListener(AudioFocusHelper.focusDispatcher, AudioFocusHelper.handler)
                        .setAudioAttributes(attributes)
                        .build()
            }
        }
        // Set again outside the branch so that processes other than the main one also get the
        // context.
        AppContextHolder.appContext = this
        // App Check is installed right after FirebaseApp is initialized, since
        // FirebaseAppCheck.getInstance() needs the default app to exist.
        FirebaseApp.initializeApp(this)
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        val ioDispatcher = Dispatchers.IO
        // Runs in a fresh IO scope that no field keeps, so it is not tied to App.scope.
        CoroutineScope(ioDispatcher).launch { AppIoInitJob(this@App).run() }
        val referrerStarted = FlagHolder.referrerStarted
        val globalScope = GlobalScope
        // The flag is set before launching, so a later check of FlagHolder.referrerStarted in this
        // process skips starting purchases again; initPurchase runs on the main dispatcher in
        // GlobalScope.
        if (!referrerStarted) {
            FlagHolder.referrerStarted = true
            globalScope.launch(Dispatchers.Main) { initPurchase(this@App) }
        }
        registerActivityLifecycleCallbacks(AppLifecycleTracker.instance)
        // Billing starts and stops with the started activities (AppState.startPendingWork).
        registerActivityLifecycleCallbacks(app.init.AppState.activityTracker)
        // The store is assigned to VideoConfigInit before VideoConfigInitJob is launched in
        // GlobalScope with the new MediaOperator.
        val configStore = VideoConfigStore(applicationContext)
        val mediaOperator = MediaOperator()
        VideoConfigInit.configStore = configStore
        globalScope.launch { VideoConfigInitJob(this@App, mediaOperator).run() }
        AdEventTracker.callback = AppCallbacks(15, this)
        // Launched last in onCreate, in scope but on the IO dispatcher.
        scope.launch(ioDispatcher) { AppScopeInitJob(this@App).run() }
    }

    /**
     * Ad revenue reported by the ad wrappers: added to the stored running total and reported once
     * it reaches the remote threshold.
     */
    suspend fun onAdRevenuePaid(adValue: AdValueWrapper) {
        AdValueThresholdJob(this, adValue).run()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clears IconCache and Glide's memory cache; the info log is written every time, the
        // verbose one only when verbose logging is enabled.
        IconCache.cache.clear()
        Glide.get(this).clearMemory()
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v("App", "onLowMemory")
        }
        Log.i("App", "onLowMemory")
    }

    companion object {
        /**
         * Set at the start of onCreate in any process; null until the Application is created.
         */
        @JvmField
        var instance: App? = null
    }
}
