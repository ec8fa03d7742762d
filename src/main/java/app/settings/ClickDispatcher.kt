/*
 * A single click listener that runs one of many unrelated actions, chosen by the integer kind
 * fixed at construction. Each instance holds three immutable fields, and onClick casts target and
 * payload to the types its branch expects, so callers must pass a matching trio or the click
 * throws ClassCastException. Kinds 0 through 20 each have their own branch, and every other value,
 * negatives included, falls into the track-settings toolkit branch. The secondary constructor for
 * bookmark adapters always produces kind 10.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import bookmark.BookmarkListAdapter as BookmarkAdapter
import discover.DiscoverFragment
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.media.player.EqualizerPreset
import com.synerix.android.vidma.player.FirstActivity
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.video.bean.Language
import com.synerix.android.vidma.player.preview.view.EqualizerLayout
import com.synerix.android.vidma.player.setting.LanguageSettingActivity
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.view.activity.SearchActivity
import java.util.concurrent.CopyOnWriteArrayList
import app.ui.binding.SearchBaseBinding
import app.ui.binding.ImageBindingBase
import app.ui.binding.TaskItemBinding
import app.ui.binding.VideoItemBaseBinding
import app.db.dao.LimitedListCache
import app.util.AppExecutors
import app.util.FileUtils
import app.activity.ActivityUtils
import app.ui.callback.ClickListener
import alerts.ResizableDialog
import app.data.Bookmark
import app.data.ContentLoader
import app.bookmark.ui.BookmarkDeleteDialog
import app.actions.ActionHandler
import app.ui.adapter.DownloadAdapter
import app.ui.adapter.ThumbnailAdapter
import app.video2.VideoFragment
import app.video2.ActionEventHandler
import app.player.ui2.SubtitleSearchDialog
import app.player.ui2.EventBundleBuilder
import app.subtitle.SubtitleViewHandler
import app.subtitle.TrackInfo
import app.subtitle.TimerData
import app.media.handler.CallHandle
import app.audio.ui.AudioPlayerManager
import app.musicplayer.CurrentPlaylistDialog
import app.audio.eq.ReverbPreset
import app.player.tracks.AnalyticsBundleSetter
import app.player.tracks.TitleItem
import app.player.tracks.TrackSettingsView
import app.download.ui.MediaSelectDialog
import app.download.ui.StatusLogMessage
import app.download.ui.ParserCallback
import app.home.ui.BasePermissionFragment
import app.player.PermissionUtils
import analytics.AnalyticsHolder
import app.events.PopupEventBuilder
import merge.MergeState
import app.tasks.ContextRunnable

/**
 * target and payload are untyped on purpose, because their meaning changes with kind; they are
 * read only inside onClick and never reassigned.
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * The view argument is the clicked view; some branches forward it or take its context, and
     * others ignore it.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // LanguageSettingActivity
                val activity = target as LanguageSettingActivity
                val list = activity.languageItems
                // lastOrNull takes the last selected entry, so if several are flagged, only that
                // one is cleared here.
                val oldItem = list.lastOrNull { it.isSelected }
                val newItem = payload as LanguageData
                // The comparison uses equals, so tapping the language that is already selected
                // writes nothing and does not restart the app.
                if (oldItem != newItem) {
                    oldItem?.let {
                        val oldIdx = list.indexOf(it)
                        it.isSelected = false
                        // An index of -1 means the item is no longer in the list, so no row
                        // refresh is requested for it.
                        if (oldIdx != -1) activity.binding.recyclerView.adapter?.notifyItemChanged(oldIdx)
                    }
                    newItem.isSelected = true
                    val newIdx = list.indexOf(newItem)
                    if (newIdx != -1) activity.binding.recyclerView.adapter?.notifyItemChanged(newIdx)
                    // Mode 0 is MODE_PRIVATE; apply updates the in-memory preferences at once and
                    // writes to disk asynchronously, before the restart below begins.
                    activity.getSharedPreferences("common_sp", 0)
                        .edit().putString("locale_language", newItem.name).apply()
                    val intent = Intent(activity, FirstActivity::class.java).apply {
                        // NEW_TASK together with CLEAR_TASK drops the whole existing back stack,
                        // so every screen is rebuilt from FirstActivity and picks up the new
                        // locale.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    // Zero animation resources make the restart show no transition.
                    activity.overridePendingTransition(0, 0)
                    activity.finish()
                }
            }
            1 -> { // ClickDebouncer
                val v = target as View
                // The target is disabled before the wrapped listener runs, so further taps on it
                // are ignored for 500 ms; the wrapped listener receives the clicked view, which
                // may differ from target.
                v.isClickable = false
                (payload as View.OnClickListener).onClick(view)
                v.postDelayed({ v.isClickable = true }, 500L)
            }
            2 -> { // SearchActivity
                val bb = payload as SearchBaseBinding
                // The current text is passed on even when it is empty.
                val keyword = bb.searchInput.text.toString()
                (target as SearchActivity).search(keyword)
            }
            3 -> { // clear history, then dismiss the dialog
                val ctx = target as Context
                val historyData = LimitedListCache.historyLiveData
                // A null LiveData value skips the clear, and the executor work below still runs.
                val list2 = historyData.value as CopyOnWriteArrayList<*>?
                list2?.clear()
                // Assigning the same list back makes LiveData notify its observers, because
                // clearing the list in place alone does not.
                historyData.value = historyData.value
                // The ContextRunnable with kind 3 goes to the cached executor, so its work stays
                // off the main thread, and the dialog is dismissed without waiting for it.
                val clearTask = ContextRunnable(ctx, 3)
                AppExecutors.cachedExecutor.execute(clearTask)
                ActivityUtils.dismissDialog(payload as ResizableDialog)
            }
            4 -> { // forward the click, then dismiss the dialog
                // The target may be null here; the dialog is then dismissed with no listener
                // called.
                val listener = target as View.OnClickListener?
                listener?.onClick(view)
                ActivityUtils.dismissDialog(payload as ResizableDialog)
            }
            5 -> { // forward the click, then dismiss the dialog
                (target as ClickListener).onClick(view)
                ActivityUtils.dismissDialog(payload as ResizableDialog)
            }
            6 -> { // MediaSelectDialog list cells
                val binding = payload as TaskItemBinding
                val adapter = target as SettingItemAdapter
                // A cell with no bound item ignores the tap.
                val item = binding.item ?: return
                val sourceUrl = item.sourceUrl
                // The match is the first task with the same source URL; the result is null when
                // the list is empty, unset, or has no match.
                val task = NovaDownloader.updateAllData.value
                    ?.firstOrNull { it.sourceUrl == sourceUrl }
                val dialog = adapter.host as MediaSelectDialog
                // A task whose merge is fully complete starts the download directly, whatever the
                // selection state.
                if (task?.mergeStatus == MergeState.ALL_COMPLETE) {
                    dialog.startDownload(item)
                } else if (!item.isSelected) {
                    // This enforces single selection: every ParseInfo in the adapter is cleared
                    // before the tapped one is flagged. Tapping an item that is already selected
                    // does nothing.
                    for (oi in (adapter.items as List<*>).filterIsInstance<parse.ParseInfo>()) oi.isSelected = false
                    binding.item?.isSelected = true
                    dialog.binding?.setViewModel(binding.item)
                    // The whole list is redrawn because the position of the previous selection is
                    // not tracked.
                    adapter.notifyDataSetChanged()
                }
            }
            7 -> { // MergeTaskDialog download button
                val info = payload as VideoItemBaseBinding
                val adapter = target as SettingItemAdapter
                val item = info.state ?: return
                val dialog = adapter.host as app.download.ui.MergeTaskDialog

                // Only tasks already known to the downloader are matched, by source URL.
                val task = NovaDownloader.allTaskList
                    .firstOrNull { it.sourceUrl == item.sourceUrl }
                if (task != null) {
                    val mergeStatus = task.mergeStatus
                    AnalyticsHolder.eventBus.log(StatusLogMessage(mergeStatus, 1))
                    // For a complete merge, the local file is handed to FileUtils.runAsync with a
                    // ParserCallback. The branch then returns without dismissing the dialog, and
                    // it does the same when the activity is gone.
                    if (mergeStatus == MergeState.ALL_COMPLETE) {
                        val act = dialog.activity
                        act?.let {
                            FileUtils.runAsync(
                                it, task.localUri,
                                ParserCallback(dialog, item, it, task, 1)
                            )
                        }
                        return
                    }
                    // An existing task that is not complete shows a toast and stops. If the
                    // activity is null, control falls through and the item is bound as if no task
                    // existed.
                    val act = dialog.activity
                    if (act != null) {
                        val toast = Toast.makeText(act, 2132017191, Toast.LENGTH_SHORT)
                        toast.show()
                        return
                    }
                }
                // This point is reached when no task matches the URL, or when a matching
                // incomplete task has no activity. The event is logged before the item and the
                // full dataList go to the listener.
                AppUtils.logEventWithBuilder("vp_4_1_web_dl_popup_download", PopupEventBuilder(4, dialog))
                dialog.listener?.bindItems(item, dialog.dataList)
                dialog.dismissSafely()
            }
            8 -> { // DownloadTabController tabs
                val state = payload as app.download.ui2.DownloadState
                val controller = target as app.download.ui2.DownloadTabController
                // The tab is assigned first, so the indicator move, list refresh and report all
                // run after the new state is in place.
                controller.tab = state
                controller.moveIndicator(true)
                controller.refreshList()
                controller.reportTab()
            }
            9 -> { // DiscoverFragment banner
                val uri = target as String
                val fragment = payload as DiscoverFragment
                AppUtils.logEvent("vp_1_11_discover_ad_banner_tap")
                try {
                    // An empty string skips navigation. Any throwable from startActivity, such as
                    // no app handling the VIEW intent, goes to wrapFailure instead of crashing the
                    // click. The analytics event above is logged either way.
                    if (!TextUtils.isEmpty(uri)) {
                        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(uri)))
                    }
                } catch (e: Throwable) {
                    app.tls.AppHelper.wrapFailure(e)
                }
            }
            10 -> { // BookmarkAdapter delete
                val adapter = target as BookmarkAdapter
                val bookmark = payload as Bookmark
                // The !! throws if the adapter has no activity holder, and the cast requires the
                // host to be a BookMarkListActivity.
                val activity = adapter.activityHolder!!.activity as BookMarkListActivity
                // Running jobs are cancelled before the dialog is shown, and the dialog itself is
                // then kept as the activity's loadJob.
                activity.cancelJobs()
                val dialog = BookmarkDeleteDialog().also {
                    // The ContentLoader with kind 21 is the dialog's listener and carries the
                    // activity, the bookmark and the dialog.
                    it.listener = ContentLoader(activity, bookmark, it, 21)
                }
                dialog.show(activity.supportFragmentManager, "DeleteBookmarkDialog")
                activity.loadJob = dialog
            }
            11 -> { // DownloadAdapter bookmark popup
                val bookmark = payload as Bookmark
                val adapter = target as DownloadAdapter
                // Open popups are dismissed first, so only the delete dialog remains; it is stored
                // as secondPopup before show is called.
                adapter.dismissPopups()
                BookmarkDeleteDialog().also { dialog ->
                    dialog.listener = ActionHandler(adapter, bookmark, dialog, 22)
                    adapter.secondPopup = dialog
                }.show(adapter.fragmentManager, "DeleteBookmarkDialog")
            }
            12 -> { // ThumbnailAdapter open download details
                val record = NovaDownloader.visitRecordManager
                val task = target as NovaTask
                // The task is marked as visited before it is opened.
                record.markTaskVisited(task.taskId)
                val ctx = view.context
                val adapter = payload as ThumbnailAdapter
                val list = adapter.currentList
                // The adapter's current list goes along with the task, together with the source
                // tag home_download.
                app.tls.DownloadedTaskOpener.openTaskInList(ctx, task, list, "home_download")
            }
            13 -> { // VideoFragment permission flows
                val manifest = payload as String
                val fragment = target as VideoFragment
                // With no attached activity, the settings screen is opened from the clicked view's
                // context instead.
                if (fragment.activity != null) {
                    val act = fragment.activity
                    if (act != null) {
                        if (!PermissionUtils.hasPermission(act, manifest)) {
                            BasePermissionFragment.openAppSettings(act, "home_video")
                        } else {
                            fragment.requestPermission(1, "home_video", true)
                        }
                    }
                } else {
                    BasePermissionFragment.openAppSettings(view.context, "home_video")
                }
                // The click event is logged on every path, after the permission handling.
                AppUtils.logEventWithBuilder(
                    "vp_1_1_auth_click",
                    ActionEventHandler(1)
                )
            }
            14 -> { // CurrentPlaylistDialog item click
                AppUtils.logEventWithBuilder(
                    "vp_5_5_music_current_playlist_click",
                    ActionEventHandler(18)
                )
                val itemView = target as ImageBindingBase
                val item = itemView.imageLoadRequest
                val am = AudioPlayerManager
                // Tapping the current item only resumes it when paused. Any other item plays by
                // its playlist index, and an item missing from the playlist starts nothing, though
                // the dialog still refreshes.
                if (am.currentItem.value == item) {
                    if (!am.isPlaying()) am.resume()
                } else {
                    val idx = am.getPlaylist().indexOf(item)
                    if (idx >= 0) am.playAt(idx)
                }
                (payload as CurrentPlaylistDialog).refresh()
            }
            15 -> { // SubtitleSearchDialog language filter
                val dialog = target as SubtitleSearchDialog
                val item = payload as Language
                // The code drives the search, while the display name goes only to the label.
                dialog.language = item.language_code
                dialog.binding.tvLanguage.text = item.language_name
                dialog.languagePopup?.dismiss()
                // The search reruns only when a query is present; an empty query just updates the
                // filter.
                if (!TextUtils.isEmpty(dialog.getSearchQuery())) {
                    dialog.searchSubtitles(false)
                }
            }
            16 -> { // VidmaVideoActivity guide stub
                val stub = payload as android.view.ViewStub
                VidmaVideoActivity.updateGuideVisibility(
                    target as VidmaVideoActivity, stub, true
                )
            }
            17 -> { // SubtitleViewHandler popup item
                val handler = target as SubtitleViewHandler
                AppUtils.logEvent("vp_2_2_videoplayer_func_cc_change")
                handler.hidePopup()
                val track = payload as TrackInfo
                handler.selectedTrack = track
                handler.updateLabel()
                val listener = handler.listener
                // The visibility flag is true only for the -100 track.
                listener?.onVisibilityChanged(track.trackIndex == -100)
                // Special indexes: -200 requests an online load and -2 passes the extracted
                // subtitle. Non-negative values are real track indexes; any other negative value,
                // such as -100, triggers nothing beyond the visibility call.
                when (val idx = track.trackIndex) {
                    -200 -> handler.listener?.onOnlineLoad()
                    -2 -> handler.listener?.onSubtitleAdded(track.extractSubtitle)
                    else -> {
                        if (idx >= 0) handler.listener?.onProgressChanged(idx)
                    }
                }
            }
            18 -> { // CallHandle timer
                val item = payload as TimerData
                (target as CallHandle).select(item, true)
            }
            19 -> { // EqualizerLayout preset
                val item = payload as EqualizerPreset
                EqualizerLayout.selectPreset(target as EqualizerLayout, item, true)
            }
            20 -> { // EqualizerLayout reverb
                val layout = target as EqualizerLayout
                val item = payload as ReverbPreset
                layout.selectReverb(item, true)
            }
            else -> { // TrackSettingsView toolkit actions
                // This local shadows the onClick parameter, so every view in this branch refers to
                // the TrackSettingsView.
                val view = target as TrackSettingsView
                val item = payload as TitleItem
                // Only item kinds 1 through 7 act; any other kind does nothing and logs nothing.
                when (item.kind) {
                    1 -> {
                        // A null trackSelector skips the player call, but the event is still
                        // logged.
                        val player = view.trackSelector
                        player?.releaseView()
                        AppUtils.logEventWithBuilder(
                            "vp_2_9_videoplayer_toolkit_tap",
                            EventBundleBuilder(0x19)
                        )
                    }
                    2 -> {
                        val player = view.trackSelector
                        player?.refreshScreen()
                        AppUtils.logEventWithBuilder(
                            "vp_2_9_videoplayer_toolkit_tap",
                            EventBundleBuilder(0x1A)
                        )
                    }
                    // Kinds 3, 5, 6 and 7 log before calling the player and then release the view.
                    // Kinds 1, 2 and 4 call the player first and leave the view unreleased.
                    3 -> {
                        AppUtils.logEventWithBuilder(
                            "vp_2_9_videoplayer_toolkit_tap",
                            EventBundleBuilder(0x1B)
                        )
                        val player = view.trackSelector
                        player?.onVideoReady()
                        view.release()
                    }
                    4 -> {
                        val player = view.trackSelector
                        player?.startPlayback()
                        AppUtils.logEventWithBuilder(
                            "vp_2_9_videoplayer_toolkit_tap",
                            EventBundleBuilder(0x1C)
                        )
                    }
                    // Kinds 5 and 7 build their bundle with AnalyticsBundleSetter instead of
                    // EventBundleBuilder, under the same event name.
                    5 -> {
                        AppUtils.logEventWithBuilder(
                            "vp_2_9_videoplayer_toolkit_tap",
                            AnalyticsBundleSetter(1)
                        )
                        val player = view.trackSelector
                        player?.restartPlayback()
                        view.release()
                    }
                    6 -> {
                        AppUtils.logEventWithBuilder(
                            "vp_2_9_videoplayer_toolkit_tap",
                            EventBundleBuilder(0x1D)
                        )
                        val player = view.trackSelector
                        player?.sendToBack()
                        view.release()
                    }
                    7 -> {
                        AppUtils.logEventWithBuilder(
                            "vp_2_9_videoplayer_toolkit_tap",
                            AnalyticsBundleSetter(0)
                        )
                        val player = view.trackSelector
                        player?.resetPlayer()
                        view.release()
                    }
                }
            }
        }
    }

    // the kind argument is ignored; this constructor always dispatches as kind 10
    constructor(bookmarkAdapter: BookmarkAdapter, kind: Int, payload: Bookmark) :
        this(bookmarkAdapter as Any?, 10, payload)
}
