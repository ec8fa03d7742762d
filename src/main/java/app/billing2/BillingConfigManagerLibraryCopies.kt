package app.billing2

import analytics.EventLogger
import analytics.SiteType
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.room.y_2
import appcore.AppHandle
import apphost.AppModule
import assets.AssetModule
import auth.AuthOptions
import backend.BackendRegistry
import billing.BillingTask
import billing.PlayStoreConnectManager
import billing.PurchaseQueryCallback
import callbacks.MediaCallback
import clock.UptimeClock
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.data.EntitlementsBean
import com.synerix.android.vidma.player.iap.IapActivity
import com.google.android.gms.internal.ads.o_2
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.play_billing.S_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import common.DefaultParams
import component.Checks
import component.ComponentSource
import component.ComponentSupplier
import component.DownloadTracker
import component.MainThread
import component.PackRegistry
import component.PackService
import component.ServiceFactory
import component.SessionStore
import component.StateTracker
import configsource.RemoteConfigModule
import configsync.ConfigUpdater
import configsync.FetchHandler
import configsync.UpdateListener
import deferred.LazyProvider
import detector.DetectSession
import dispatch.PurchaseUpdateRunnable
import engine.TaskExecutor
import entitlement.AcknowledgeCallback
import formats.ItagFormats
import inject.InstanceFactory
import inject.InstanceHolder
import installations.InstallationsApi
import installsource.InstallationsModule
import jobs.JobCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lazyref.LazyReference
import media.MediaInfo
import parsing.DetectRequest
import perf.PerformanceMonitor
import perfconfig.PerfConfig
import perfsource.ConfigModule
import perfsource.SessionModule
import playbilling.BillingResponse
import playbilling.ClientBuilder
import playbilling.ExtendedBillingClient
import playbilling.FlowParams
import playbilling.PlayBillingClient
import playbilling.SubscriptionUpdateParams
import playbilling.UpdateParamsBuilder
import pool.PoolFactory
import provider.ValueProvider
import purchase.PurchaseCenter
import scheduling.EventUploader
import scheduling.UploadScheduler
import sites.SiteRules
import store.ClientHealthStore
import store.EventRepository
import support.IndexedFactory
import support.IndexedProvider
import sync.SyncGuard
import tracking.EventReporter

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

/**
 * Several components share this class; [mode] selects which one an instance is,
 * and the same fields hold that component's dependencies.
 */

// Library internals merged into BillingConfigManager (appcompat TooltipPopup, datatransport,
// Firebase Performance and Remote Config realtime, Play asset packs, sign-in options, a detector
// session): not built, the served libraries or stand-ins are used. Moved here unchanged; the
// fields they read (mode, base, connection, pending, client, callback, extras, helper) stay in
// BillingConfigManager.

    constructor(
        firstExecutor: TaskExecutor, secondExecutor: TaskExecutor, thirdExecutor: TaskExecutor,
        fourthExecutor: TaskExecutor, firstCallback: JobCallback, secondCallback: JobCallback
    ) {
        mode = 2
        // `this` is handed to the factory before base and the other fields are assigned.
        helper = PoolFactory.create(150, IndexedFactory(9, this))
        base = firstExecutor
        connection = secondExecutor
        pending = thirdExecutor
        client = fourthExecutor
        callback = firstCallback
        extras = secondCallback
    }

    constructor(context: Context) {
        mode = 0
        val layoutParams = WindowManager.LayoutParams()
        client = layoutParams
        callback = Rect()
        extras = IntArray(2)
        helper = IntArray(2)
        base = context
        // With a null root, layout attributes on the inflated root are dropped; the window size
        // comes from layoutParams below.
        val view: View = LayoutInflater.from(context).inflate(2131623963, null)
        connection = view
        pending = view.findViewById<TextView>(2131428269)
        layoutParams.setTitle(BillingConfigManager::class.java.simpleName)
        layoutParams.packageName = context.packageName
        layoutParams.type = 1002
        layoutParams.width = -2
        layoutParams.height = -2
        layoutParams.format = -3
        layoutParams.windowAnimations = 2132082698
        layoutParams.flags = 24
    }

    /**
     * No field is checked here; get() and create() cast each field to the type their mode expects
     * and throw ClassCastException on a mismatch.
     */
    constructor(
        base: Any?, connection: Any?, pending: Any?, client: Any?,
        callback: Any?, extras: Any?, helper: Any?, mode: Int
    ) {
        this.mode = mode
        this.base = base
        this.connection = connection
        this.pending = pending
        this.client = client
        this.callback = callback
        this.extras = extras
        this.helper = helper
    }

    constructor(
        connection: HttpURLConnection, fetchHandler: FetchHandler, configUpdater: ConfigUpdater,
        listeners: LinkedHashSet<*>, retryListener: UpdateListener, executor: ScheduledExecutorService
    ) {
        // base is the listener set, read under this instance's lock. helper supplies the retry
        // jitter for scheduleFetch.
        mode = 7
        this.connection = connection
        pending = fetchHandler
        client = configUpdater
        base = listeners
        callback = retryListener
        extras = executor
        helper = Random()
    }

    constructor(scopes: Set<*>?, primaryName: String, secondaryName: String) {
        mode = 5
        val defaultOptions = AuthOptions.DEFAULT
        val scopeSet: Set<*> = if (scopes == null) {
            Collections.emptySet<Any?>()
        } else {
            // base is a read-only view, so later changes to the caller's set show through it,
            // while connection below is a separate copy.
            Collections.unmodifiableSet(scopes)
        }
        base = scopeSet
        val emptyMap = Collections.emptyMap<Any?, Any?>()
        pending = emptyMap
        client = primaryName
        callback = secondaryName
        extras = defaultOptions
        val allScopes = HashSet<Any?>(scopeSet)
        val iterator = emptyMap.values.iterator()
        if (iterator.hasNext()) {
            throw y1_2.j(iterator)
        }
        connection = Collections.unmodifiableSet(allScopes)
    }

    /**
     * Holds the same lock as the emptiness check in readConfigUpdates, and onError runs while it
     * is held.
     */
    @Synchronized
    fun notifyListeners() {
        for (listener in base as LinkedHashSet<*>) {
            (listener as UpdateListener).onError()
        }
    }

    /**
     * Only exactly zero ends the retries; the listeners get onError instead of a fetch.
     */
    fun scheduleFetch(remainingAttempts: Int, targetVersion: Long) {
        if (remainingAttempts == 0) {
            FirebaseRemoteConfigServerException("Unable to fetch the latest version of the template.")
            notifyListeners()
            return
        }

        // retry after a random delay of up to three seconds
        val delaySeconds = (helper as Random).nextInt(4)
        val fetchTask = o_2(this, remainingAttempts, targetVersion, 1)
        (extras as ScheduledExecutorService).schedule(fetchTask, delaySeconds.toLong(), TimeUnit.SECONDS)
    }

    /**
     * An IOException is logged and ends the read; the connection is always disconnected
     * afterwards.
     */
    fun listenForUpdates() {
        val httpURLConnection = connection as HttpURLConnection?
        if (httpURLConnection == null) {
            return
        }
        try {
            val inputStream = httpURLConnection.inputStream
            readConfigUpdates(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            Log.d(
                "FirebaseRemoteConfig",
                "Stream was cancelled due to an exception. Retrying the connection...",
                e
            )
        } finally {
            httpURLConnection.disconnect()
        }
    }

    /**
     * Lines are joined until one contains "}", then parsed as one message. The lines `{`, `"a": 1`
     * and `}` give {"a": 1}. The loop ends at end of stream, on featureDisabled, or once no
     * listener is left.
     */
    @Throws(IOException::class)
    fun readConfigUpdates(stream: InputStream) {
        val bufferedReader = BufferedReader(InputStreamReader(stream, "utf-8"))
        var str = ""
        while (true) {
            val readLine = bufferedReader.readLine() ?: break
            str += readLine
            if (readLine.contains("}")) {
                // keep only the outermost JSON object
                val indexOf = str.indexOf('{')
                val lastIndexOf = str.lastIndexOf('}')
                str = if (indexOf >= 0 && lastIndexOf >= 0 && indexOf < lastIndexOf) {
                    str.substring(indexOf, lastIndexOf + 1)
                } else {
                    ""
                }
                // Text without a matching pair of braces is dropped, not carried into the next
                // message.
                if (str.isEmpty()) {
                    continue
                }
                try {
                    val json = JSONObject(str)
                    if (json.has("featureDisabled") && json.getBoolean("featureDisabled")) {
                        val retryListener = callback as UpdateListener
                        FirebaseRemoteConfigServerException("The server is temporarily unavailable. Try again in a few minutes.")
                        retryListener.onError()
                        break
                    }
                    val noListeners = synchronized(this) {
                        (base as LinkedHashSet<*>).isEmpty()
                    }
                    if (noListeners) {
                        break
                    }
                    if (json.has("latestTemplateVersionNumber")) {
                        val fetchHandler = pending as FetchHandler
                        // A fetch is started only for a version newer than the stored one, with 3
                        // attempts. A missing stored value counts as 0, so any positive version
                        // qualifies.
                        val lastVersion = fetchHandler.metadata.preferences.getLong("last_template_version", 0L)
                        val latestVersion = json.getLong("latestTemplateVersionNumber")
                        if (latestVersion > lastVersion) {
                            scheduleFetch(3, latestVersion)
                        }
                    }
                } catch (e: JSONException) {
                    FirebaseRemoteConfigClientException(
                        "Unable to parse config update message.",
                        e.cause
                    )
                    // A malformed message notifies the listeners but does not stop reading.
                    notifyListeners()
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Unable to parse latest config update message.",
                        e
                    )
                }
                // Cleared after every handled message so the next one starts empty.
                str = ""
            }
        }
        bufferedReader.close()
        stream.close()
    }

    fun onComplete() {
        (callback as Function0<*>).invoke()
    }

    /**
     * The start event is sent once per session id; a repeated onStarted for the same session only
     * runs the client callback.
     */
    fun onStarted() {
        (client as Function0<*>).invoke()
        val state = (pending as DetectSession).state()
        val lastReported = state.lastStartReported
        val sessionId = state.sessionId
        if (sessionId != lastReported) {
            state.lastStartReported = sessionId
            EventReporter.reportStart(SiteType.COMMON, sessionId)
        }
    }

    /**
     * Builds a new instance on every call, with a fresh DefaultParams and UptimeClock in mode 3.
     */
    override fun get(): Any {
        when (mode) {
            3 -> {
                val context = (base as InstanceHolder).instance as Context
                val backendRegistry = (connection as ValueProvider).get() as BackendRegistry
                val eventRepository = (pending as ValueProvider).get() as EventRepository
                val uploadScheduler = (client as LazyProvider).get() as UploadScheduler
                val executor = (callback as ValueProvider).get() as Executor
                val syncGuard = (extras as ValueProvider).get() as SyncGuard
                val defaultParams = DefaultParams()
                val uptimeClock = UptimeClock()
                val healthStore = (helper as ValueProvider).get() as ClientHealthStore
                return EventUploader(
                    context, backendRegistry, eventRepository, uploadScheduler, executor,
                    syncGuard, defaultParams, uptimeClock, healthStore
                )
            }
            else -> {
                val app = (base as AppModule).get() as AppHandle
                val remoteConfigReference = (connection as IndexedProvider).get() as LazyReference
                val installations = (pending as InstallationsModule).get() as InstallationsApi
                val transportReference = (client as IndexedFactory).get() as LazyReference
                val remoteConfigManager = (callback as RemoteConfigModule).get() as RemoteConfigManager
                val perfConfig = (extras as ConfigModule).get() as PerfConfig
                val sessionManager = (helper as SessionModule).get() as SessionManager
                return PerformanceMonitor(
                    app, remoteConfigReference, installations, transportReference,
                    remoteConfigManager, perfConfig, sessionManager
                )
            }
        }
    }

    /**
     * Returns a new PackService on every call.
     */
    override fun create(): PackService {
        val application = (base as InstanceHolder).instance as Application
        (connection as ComponentSupplier).supply() as PackRegistry
        val handler = MainThread.handler
        Checks.notNull(handler)
        val executor = MainThread.executor
        Checks.notNull(executor)
        val downloadTracker = (pending as ComponentSupplier).supply() as DownloadTracker
        val stateTracker = (client as ComponentSupplier).supply() as StateTracker
        val serviceBinder = (callback as ServiceFactory).build()
        val lazyProvider = (extras as AssetModule).lazyProvider()
        val sessionStore = (helper as ComponentSupplier).supply() as SessionStore
        return PackService(
            application, handler, executor, downloadTracker, stateTracker,
            serviceBinder, lazyProvider, sessionStore
        )
    }

    /**
     * With fetchRemotely the request runs on the IO dispatcher in base's scope and media is
     * ignored. With no remote fetch and a null media nothing runs, not even onFinish.
     */
    fun onDetectResult(fetchRemotely: Boolean, media: MediaInfo?, requestUrl: String, headers: HashMap<*, *>, site: String) {
        val onFinish = callback as Function0<*>
        val source = connection as String
        val resultCallback = extras as MediaCallback
        if (fetchRemotely) {
            val onStart = client as Function0<*>
            val session = pending as DetectSession
            (base as CoroutineScope).launch(Dispatchers.IO) {
                DetectRequest.execute(requestUrl, source, headers, session, onStart, onFinish, site, resultCallback)
            }
        } else if (media != null) {
            val session = pending as DetectSession
            val state = session.state()
            val lastReported = state.lastSuccessReported
            val sessionId = state.sessionId
            // Success is reported once per session id, like the start event.
            if (sessionId != lastReported) {
                state.lastSuccessReported = sessionId
                EventReporter.reportSuccess(SiteType.COMMON, sessionId)
            }
            session.state()
            val bundle = Bundle()
            bundle.putString("site", site)
            EventLogger.logEvent(bundle, "new_detect_success_1")
            media.source = source
            val matcher = session.matcher
            media.tag = "common==" + SiteRules.classify((matcher.session as DetectSession).pageUrl)
            if (SiteRules.usesItag(media.url)) {
                val streamUrl = helper as String
                var missingAudio = false
                if (streamUrl.indexOf("itag=") != -1) {
                    // For a stream URL ending in "itag=140&x=1" the code read is "140".
                    val split = streamUrl.split("itag=")
                    val end = split[1].indexOf("&")
                    val itag = if (end == -1) split[1] else split[1].substring(0, end)
                    val format = (ItagFormats.table as Map<*, *>)[itag] as Map<*, *>?
                    val audioOnly: Boolean
                    // An itag missing from the table leaves missingAudio false and streamKind 1.
                    if (format != null) {
                        val audioCodec = format["acodec"]
                        val videoCodec = format["vcodec"]
                        // missingAudio needs both a site starting with "video/" and a format with
                        // no audio codec; audio only means an audio codec and no video codec.
                        val videoWithoutAudio = site.startsWith("video/") && audioCodec == null
                        audioOnly = audioCodec != null && videoCodec == null
                        missingAudio = videoWithoutAudio
                    } else {
                        audioOnly = false
                    }
                    media.missingAudio = missingAudio
                    media.streamKind = (if (audioOnly) 3 else 1)
                }
            }
            // The result is delivered before the source is recorded and onFinish runs.
            resultCallback.deliver(media)
            EventLogger.recordSource(media.tag, media.source)
            onFinish.invoke()
        }
    }


// Play Billing client internals that were inlined into the app's billing wrapper; the wrapper
// now calls the stand-in's BillingClient and BillingFlowParams instead.
// BillingClient.Builder set-up (initBillingClient)
        val builder = ClientBuilder(context)
        builder.pendingPurchases = DefaultParams()
        builder.listener = this
// BillingClient.Builder.build() internals (initBillingClient)
        if (builder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.pendingPurchases == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val newClient: PlayBillingClient
        if (builder.listener != null) {
            val pendingPurchases = builder.pendingPurchases as DefaultParams
            val listener = builder.listener as BillingConfigManager
            newClient = if (builder.useExtendedClient()) {
                ExtendedBillingClient(pendingPurchases, context, listener)
            } else {
                PlayBillingClient(pendingPurchases, context, listener)
            }
        } else {
            val pendingPurchases = builder.pendingPurchases as DefaultParams
            newClient = if (builder.useExtendedClient()) {
                ExtendedBillingClient(pendingPurchases, context)
            } else {
                PlayBillingClient(pendingPurchases, context)
            }
        }
// BillingFlowParams.SubscriptionUpdateParams.Builder internals (launchBillingFlow)
        var builder = UpdateParamsBuilder()
        builder.replacementMode = 0
        builder.allowsEmptyToken = true
// (launchBillingFlow) oldSkuDetails.b.optLong(
                            "price_amount_micros"
                        ) /
// SubscriptionUpdateParams internals (launchBillingFlow)
            val updateParams = SubscriptionUpdateParams(0)
            updateParams.oldPurchaseToken = oldSkuPurchase
            updateParams.replacementMode = prorationMode
            // A fresh builder replaces the first one, so its replacementMode 0 and
            // allowsEmptyToken true are not carried over.
            builder = UpdateParamsBuilder()
            builder.oldPurchaseToken = updateParams.oldPurchaseToken
            builder.replacementMode = updateParams.replacementMode
// BillingFlowParams.Builder.build() internals (launchBillingFlow)
        if (skuDetailsParams.isEmpty()) {
            throw IllegalArgumentException("Details of the products must be provided.")
        } else if ((skuDetailsParams as List<SkuDetails?>).contains(null)) {
            throw IllegalArgumentException("SKU cannot be null.")
        } else if (skuDetailsParams.size > 1) {
            val skuType: String = skuDetailsParams[0].type
            for (i2 in skuDetailsParams.indices) {
                val details = skuDetailsParams[i2]
                if (!(skuType == "play_pass_subs") && !details.type.equals(
                        "play_pass_subs"
                    )
                ) {
                    if (!skuType.equals(details.type)) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
            }
            val packageName: String = skuDetailsParams[0].b.optString("packageName")
            for (i3 in skuDetailsParams.indices) {
                val details2 = skuDetailsParams[i3]
                if (!(skuType == "play_pass_subs") && !details2.type.equals(
                        "play_pass_subs"
                    )
                ) {
                    if (!packageName.equals(details2.b.optString("packageName"))) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
        }

        val flowParams = FlowParams()
        flowParams.hasPackageName = !skuDetailsParams.isEmpty() && !skuDetailsParams[0].b.optString("packageName")
            .isEmpty()
        flowParams.accountId = uid
        flowParams.profileId = uid

        // With no purchase the first builder is still in use, and its allowsEmptyToken lets the
        // null token through; without it this would throw.
        val oldSkuPurchaseExisted2 = !TextUtils.isEmpty(builder.oldPurchaseToken as String?)
        val oldOrderIdExisted2 = !TextUtils.isEmpty(null)
        if (oldSkuPurchaseExisted2 && oldOrderIdExisted2) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        } else if (!(builder.allowsEmptyToken) && !oldSkuPurchaseExisted2 && !oldOrderIdExisted2) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }

        // The replacement mode is 0 with no purchase, otherwise the resolved prorationMode.
        val subscriptionUpdateParams = SubscriptionUpdateParams(0)
        subscriptionUpdateParams.oldPurchaseToken = builder.oldPurchaseToken as String?
        subscriptionUpdateParams.replacementMode = builder.replacementMode
        flowParams.updateParams = subscriptionUpdateParams

        flowParams.skuDetailsList = ArrayList(skuDetailsParams)
        flowParams.productDetailsParams = S_2.e
