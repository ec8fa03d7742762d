/*
 * Sends each interface call to one of several library routines, picking the branch from the
 * integer kind and casting the stored target to whatever that branch expects. Each method (accept,
 * apply, both then overloads, timeToSample, a, dispatch and the deferred-registration hook)
 * switches on kind by itself, so one kind value can mean different things in different methods.
 * Any kind a method does not list falls to its else branch. Pairing a kind with a target of the
 * wrong type fails with ClassCastException at the cast.
 */
package app.dispatch5

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.analytics.EventBlock
import app.auth.AppCheckProvider
import app.cache.CacheEntry
import app.components.ComponentLookup
import app.components.InstanceFactory
import app.concurrent.TaskExecutors
import app.core.Consumer
import app.decoder.DecoderCounters
import app.events.ListenerEvent
import app.extractor.StreamMetadata
import app.func.Mapper
import app.home.HomePage
import app.home.RefreshTracker
import app.inject.LazyProvider
import app.inject.ProviderCallback
import app.library.HomeListPage
import app.model.Record
import app.player.PlaybackOwner
import app.player.PlaybackStats
import app.swiperefresh.spinner.RefreshCallback
import app.result.ResultCallback
import app.result.ResultData
import app.retry.RetrySender
import app.sink.RecordSink
import app.store.StoreEntry
import app.tabs.Tab
import app.tabs.TabBinder
import app.text.SubtitleCues
import app.transform.ValueFunction
import app.ui.FolderPage
import app.ui.ResultLauncherHost
import app.ui.TabsPage
import app.util.MathUtil
import app.util.TimestampConverter
import app.view.OnInsetsListener
import app.view.ViewInsets
import app.widget.RefreshListener
import app.work.BackgroundTask
import com.applovin.impl.y4_2
import com.synerix.android.lib.feedback.FeedbackActivity
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.gms.common.internal.B_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar
import com.google.firebase.storage.StorageRegistrar
import java.util.concurrent.CountDownLatch

// Library internals merged into MultiCallback (ExoPlayer analytics and FLAC seeking, AppLovin,
// Crashlytics and Storage registrars, datatransport records): not built. Moved here unchanged;
// MultiCallback keeps the app callbacks (tab titles, activity result, insets, home refresh).

    // The owner argument is not kept.
    constructor(owner: PlaybackOwner, target: Any?, kind: Int) : this(kind, target)

    /**
     * The target must be a RecordSink, and a null record is passed on to add as it is.
     */
    override fun accept(o: Any?) {
        val record = o as Record?
        (target as RecordSink).add(record)
    }

    /**
     * Only kind 5 does any work, passing target and input to b_2.a. Kind 24 and every other kind
     * just cast the input and return it, so null passes through and a wrong type throws.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            5 -> com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.e_2?, o as y4_2?)
            24 -> o as CacheEntry?
            else -> o as StoreEntry?
        }
    }

    /**
     * Kinds 7 and 14 pick the two Crashlytics registrars. Any other kind treats target as a
     * StorageRegistrar.
     */
    override fun then(lookup: ComponentLookup): Any? {
        return when (kind) {
            7 -> CrashlyticsRegistrar.a(target as CrashlyticsRegistrar?, lookup)
            14 -> CrashlyticsNdkRegistrar.a(target as CrashlyticsNdkRegistrar?, lookup)
            else -> StorageRegistrar.a(target as StorageRegistrar?, lookup)
        }
    }

    /**
     * Kinds 10 to 13 hand the task to a Crashlytics routine, each casting target differently.
     * Every other kind starts the Storage download-URL request below.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            10 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator?, task)
            11 -> Utils.a(target as CountDownLatch?, task)
            12 -> CrashlyticsWorker.d(target as Runnable?, task)
            13 -> CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>?, task)
            else -> {
                val reference = target as com.google.firebase.storage.e_2
                var result: Any? = null
                // If the task failed, its exception is rethrown. A failed task with no exception
                // leaves result null, and null is returned.
                if (task.isSuccessful) {
                    val source = TaskCompletionSource<Any?>()
                    // The caller gets source.task, so that task completes only through whatever
                    // the background request does with the source it is given here.
                    val request = BackgroundTask(14)
                    request.reference = reference
                    request.source = source
                    val storageUri = reference.a
                    // This is the same URI with its path cleared. Its last path segment is
                    // compared with the reference's own segment below.
                    val rootUri = storageUri.buildUpon().path("").build()
                    B_2.a("storageUri cannot be null", rootUri != null)
                    val storage = reference.b
                    B_2.a("FirebaseApp cannot be null", storage != null)
                    // a reference whose last path segment equals the root's points at the bucket itself
                    val rootPath = rootUri.path
                    // Takes the text after the last '/', or the whole path if there is no slash.
                    // The same rule is applied to the reference path.
                    val rootSlash = rootPath.lastIndexOf('/')
                    val rootName = if (rootSlash != -1) rootPath.substring(rootSlash + 1) else rootPath
                    val path = storageUri.path
                    val slash = path.lastIndexOf('/')
                    if (rootName == (if (slash != -1) path.substring(slash + 1) else path)) {
                        throw IllegalArgumentException("getDownloadUrl() is not supported at the root of the bucket.")
                    }
                    val app = storage.a
                    // The app is checked before its context is handed to the RetrySender.
                    app.ensureAlive()
                    val authProvider = storage.b
                    if (authProvider != null && authProvider.get() != null) {
                        throw ClassCastException()
                    }
                    val appCheckProvider = storage.c
                    var appCheck: AppCheckProvider? = null
                    // App Check is optional. Without a provider, the RetrySender gets null.
                    if (appCheckProvider != null) {
                        appCheck = appCheckProvider.get() as AppCheckProvider?
                    }
                    request.sender = RetrySender(app.context, appCheck, 120000L)
                    // The request runs on the worker executor, and this method returns the pending
                    // task at once.
                    TaskExecutors.worker.execute(request)
                    result = source.task
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        throw exception
                    }
                }
                result
            }
        }
    }

    /**
     * Converts microseconds to a sample index, clamped to [0, totalSamples − 1]. For example, at
     * 44100 Hz, 2,000,000 µs gives 88200. Any time past the end gives the last sample, and
     * negative times give 0.
     */
    override fun timeToSample(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        return MathUtil.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Forwards the event to d_2.b together with the target.
     */
    override fun a(event: com.applovin.impl.sdk.c_2.a_2?) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2?, event)
    }

    /**
     * Kinds 0 to 2 notify a PlayerListener with data taken from target, and kind 3 stores target
     * as the playback error. Every other kind adds decoder counters to the stats.
     */
    override fun dispatch(o: Any?) {
        when (kind) {
            0 -> (o as PlayerListener).onStateChanged((target as PlayerEvent).info.value)
            1 -> (o as PlayerListener).onCues(target as SubtitleCues?)
            2 -> (o as PlayerListener).onTracksChanged(target as TrackInfo?)
            3 -> (o as PlaybackStats).playbackError = target as ExoPlaybackException?
            else -> {
                val stats = o as PlaybackStats
                val counters = target as DecoderCounters
                // The counts are added, not assigned, so repeated dispatches add up frames from
                // each DecoderCounters passed in.
                stats.totalDroppedFrames += counters.droppedFrames
                stats.totalRenderedFrames += counters.renderedFrames
            }
        }
    }

    /**
     * Kind 8 goes to the native-component proxy. Every other kind treats target as a remote-config
     * listener.
     */
    override fun onCrashlyticsDeferredRegistrationRequested(provider: LazyProvider) {
        when (kind) {
            8 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy?, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener?, provider)
        }
    }

