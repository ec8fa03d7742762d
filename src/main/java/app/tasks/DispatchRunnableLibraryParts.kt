/*
 * Each branch handles one kind of a kind-keyed dispatch: it casts the shared target to the type
 * that kind expects and runs one deferred step on it. The steps include releasing analytics
 * listeners, finishing a scheduled callback, recreating an activity, counting down a codec flush,
 * releasing a video surface, settling a side sheet, saving a queue to preferences, timing out a
 * messaging request and moving the process lifecycle to paused and stopped. A target whose type
 * does not match its kind fails at the cast.
 */
package app.tasks

// Library internals merged into DispatchRunnable.run() (ExoPlayer analytics and codec flush, androidx
// ActivityRecreator, Material carousel and side sheet, ProcessLifecycleOwner, Firebase Messaging,
// AppLovin): not built, the served libraries are used. Moved here unchanged.

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.RoomDatabase
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.synerix.android.vidma.player.App
import com.synerix.android.vidma.player.theme.ThemeChooseActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl
import free.video.downloader.converter.music.data.AutoCompleteWordProvider
import free.video.downloader.converter.music.view.activity.SearchActivity
import free.video.downloader.converter.music.view.view.AnimProgressBar
import free.video.downloader.converter.music.web.ui.WebFragment
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import actions.ChainedClickAction
import ads.AdLoader
import analytics.LegacyAnalyticsAction
import analytics.LegacyAnalyticsCollector
import binding.ViewBindings
import app.web.JsResultCallback
import app.web.UrlDataCache
import codec.CodecTask
import config.ConfigUrls
import app.store.keys.CoroutineLauncher
import core.AppHolder
import databinding.WebPopupBinding
import dialogs.ClickAction
import dialogs.ResizableDialog
import app.dispatch2.PaidEventListener
import web.AdapterJsBridge
import listeners.ListenerEntry
import app.util3.AppHelpers
import messaging.ServiceIntentRequest
import models.ViewModelHolder
import app.profileinstaller.ProfileInstallerBridge
import queue.TaskQueue
import recreate.RecreateCallback
import recreate.RecreateHelper
import app.db.dao.LimitedListCache
import app.db.dao.SearchRecord
import records.SearchRecordInsertAdapter
import app.db.dao.WebHistoryBean
import reporting.CrashLogger
import scheduling.ScheduledRunnable
import scheduling.VideoToAudioDialog
import app.prefs.PrefsKt
import search.AutoCompleteHolder
import sheets.SideSheetHolder
import app.support.ServiceHolder
import surfaces.TextureHolder
import text.TextUtil
import themes.LoadThemeConfigTask
import app.theme.ThemeDownloadRegistry
import util.DeferredTask
import util.Dimens
import utils.ActivityUtils
import video.DeferredUpdate
import video.SurfaceListener
            0 -> {
                val collector = target as PlaybackAnalyticsCollector
                // Event 1028 is sent before the listeners are released, so the listeners still
                // receive it.
                collector.sendEvent(collector.createCurrentEventTime(), 1028, AnalyticsListenerAction(10))
                collector.listeners.release()
            }
            3 -> {
                val scheduled = target as ScheduledRunnable
                // The done flag makes this run at most once. A repeated post does nothing, and the
                // owner's pending set loses the entry only on the first run.
                if (!scheduled.done) {
                    val listener = scheduled.listener
                    if (listener != null) {
                        listener.onComplete(scheduled.result)
                    }
                    scheduled.owner.pending.remove(scheduled)
                    scheduled.done = true
                }
            }
            5 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28, a plain recreate is enough. Older versions try to bracket the
                    // recreate with a lifecycle callback.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // API 26/27 relaunch through the activity thread instead of a plain recreate
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        // Example: on API 27 with no relaunch method, the condition fails and the
                        // plain recreate at the end runs. On API 25, only one of the two stop
                        // methods is needed, and activity.recreate() runs inside the bracket.
                        val relaunchMethod = RecreateHelper.requestRelaunchMethod
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (RecreateHelper.performStopActivity2ParamsMethod != null || RecreateHelper.performStopActivity3ParamsMethod != null)
                        ) {
                            try {
                                // The token and the activity thread are read through reflected
                                // fields. If either is null, control falls through to the plain
                                // recreate.
                                val token = RecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = RecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callback = RecreateCallback(activity)
                                        application.registerActivityLifecycleCallbacks(callback)
                                        val handler = RecreateHelper.mainHandler
                                        // This task is posted before the recreate or relaunch
                                        // starts, so it waits on the main handler until the
                                        // current message finishes.
                                        handler.post(DeferredTask(callback, 11, token))
                                        try {
                                            if (needsRelaunch) {
                                                relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posting in finally queues the follow-up task with
                                            // the application and callback even when the relaunch
                                            // throws.
                                            handler.post(DeferredTask(application, 12, callback))
                                        }
                                        // Returning here skips the fallback, so a successful path
                                        // does not recreate the activity a second time.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        // This is reached when any precondition is missing, when a field is null,
                        // or after a caught Throwable.
                        activity.recreate()
                    }
                }
            }
            6 -> {
                val codecTask = target as CodecTask
                synchronized(codecTask.lock) {
                    if (!codecTask.shutDown) {
                        // Each run takes one from the pending count under the lock. Example: 2
                        // becomes 1 and nothing happens, 1 becomes 0 and flushInternal() runs, and
                        // 0 becomes -1, which records an IllegalStateException instead. Nothing
                        // changes once shutDown is set.
                        val remaining = codecTask.pendingFlushCount - 1L
                        codecTask.pendingFlushCount = remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                // The lock is already held here, so this nested synchronized block
                                // re-enters it without blocking.
                                synchronized(codecTask.lock) {
                                    codecTask.internalException = error
                                }
                            } else {
                                codecTask.flushInternal()
                            }
                        }
                    }
                }
            }
            7 -> (target as CarouselLayoutManager).s0()
            16 -> {
                val holder = target as ViewModelHolder
                val listener = PaidEventListener(24, holder)
                (holder.queue as TaskQueue).enqueue(listener)
            }
            17 -> {
                val holder = target as TextureHolder
                val surface = holder.surface
                if (surface != null) {
                    // Every listener's player drops the surface before the surface and its texture
                    // are released, so no player keeps drawing to a released surface.
                    for (listener in holder.listeners as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.player.setVideoSurface(null)
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Nulling both fields means a second run finds nothing to detach or release.
                holder.surfaceTexture = null
                holder.surface = null
            }
            20 -> {
                val tracker = target as SideSheetHolder
                // The posted flag is cleared first, before deciding whether settling must
                // continue.
                tracker.settlingPosted = false
                val sideSheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.i
                // While the object in i reports it is still settling, settling continues toward
                // targetState. Otherwise, x is called with targetState only when h is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(tracker.targetState)
                }
            }
            21 -> {
                val holder = target as ServiceHolder
                synchronized(holder.fourth as ArrayDeque<*>) {
                    // The deque's lock is held for the whole write, so the saved string matches
                    // one state of the deque.
                    val edit = (holder.first as SharedPreferences).edit()
                    val key = holder.second as String
                    val sb2 = StringBuilder()
                    // Each entry is followed by the separator, trailing one included. Example:
                    // entries a and b with separator "," give "a,b,", and an empty deque saves "".
                    for (s in holder.fourth as ArrayDeque<String>) {
                        sb2.append(s)
                        sb2.append(holder.third as String)
                    }
                    // commit() writes synchronously on this thread, unlike apply().
                    edit.putString(key, sb2.toString()).commit()
                }
            }
            22 -> {
                val request = target as ServiceIntentRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.action + " finishing.")
                // trySetResult completes the request with null without throwing if its task has
                // already finished.
                request.taskSource.trySetResult(null)
            }
            23 -> (target as DeferredUpdate).execute()
            25 -> {
                val owner = target as ProcessLifecycleOwner
                val resumedCounter = owner.b
                val registry = owner.f
                // When b is 0, c is set and ON_PAUSE is sent.
                if (resumedCounter == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs a at 0 and c set, either just above or by an earlier run. d is
                // then set.
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            26 -> {
                val collector = target as LegacyAnalyticsCollector
                collector.sendEvent(collector.createCurrentEventTime(), 1028, LegacyAnalyticsAction(1))
                val registry = collector.listeners
                val entries: CopyOnWriteArraySet<*> = registry.entries
                // The loop walks a snapshot of the copy-on-write set. Each entry is marked
                // released, and only entries that need it get the finished event with their built
                // flags.
                for (entry in entries as CopyOnWriteArraySet<ListenerEntry>) {
                    entry.released = true
                    if (entry.needsFinishedEvent) {
                        val flags = entry.flagsBuilder.build()
                        registry.finishedEvent.invoke(entry.listener, flags)
                    }
                }
                // The set is emptied after the loop and the registry is marked released, so later
                // events find no listeners.
                entries.clear()
                registry.released = true
            }
            27 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            28 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            else -> MaxAdViewImpl.i(target as MaxAdViewImpl)
