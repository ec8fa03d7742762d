package app.tasks

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
import com.synerix.android.crash.CrashReportActivity
import com.synerix.android.vidma.player.App
import com.synerix.android.vidma.player.FirstActivity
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
import app.download.ui.WebPromptDialog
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

/**
 * Runs the work selected by taskId against target. Each id expects target to be one specific type,
 * so a mismatched pair fails with ClassCastException. Any id above 28 falls through to the else
 * branch.
 */
class DispatchRunnable(@JvmField val taskId: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val collector = target as PlaybackAnalyticsCollector
                // The event goes out before the listeners are released, so they still receive it.
                collector.sendEvent(collector.createCurrentEventTime(), 1028, AnalyticsListenerAction(10))
                collector.listeners.release()
            }
            1 -> {
                val activity = target as ThemeChooseActivity
                // Side padding that centers a 9:16 page inside the screen width
                val pageWidth = activity.binding.viewPager.height * 0.65f * 9 / 16
                // Example: a pager height of 1600 gives 1600 * 0.65 * 9 / 16 = 585. On a
                // 1080-pixel-wide screen that is (1080 - 585) / 2 = 247.5, minus 12dp in pixels.
                val padding = (Resources.getSystem().displayMetrics.widthPixels - pageWidth) / 2 - Dimens.dpToPx(12.0f)
                if (AppHelpers.isLogEnabled(2)) {
                    Log.v("ThemeChooseActivity", "padding = $padding")
                }
                // A negative margin pulls the neighbouring pages into view on both sides.
                activity.binding.viewPager.setPageMargin((-padding).toInt())
                // Keeps three pages on each side laid out, so the transformer has pages to draw
                // while swiping.
                activity.binding.viewPager.setOffscreenPageLimit(3)
                activity.binding.viewPager.setPageTransformer(true, ProfileInstallerBridge())
                activity.binding.loading.setVisibility(View.VISIBLE)
                val remoteUrl = ConfigUrls.resolve("player/theme/configs.json")
                val localPath = TextUtil.concat(ThemeDownloadRegistry.localDir(), "/configs.json")
                val backupPath = ThemeDownloadRegistry.backupDir() + "/configs.json"
                CoroutineLauncher.launch(PrefsKt.appScope, null, LoadThemeConfigTask(localPath, remoteUrl, activity, backupPath, null), 3)
            }
            2 -> {
                val database = AppHolder.getDatabase(AppHolder.appContext())
                // If the database or DAO is missing, the keyword is dropped without any error.
                if (database != null) {
                    val dao = database.searchHistoryDao()
                    if (dao != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val keyWord = target as String
                        val record = SearchRecord(keyWord, currentTimeMillis)
                        val roomDb: RoomDatabase = dao.database as MediaInfoDatabase_Impl
                        // Room throws here if a suspending transaction is open on this thread. The
                        // blocking transaction must not nest inside one.
                        roomDb.assertNotSuspendingTransaction()
                        roomDb.beginTransaction()
                        try {
                            (dao.insertAdapter as SearchRecordInsertAdapter).insert(record)
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                        }
                    }
                }
            }
            3 -> {
                val scheduled = target as ScheduledRunnable
                // The done flag makes completion happen at most once: the listener is notified and
                // the entry leaves the owner's pending set a single time.
                if (!scheduled.done) {
                    val listener = scheduled.listener
                    if (listener != null) {
                        listener.onComplete(scheduled.result)
                    }
                    scheduled.owner.pending.remove(scheduled)
                    scheduled.done = true
                }
            }
            4 -> (target as VideoToAudioDialog).complete(null)
            5 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // API 26/27 relaunch through the activity thread instead of a plain recreate
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = RecreateHelper.requestRelaunchMethod
                        // On 26/27 the relaunch method must be found. On every pre-28 path one of
                        // the performStop variants must be found too; otherwise a plain recreate
                        // is used.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (RecreateHelper.performStopActivity2ParamsMethod != null || RecreateHelper.performStopActivity3ParamsMethod != null)
                        ) {
                            try {
                                val token = RecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = RecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callback = RecreateCallback(activity)
                                        // The callback is registered before the relaunch starts,
                                        // so it sees the lifecycle events the relaunch produces.
                                        application.registerActivityLifecycleCallbacks(callback)
                                        val handler = RecreateHelper.mainHandler
                                        handler.post(DeferredTask(callback, 11, token))
                                        try {
                                            if (needsRelaunch) {
                                                relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Unregistration is posted in finally, so the callback
                                            // is removed even if the reflective call throws.
                                            handler.post(DeferredTask(application, 12, callback))
                                        }
                                        // Returning here skips the fallback recreate, so the
                                        // activity is never recreated twice.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            6 -> {
                val codecTask = target as CodecTask
                synchronized(codecTask.lock) {
                    // After shutdown, pending flush requests are ignored.
                    if (!codecTask.shutDown) {
                        // Each posted flush lowers the count. Only the post that brings it to
                        // exactly 0 flushes. Example: 2 -> 1 does nothing, 1 -> 0 flushes, 0 -> -1
                        // records an IllegalStateException instead.
                        val remaining = codecTask.pendingFlushCount - 1L
                        codecTask.pendingFlushCount = remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                // The lock is already held, and Kotlin monitors are reentrant, so
                                // this nested block does not block.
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
            8 -> {
                val context: Context = target as SearchActivity
                try {
                    val systemService = context.getSystemService("input_method")
                    (systemService as InputMethodManager).toggleSoftInput(0, 2)
                } catch (e8: Exception) {
                    // Only the cause is reported, which may be null. The full exception is still
                    // printed.
                    CrashLogger.report(e8.cause, null)
                    e8.printStackTrace()
                }
            }
            9 -> {
                val context: Context = target as CrashReportActivity
                // The REBOOT extra marks the relaunch that follows as a restart.
                val intent = Intent(context, null)
                intent.putExtra("REBOOT", "reboot")
                val pendingIntent = PendingIntent.getActivity(context.applicationContext, 0, intent, 1073741824)
                val systemService = context.getSystemService("alarm")
                (systemService as AlarmManager).set(1, System.currentTimeMillis(), pendingIntent)
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            10 -> AnimProgressBar.checkProgressComplete(target as AnimProgressBar)
            11 -> {
                val autoCompleteItems = AutoCompleteWordProvider.getAutoCompleteItems()
                (target as AutoCompleteHolder).suggestions.i(autoCompleteItems)
            }
            12 -> {
                val webView = (target as UrlDataCache).webView
                // If the WebView is gone, no callback is sent.
                if (webView != null) {
                    webView.evaluateJavascript("javascript:adapterUniteCallback()", JsResultCallback(0))
                }
            }
            13 -> (target as AdLoader).refresh(false)
            14 -> {
                val context = (target as AdapterJsBridge).webView.context
                // The dialog is shown only when the WebView sits in an Activity. Other contexts
                // show nothing.
                if (context != null && context is Activity) {
                    val confirmAction = ClickAction(12, context)
                    val resizableDialog: Dialog = ResizableDialog(context, 2132083008, 5)
                    val view = View.inflate(context, 2131624066, null)
                    resizableDialog.setContentView(view)
                    val popupBinding = ViewBindings.bind(view) as WebPopupBinding?
                    if (popupBinding != null) {
                        val closeView = popupBinding.closeView
                        if (closeView != null) {
                            closeView.setOnClickListener(ClickAction(11, resizableDialog))
                        }
                    }
                    if (popupBinding != null) {
                        val actionView = popupBinding.actionView
                        if (actionView != null) {
                            // The action button runs the confirm action chained with the dialog,
                            // while close only acts on the dialog.
                            actionView.setOnClickListener(ChainedClickAction(confirmAction, 5, resizableDialog))
                        }
                    }
                    ActivityUtils.showSafely(resizableDialog)
                }
            }
            15 -> (target as WebFragment).customViewShown = false
            16 -> {
                val holder = target as ViewModelHolder
                val listener = PaidEventListener(24, holder)
                (holder.queue as TaskQueue).enqueue(listener)
            }
            17 -> {
                val holder = target as TextureHolder
                val surface = holder.surface
                if (surface != null) {
                    // Players are detached from the surface before it is released, so none keep
                    // rendering into a released surface.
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
                // Fields are cleared even when they were already null, leaving the holder in a
                // fully released state.
                holder.surfaceTexture = null
                holder.surface = null
            }
            18 -> (target as WebPromptDialog).dismiss()
            19 -> FirstActivity.checkBackAdAndFinish(target as FirstActivity)
            20 -> {
                val tracker = target as SideSheetHolder
                // Clearing the flag first lets a new settle step be posted while this one runs.
                tracker.settlingPosted = false
                val sideSheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.i
                // Settling continues frame by frame while the drag helper reports that it is still
                // moving.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(tracker.targetState)
                }
            }
            21 -> {
                val holder = target as ServiceHolder
                // The deque lock is held while it is written out, so entries added concurrently do
                // not change it mid-iteration.
                synchronized(holder.fourth as ArrayDeque<*>) {
                    val edit = (holder.first as SharedPreferences).edit()
                    val key = holder.second as String
                    val sb2 = StringBuilder()
                    // The separator follows every entry, including the last. Example: ["a", "b"]
                    // with "," is stored as "a,b,".
                    for (s in holder.fourth as ArrayDeque<String>) {
                        sb2.append(s)
                        sb2.append(holder.third as String)
                    }
                    // commit writes synchronously, so the string is persisted before the lock is
                    // released.
                    edit.putString(key, sb2.toString()).commit()
                }
            }
            22 -> {
                val request = target as ServiceIntentRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.action + " finishing.")
                // The result is set to null so anyone waiting on the task is released after the
                // timeout. trySetResult has no effect if a result was already set.
                request.taskSource.trySetResult(null)
            }
            23 -> (target as DeferredUpdate).execute()
            24 -> {
                val database = AppHolder.getDatabase(target as App)
                val dao = if (database != null) database.webHistoryDao() else null
                val list = if (dao != null) dao.getAll() else null
                // The cache receives the full list, including entries that are deleted just below.
                LimitedListCache.publishTopItems(list)
                // Keep only the newest 50 entries
                if (list != null && list.size > 50) {
                    val size = list.size
                    // Example: with 53 entries, indices 50, 51 and 52 are deleted. Each delete
                    // runs in its own transaction.
                    for (i14 in 50 until size) {
                        val item = list[i14] as WebHistoryBean
                        val roomDb: RoomDatabase = dao!!.database as MediaInfoDatabase_Impl
                        roomDb.assertNotSuspendingTransaction()
                        roomDb.beginTransaction()
                        try {
                            (dao.deleteAdapter as WebHistoryDeleteAdapter).handle(item)
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                        }
                    }
                }
            }
            25 -> {
                val owner = target as ProcessLifecycleOwner
                val resumedCounter = owner.b
                val registry = owner.f
                // ON_PAUSE is dispatched only when the counter read here is zero.
                if (resumedCounter == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP requires both a zero counter and the paused flag set above, so stop
                // never precedes pause.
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
                // The set iterates over a snapshot, so clearing it afterwards does not disturb
                // this loop.
                for (entry in entries as CopyOnWriteArraySet<ListenerEntry>) {
                    // Each entry is marked released before its finished event fires.
                    entry.released = true
                    if (entry.needsFinishedEvent) {
                        val flags = entry.flagsBuilder.build()
                        registry.finishedEvent.invoke(entry.listener, flags)
                    }
                }
                entries.clear()
                // The registry is marked released only after every entry has been handled and
                // removed.
                registry.released = true
            }
            27 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            28 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            else -> MaxAdViewImpl.i(target as MaxAdViewImpl)
        }
    }
}
