package androidx.room

import android.view.View
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.media.player.VidmaMediaPlayer
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout
import app.data.RecentlyPlayBean
import app.settings.PlaylistBundleWriter
import kotlin.jvm.internal.Ref
import app.media3.MediaInfo2
import app.player.ui2.MediaInfoCache
import app.video2.RecentPlayFragment
import app.subtitle.SubtitleActions
import app.player3.VideoPlayerView
// Imports of the library copies and of the branches no caller constructs any more (kept below,
// not built).
/*
import activityscope.ActivityScopeRegistry
import analytics.AnalyticsEvent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.MotionEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import appcheck.AppCheckToken
import appcheck.DefaultAppCheck
import appcheck.TokenStorage
import app.billing2.BillingConfigManager
import billingapi.ResponseResult
import billingapi.ResponseResults
import browser.CacheWebView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.synerix.android.purchase.data.PurchaseEvent
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.play_billing.O1_2
import com.google.android.gms.internal.play_billing.Q1_2
import com.google.android.gms.internal.play_billing.S1_2
import com.google.android.gms.internal.play_billing.b2_2
import com.google.android.gms.internal.play_billing.o0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.metrics.AppStartTrace
import enumutil.EnumOrdinals
import events.EventLogger
import free.video.downloader.converter.music.main.WebMainActivity
import java.util.concurrent.ConcurrentLinkedQueue
import mediaplayer.BaseMediaPlayer
import mediasource.MediaPeriodId
import menu.MenuBinder
import app.parser.link.EventMessage
import org.json.JSONException
import org.json.JSONObject
import perfcache.PreferenceCache
import perfmetrics.ProcessState
import perfmetrics.TraceMetric
import perfmetrics.TraceMetricBuilder
import playerhost.PlayerHost
import app.init.AppState
import purchases.BillingStateHolder
import purchases.ProductQuery
import purchases.PurchasesListener
import selection.SelectionModel
import sync.StateLock
import tasklisteners.TaskListenerManager
import tracking.PurchaseTracker
import transport.EventTransport
import transport.PendingEvent
import util.CommonUtils
*/

// Runs one of several deferred actions, selected by [a], on the objects held in [b] and [c].
class y_2 : Runnable {

    /**
     * Selects the branch in run(). The executor constructor always sets 14; the other constructor
     * takes any id, and ids with no listed branch fall through to the final else.
     */
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val b: Any?

    constructor(executor: z_2, command: Runnable) {
        // The parameters are stored crosswise: the command goes to [b] and the executor to [c],
        // matching what cases 0 and 14 cast them to.
        a = 14
        c = executor
        b = command
    }

    constructor(first: Any?, id: Int, second: Any?) {
        a = id
        b = first
        c = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            0 -> {
                val runnable = b as Runnable
                val serialExecutor = c as z_2
                // The finally block makes sure a() on the executor is called even when the task
                // throws.
                try {
                    runnable.run()
                } finally {
                    serialExecutor.a()
                }
            }
            // Kinds 1 to 13 are copies of library internals (a WebView cache, ExoPlayer analytics, AppLovin,
            // Crashlytics, Firebase Storage and Performance): not built, the served libraries run their own code.
            /*
            1 -> {
                val webView = b as WebView?
                val webResourceRequest = c as WebResourceRequest?
                val cacheWebView = webView as CacheWebView?
                if (cacheWebView != null) {
                    val urlDataCache = cacheWebView.curUrlDataCache
                    if (urlDataCache != null) {
                        val headerCache = urlDataCache.headerCache
                        if (headerCache != null) {
                            val url = webResourceRequest?.url?.toString()
                            val requestHeaders = webResourceRequest?.requestHeaders
                            // The URL and request headers are stored only when both are present,
                            // and the map is written under the header cache's lock.
                            synchronized(headerCache) {
                                if (url != null && requestHeaders != null) {
                                    (headerCache.headers as HashMap<Any?, Any?>)[url] = requestHeaders
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val sessionHolder = b as android.support.v4.media.session.h_2
                val lock = c as StateLock
                // This empty block only waits until any current holder releases the lock, so the
                // event is sent after that holder's work finishes.
                synchronized(lock) {}
                val playerHost = sessionHolder.c as PlayerHost
                val dispatcher = playerHost.player.analytics
                dispatcher.sendEvent(
                    dispatcher.createEventTime(dispatcher.periodTracker.currentPeriod as MediaPeriodId),
                    1013,
                    AnalyticsEvent(8)
                )
            }
            3 -> {
                val j = c as Long?
                AppLovinFullscreenActivity.b(b as AppLovinFullscreenActivity?, j)
            }
            4 -> com.applovin.impl.adview.a_2.a(b as com.applovin.impl.adview.a_2?, c as MotionEvent?)
            5 -> com.applovin.impl.adview.a_2.t(b as com.applovin.impl.adview.a_2?, c as WebView?)
            6 -> com.applovin.impl.adview.a_2.n(b as com.applovin.impl.adview.a_2?, c as AppLovinAd?)
            7 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                b as com.applovin.impl.sdk.nativeAd.b_2?,
                c as AppLovinNativeAdImpl?
            )
            8 -> ImageViewUtils.b(b as ImageView?, c as Bitmap?)
            9 -> AppLovinAdapterAdViewListener.a(b as AppLovinAdapterAdViewListener?, c as AppLovinAd?)
            10 -> UserMetadata.b(b as UserMetadata?, c as List<Nothing>?)
            11 -> {
                val listenerManager = b as TaskListenerManager
                val listener = c
                com.google.android.gms.common.internal.B_2.h(listener)
                // All three removals happen under the task's lock, so the listener leaves the
                // executor map, the queue and the scope registry together.
                synchronized((listenerManager.task as com.google.firebase.storage.m_2).a) {
                    (listenerManager.listenerExecutors as HashMap<Any?, Any?>).remove(listener)
                    (listenerManager.listenerQueue as ConcurrentLinkedQueue<Any?>).remove(listener)
                    ActivityScopeRegistry.instance.remove(listener)
                }
            }
            12 -> {
                val preferenceCache = b as PreferenceCache
                val context = c as Context?
                if (preferenceCache.sharedPreferences == null && context != null) {
                    preferenceCache.sharedPreferences =
                        context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            13 -> {
                val appStartTrace = b as AppStartTrace
                val traceMetric = (c as TraceMetricBuilder).build() as TraceMetric
                val processState = ProcessState.FOREGROUND_BACKGROUND
                appStartTrace.b.c(traceMetric, processState)
            }
            */
            14 -> {
                val runnable2 = b as Runnable
                val serialExecutor2 = c as z_2
                try {
                    runnable2.run()
                } finally {
                    serialExecutor2.a()
                }
            }
            // Kind 15 now runs as VidmaPlayerListener's posted lambda; kind 16 is a Firebase transport copy.
            // Neither is constructed any more: not built.
            /*
            15 -> {
                val videoPlayerView: BaseMediaPlayer = b as VideoPlayerView
                videoPlayerView.updatePlaybackFlags(true, false)
                val infoListener = videoPlayerView.onInfoListener
                infoListener?.onInfo(c as IMediaPlayer?, 20001, 0, null)
                videoPlayerView.notifyStateChanged(videoPlayerView.currentState, true)
            }
            16 -> {
                val transport = b as EventTransport
                val pendingEvent = c as PendingEvent
                transport.dispatch(pendingEvent.metric, pendingEvent.state)
            }
            */
            17 -> {
                val items = b as List<*>
                // An empty list leaves the scroll position alone. Otherwise the list scrolls back
                // to the first row.
                if (items.isNotEmpty()) {
                    (c as RecentPlayFragment).binding.videoRV.scrollToPosition(0)
                }
            }
            // Kinds 18 and 19 are no longer constructed (their callers were rewritten): not built.
            /*
            18 -> {
                // The cast to String fails if the ref still holds null.
                val url = (c as Ref.ObjectRef<*>).element as String
                val webMainActivity = b as WebMainActivity
                EventLogger.log(EventMessage(url, 7))
                webMainActivity.webFragment?.loadUrl(url)
            }
            19 -> {
                val mediaPlayer = c as IMediaPlayer
                // Only a width strictly greater than the height counts as landscape, so a square
                // video takes the portrait branch. 11 and 12 are the user-landscape and
                // user-portrait orientation constants.
                val landscape = mediaPlayer.videoWidth > mediaPlayer.videoHeight
                val networkStreamActivity = b as NetworkStreamActivity
                if (landscape) {
                    networkStreamActivity.prepareOrientationChange()
                    networkStreamActivity.setRequestedOrientation(11)
                } else {
                    networkStreamActivity.prepareOrientationChange()
                    networkStreamActivity.setRequestedOrientation(12)
                }
            }
            */
            20 -> {
                val vidmaVideoActivity = b as VidmaVideoActivity
                val mediaInfo = c as MediaInfo2?
                if (vidmaVideoActivity.currentVideo != mediaInfo) {
                    vidmaVideoActivity.viewModel.aspectRatioIndex = 0
                    val binding = vidmaVideoActivity.binding
                    val viewModel = vidmaVideoActivity.viewModel
                    val aspectRatio = viewModel.aspectRatioModes[viewModel.aspectRatioIndex]
                    binding.videoView.setAspectRatio(aspectRatio)
                }
                // A null media item loads nothing; it only pauses the player, and only if one
                // exists.
                if (mediaInfo != null) {
                    vidmaVideoActivity.pausePlayer(false)
                    val binding2 = vidmaVideoActivity.binding
                    // 0 is View.VISIBLE, so the progress bar shows while the new source loads.
                    binding2.progressBar.setVisibility(View.VISIBLE)
                    // The start position is set only when resuming is enabled and the cache has an
                    // entry for this id. Otherwise playback starts from the player's default
                    // position.
                    if (vidmaVideoActivity.resumeAtBreakpoint) {
                        val recentlyPlayBean =
                            MediaInfoCache.infoCache.get(mediaInfo.id) as RecentlyPlayBean?
                        if (recentlyPlayBean != null) {
                            binding2.videoView.startTimeMs = recentlyPlayBean.playTimeMs
                        }
                    }
                    val uri = mediaInfo.uri
                    // A URI wins over a local path. With neither present, no new source is set,
                    // but the flag and title below are still updated.
                    if (uri != null) {
                        binding2.videoView.setVideoURI(uri)
                    } else if (!TextUtils.isEmpty(mediaInfo.localPath)) {
                        binding2.videoView.setVideoPath(mediaInfo.localPath)
                    }
                    binding2.videoView.flag = mediaInfo.selected
                    binding2.tvTitle.setText(mediaInfo.displayName)
                } else if (vidmaVideoActivity.mediaPlayer != null) {
                    vidmaVideoActivity.pausePlayer(false)
                }
                // Stored last, so the next call compares against this media.
                vidmaVideoActivity.currentVideo = mediaInfo
            }
            21 -> {
                val mediaPlayer = c as IMediaPlayer
                // Square videos count as portrait, as in case 19.
                val landscape = mediaPlayer.videoWidth > mediaPlayer.videoHeight
                (b as VidmaVideoActivity).setOrientation(landscape)
            }
            22 -> {
                val vidmaVideoActivity3 = b as VidmaVideoActivity
                // Only this player type takes an extra subtitle. With any other player the request
                // is dropped silently.
                if (vidmaVideoActivity3.mediaPlayer is VidmaMediaPlayer) {
                    val verbose = app.util3.AppHelpers.isLogEnabled(2)
                    val str = c as String?
                    if (verbose) {
                        Log.v("VidmaVideoActivity", "setExtraSubtitle:$str")
                    }
                    vidmaVideoActivity3.pausePlayer(false)
                    val mediaPlayer = vidmaVideoActivity3.mediaPlayer
                    val extraSubtitle = (mediaPlayer as VidmaMediaPlayer).setExtraSubtitle(str)
                    com.bumptech.glide.AppUtils.logEventWithBuilder(
                        "dev_add_extract_subtitle",
                        PlaylistBundleWriter(
                            extraSubtitle,
                            6
                        )
                    )
                }
            }
            // Kinds 23 and 24 are Firebase App Check copies. Kind 25 now runs in place in
            // BillingConfigManager.onBillingSetupFinished; kind 26 (a failed product query) belonged to
            // ProductQuery, which billing.BillingTask replaced. Not built.
            /*
            23 -> {
                val appCheck = b as DefaultAppCheck
                val tag = TokenStorage.logger.tag as String
                val prefs = appCheck.storageHelper.prefs
                val tokenType = (prefs.get() as SharedPreferences).getString(
                    "com.google.firebase.appcheck.TOKEN_TYPE",
                    null
                )
                val storedToken = (prefs.get() as SharedPreferences).getString(
                    "com.google.firebase.appcheck.APP_CHECK_TOKEN",
                    null
                )
                var token: AppCheckToken? = null
                if (tokenType != null && storedToken != null) {
                    try {
                        // 2 is used for the unknown type. Any type string other than the two known
                        // names throws, and the handler below catches it.
                        var typeId = 2
                        if (tokenType == "DEFAULT_APP_CHECK_TOKEN") {
                            typeId = 1
                        } else if (tokenType != "UNKNOWN_APP_CHECK_TOKEN") {
                            throw IllegalArgumentException(
                                "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType." + tokenType
                            )
                        }
                        // Ordinal 0 reads the stored value as JSON and ordinal 1 as a raw token.
                        // Any other ordinal leaves the token null.
                        val typeOrdinal = EnumOrdinals.ordinal(typeId)
                        if (typeOrdinal == 0) {
                            token = AppCheckToken.fromJson(storedToken)
                        } else if (typeOrdinal == 1) {
                            token = AppCheckToken.fromRawToken(storedToken)
                        } else {
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (e: IllegalArgumentException) {
                        // An unrecognised type clears both keys, so the same bad entry is not read
                        // again on the next start.
                        Log.e(
                            tag,
                            y1_2.m(
                                "Failed to parse TokenType of stored token  with type [",
                                tokenType,
                                "] with exception: "
                            ).append(e.message).toString(),
                            null
                        )
                        (prefs.get() as SharedPreferences).edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove(
                                "com.google.firebase.appcheck.TOKEN_TYPE"
                            ).apply()
                    }
                }
                // The cached token is replaced only when one was read. The completion source is
                // still resolved with null, so waiters do not hang on an empty store.
                if (token != null) {
                    appCheck.cachedToken = token
                }
                (c as TaskCompletionSource<Any?>).setResult(null)
            }
            24 -> {
                val storage = (b as DefaultAppCheck).storageHelper
                val token = c as AppCheckToken?
                val prefs = storage.prefs
                // The JSON holds token, receivedAt and expiresIn. If serialization fails, null is
                // written under the token key while the type is still set to the default.
                if (token is AppCheckToken) {
                    val editor = (prefs.get() as SharedPreferences).edit()
                    var serialized: String?
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("token", token.token)
                        jsonObject.put("receivedAt", token.receivedAt)
                        jsonObject.put("expiresIn", token.expiresIn)
                        serialized = jsonObject.toString()
                    } catch (e2: JSONException) {
                        Log.e("x8.b", "Could not serialize token: " + e2.message)
                        serialized = null
                    }
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                        .putString(
                            "com.google.firebase.appcheck.TOKEN_TYPE",
                            "DEFAULT_APP_CHECK_TOKEN"
                        ).apply()
                } else {
                    (prefs.get() as SharedPreferences).edit()
                        .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token!!.token)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN")
                        .apply()
                }
            }
            25 -> {
                val billingConfigManager = b as BillingConfigManager
                val billingResult = c as ResponseResult
                val responseCode = billingResult.responseCode
                (billingConfigManager.holder as BillingStateHolder).liveData.i(responseCode)
                // 0 is the Play Billing OK code. Nothing below runs for any other result.
                if (billingResult.responseCode == 0) {
                    val productIds: LinkedHashSet<String>?
                    if (AppState.consentStore != null) {
                        val ids = arrayOf(
                            "monthly_player_app_vip",
                            "yearly_player_app_premium_trial",
                            "monthly_player_app_vip_firstmonth"
                        )
                        // The set is sized for exactly the three ids below and keeps their
                        // insertion order.
                        productIds = LinkedHashSet(CommonUtils.mapCapacity(3))
                        for (i in 0 until 3) {
                            productIds.add(ids[i])
                        }
                    } else {
                        productIds = null
                    }
                    if (productIds != null && !productIds.isEmpty()) {
                        ProductQuery(productIds, null).run(
                            billingConfigManager.getBillingClient()
                        )
                    }
                    val queryStateHolder =
                        billingConfigManager.pendingQuery as ProductQuery?
                    if (queryStateHolder != null) {
                        queryStateHolder.run(
                            billingConfigManager.getBillingClient()
                        )
                    }
                    // Cleared after running, so a deferred query runs only once per successful
                    // connection.
                    billingConfigManager.pendingQuery = null
                    if (billingConfigManager.getBillingClient().isReady()) {
                        val purchases = ArrayList<Any?>()
                        // This counts the purchase queries still outstanding. It starts at 1 for
                        // the in-app query and is raised to 2 before the subscription query is
                        // issued.
                        val remainingQueries = Ref.IntRef()
                        remainingQueries.element = 1
                        val billingClient = billingConfigManager.getBillingClient()
                        val featureResult: ResponseResult
                        // Readiness is checked again here. If the client has dropped since the
                        // outer check, the result is the disconnected one and only a failure or
                        // success entry is logged.
                        if (!billingClient.isReady()) {
                            featureResult = ResponseResults.serviceDisconnected
                            if (featureResult.responseCode != 0) {
                                billingClient.logFailure(2, 5, featureResult)
                            } else {
                                billingClient.logSuccess(5)
                            }
                        } else {
                            featureResult = if (billingClient.subscriptionsSupported) {
                                ResponseResults.featureSupported
                            } else {
                                ResponseResults.featureNotSupported
                            }
                            // If building the logging payload throws, the error is logged and a
                            // null payload is passed on. The purchase queries still go ahead.
                            if (featureResult.responseCode != 0) {
                                var failurePayload: O1_2?
                                try {
                                    val payloadBuilder = O1_2.r()
                                    val reasonBuilder = S1_2.r()
                                    reasonBuilder.f(featureResult.responseCode)
                                    val debugMessage = featureResult.debugMessage
                                    reasonBuilder.e()
                                    S1_2.o(reasonBuilder.b as S1_2, debugMessage)
                                    reasonBuilder.g(9)
                                    payloadBuilder.f(reasonBuilder)
                                    payloadBuilder.g(5)
                                    val detailsBuilder = b2_2.o()
                                    detailsBuilder.e()
                                    b2_2.n(detailsBuilder.b as b2_2, 2)
                                    val details = detailsBuilder.b() as b2_2
                                    payloadBuilder.e()
                                    O1_2.p(payloadBuilder.b as O1_2, details)
                                    failurePayload = payloadBuilder.b() as O1_2
                                } catch (e: Exception) {
                                    o0_2.g("BillingLogger", "Unable to create logging payload", e)
                                    failurePayload = null
                                }
                                billingClient.logFailurePayload(failurePayload)
                            } else {
                                var successPayload: Q1_2?
                                try {
                                    val payloadBuilder = Q1_2.q()
                                    payloadBuilder.e()
                                    Q1_2.p(payloadBuilder.b as Q1_2, 5)
                                    val detailsBuilder = b2_2.o()
                                    detailsBuilder.e()
                                    b2_2.n(detailsBuilder.b as b2_2, 2)
                                    val details = detailsBuilder.b() as b2_2
                                    payloadBuilder.e()
                                    Q1_2.n(payloadBuilder.b as Q1_2, details)
                                    successPayload = payloadBuilder.b() as Q1_2
                                } catch (e: Exception) {
                                    o0_2.g("BillingLogger", "Unable to create logging payload", e)
                                    successPayload = null
                                }
                                billingClient.logSuccessPayload(successPayload)
                            }
                        }
                        val featureCode = featureResult.responseCode
                        // -1 is the Play Billing disconnected code and triggers a reconnect. The
                        // in-app query below is issued in every case, including after a reconnect
                        // request.
                        if (featureCode != -1) {
                            if (featureCode == 0) {
                                // The count is raised before the subscription query starts, so
                                // neither listener can see a count that is too low.
                                remainingQueries.element = 2
                                billingConfigManager.getBillingClient().queryPurchasesAsync(
                                    "subs",
                                    PurchasesListener(billingConfigManager, remainingQueries, purchases, 0)
                                )
                            }
                        } else {
                            billingConfigManager.reconnect()
                        }
                        billingConfigManager.getBillingClient().queryPurchasesAsync(
                            "inapp",
                            PurchasesListener(billingConfigManager, remainingQueries, purchases, 1)
                        )
                    }
                }
            }
            26 -> {
                val queryStateHolder2 = b as ProductQuery
                // The query completes with the message and no result. The failure is tracked only
                // when the analytics store has been set.
                queryStateHolder2.complete(c as String?, null)
                if (AppState.analyticsStore != null) {
                    PurchaseTracker.track(PurchaseEvent.QueryProductFail)
                }
            }
            */
            27 -> {
                val recyclerView = b as RecyclerView
                // 0 is the idle scroll state. Cancelling waits until scrolling has stopped.
                if (recyclerView.scrollState == 0 && !recyclerView.isComputingLayout) {
                    (c as SubtitleActions).onCancel()
                }
            }
            // Kind 28 is no longer constructed: not built.
            /*
            28 -> {
                val index = (b as SelectionModel).currentIndex()
                (c as MenuBinder).menuViewHolder(index)
            }
            */
            else -> {
                // Any id without its own branch ends up here, not only the last one in use.
                SettingLandscapeLayout.showSubtitleSettings(
                    b as SettingLandscapeLayout?,
                    c as Context?
                )
            }
        }
    }
}
