/*
 * Turns a single callback class into many small callbacks, each picked by caseId and working only
 * on its own target and argument. Most cases copy fields from the target into an analytics Bundle
 * passed in as p1. The rest update the state the target holds, such as a count label, a share
 * action, a download tab, a bookmark or stream list, subtitle tracks or a track selector. No case
 * keeps state in the callback itself, so each call stands alone and calls can come in any order.
 */
package app.ui.callback

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.core.AppHolder
import app.compat.bridge.ComponentHolder
import app.data.Bookmark
import app.data.SubtitleBean
import app.download.ui.MediaSelectDialog
import app.download.ui.MergeTaskDialog
import app.download.ui2.DownloadState
import app.download.ui2.DownloadTabController
import app.download4.DownloadViewModel
import app.dialog.CannotFindDialogFragment
import analytics.AnalyticsHolder
import app.home.ui.GridFragment
import app.library.ui.AudioAdapter
import app.library.ui.SubFolderAudioFragment
import app.parser.link.EventMessage
import app.player.callbacks.TypeEventData
import app.player.tracks.TrackSettingsView
import app.player.ui2.PreviewPlayerViewModel
import app.subtitle.SubtitleViewHandler
import app.subtitle.TrackInfo
import app.ui.binding.BaseEditorBinding
import app.ui.binding.ListHeaderBarBinding
import app.data.NetworkStreamBean
import app.ui.media.DownloadedVideoMenuDialog
import app.ui.media.MenuActionHandler
import app.video2.NetworkStreamFragment
import app.video2.VideoListAdapter
import app.audio.eq.ReverbPreset
import app.store.keys.CoroutineLauncher
import app.util3.AppHelpers
import carousel.CarouselScale
import discover.DiscoverFragment
import bookmark.BookmarkListUpdater
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.media.player.EqualizerPreset
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import com.bumptech.glide.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import free.video.downloader.converter.music.main.WebMainActivity
import java.io.File

/**
 * Runs one of many callbacks chosen by caseId. Each branch casts target and p1 to its own types,
 * so a target that doesn't match the caseId throws ClassCastException only when invoked. Any
 * caseId not listed falls through to the track-selection branch. Case 6 (a library copy) is not
 * built; every case returns Unit.
 */
class DispatchCallback(@JvmField val caseId: Int, @JvmField val target: Any?) : (Any?) -> Unit {
    /** Same as invoke; the menu dialogs call it by this name. */
    fun handle(p1: Any?) = invoke(p1)

    override fun invoke(p1: Any?) {
        when (caseId) {
            // The count is written into the header label as a plain decimal string.
            0 -> (target as ListHeaderBarBinding).tvCount.text = String.format("%d", p1 as Int)
            1 -> {
                // Sharing happens only when p1 is false, and a true value does nothing.
                val clicked = p1 as Boolean
                if (!clicked) {
                    val dialog = target as DownloadedVideoMenuDialog
                    val host = dialog.postActivity
                    val context: Context = host
                    // The authority is the package name plus ".fileProvider", for example
                    // "com.example.app.fileProvider" for a package named "com.example.app".
                    val authority = context.packageName + ".fileProvider"
                    val task = dialog.task
                    var localPath: String? = task.localUri
                    var uri: Uri? = null
                    // A null or empty localUri leaves uri null, so nothing is shared.
                    if (localPath != null && localPath.length != 0) {
                        // A content URL is used as it is, and a file URL is reduced to its path
                        // before being wrapped.
                        if (URLUtil.isContentUrl(localPath)) {
                            uri = Uri.parse(localPath)
                        } else {
                            if (URLUtil.isFileUrl(localPath)) {
                                localPath = Uri.parse(localPath).path
                            }
                            if (localPath != null && localPath.length != 0) {
                                try {
                                    // FileProvider throws when the file lies outside the roots it
                                    // is set up to serve, and the empty catch then leaves uri null
                                    // so the share is skipped.
                                    uri = FileProvider.getUriForFile(host, authority, File(localPath))
                                } catch (e: Exception) {
                                    // no shareable uri for this path
                                }
                            }
                        }
                    }
                    if (uri != null) {
                        val mimeType = when (task.fileType) {
                            2 -> "image/*"
                            3 -> "audio/*"
                            4 -> "*/*"
                            else -> "video/*"
                        }
                        app.share.ShareUtils.shareUri(context, uri, mimeType)
                    }
                }
            }
            2 -> {
                val params = p1 as Bundle
                // fileType 1 to 4 map to "video", "image", "music" and "file", and any other value
                // stores an empty string.
                params.putString("format", when ((target as NovaTask).fileType) {
                    1 -> "video"
                    2 -> "image"
                    3 -> "music"
                    4 -> "file"
                    else -> ""
                })
            }
            3 -> {
                val params = p1 as Bundle
                params.putString("entrance", (target as MediaSelectDialog).from)
            }
            4 -> {
                val params = p1 as Bundle
                params.putString("entrance", (target as MergeTaskDialog).from)
            }
            5 -> {
                AppUtils.logEvent("vp_1_5_home_cannotfind_close")
                (target as CannotFindDialogFragment).close()
            }
            /* Library copy, not built: kotlin's AbstractCollection element toString (case 6).
            6 -> {
                // An element that is the collection itself prints as "(this Collection)" instead
                // of recursing into its own toString.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }
            */
            7 -> {
                val items = p1 as List<Nothing>?
                (target as GridFragment).showList(items!!)
            }
            8 -> {
                val callback = (target as AudioAdapter).longClickListener
                callback?.invoke()
            }
            9 -> {
                val count = p1 as Int?
                val binding = (target as SubFolderAudioFragment).binding
                binding.playAll.setListSize(count!!)
            }
            10 -> {
                // The new list is stored on the controller before the counting and before any
                // refreshList call.
                val tasks = p1 as List<NovaTask>
                val tabCtl = target as DownloadTabController
                tabCtl.tasks = tasks
                var finishedCount = 0
                var unfinished = 0
                var running = 0
                // A finished task counts only as finished, and an unfinished one is also counted
                // as running when isRunning is true.
                tasks.forEach { task ->
                    if (DownloadTabController.isFinished(task)) {
                        finishedCount++
                    } else {
                        unfinished++
                        if (task.isRunning) running++
                    }
                }
                // With both kinds present the tab moves to DOWNLOADING only on the first update
                // with a running task, for example 2 finished and 1 running on firstUpdate.
                // Otherwise the list is just refreshed.
                if (finishedCount > 0 && unfinished > 0) {
                    if (tabCtl.firstUpdate && running > 0) {
                        tabCtl.tab = DownloadState.DOWNLOADING
                        tabCtl.moveIndicator(true)
                        tabCtl.refreshList()
                    } else {
                        tabCtl.refreshList()
                    }
                } else {
                    // With only one kind present the tab follows it, and an empty list gives
                    // COMPLETED because unfinished stays 0.
                    val state = if (unfinished > 0) DownloadState.DOWNLOADING else DownloadState.COMPLETED
                    if (state != tabCtl.tab) {
                        // When the counts equal the controller's stored completedCount and
                        // runningCount, the tab is left unchanged and only the list is refreshed.
                        if (finishedCount == tabCtl.completedCount && unfinished == tabCtl.runningCount) {
                            tabCtl.refreshList()
                        } else {
                            tabCtl.tab = state
                            tabCtl.moveIndicator(true)
                            tabCtl.refreshList()
                        }
                    } else {
                        tabCtl.refreshList()
                    }
                }
            }
            11 -> {
                val selected = p1 as Int
                // The Int is boxed and handed to the target as a function, and a null target does
                // nothing.
                val callback = target as Function1<Any?, Any?>?
                callback?.invoke(selected)
            }
            12 -> {
                val hasContent = p1 as Boolean
                if (hasContent) {
                    val fragment = target as DiscoverFragment
                    // A retry happens only when p1 is true, the last load failed and the fragment
                    // is still added.
                    if (fragment.loadFailed && fragment.isAdded) {
                        fragment.retryLoad()
                    }
                }
            }
            13 -> {
                val result = p1 as List<Bookmark>
                val activity = target as BookMarkListActivity
                val scope = activity.lifecycleScope
                val worker = BookmarkListUpdater(activity, result)
                // The update runs in the activity's lifecycleScope, so its lifetime follows the
                // activity.
                CoroutineLauncher.launch(scope, null, { worker.update() }, 3)
            }
            14 -> {
                val model = target as DownloadViewModel
                val list = p1 as List<Bookmark>
                try {
                    val addTitle = AppHolder.appContext().getString(R.string.add)
                    // A synthetic entry with id "add_default_id" and the localized "add" title
                    // always goes first, so a list of 2 bookmarks is posted as 3 entries.
                    val addItem = Bookmark("add_default_id", addTitle, "", "")
                    val combined = ArrayList<Bookmark>()
                    combined.add(addItem)
                    combined.addAll(list)
                    if (AppHelpers.isAtLeastTwo(2)) {
                        Log.v("OnlineFragment", "refreshData size:" + combined.size)
                    }
                    // Setting value (not postValue) on the LiveData requires the main thread.
                    model.eventData.value = combined
                } catch (e: Throwable) {
                    // Any failure is printed, recorded in Crashlytics and logged instead of
                    // propagating, and the LiveData is then left unchanged.
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    if (AppHelpers.isAtLeastTwo(6)) {
                        Log.e("OnlineFragment", "refreshData e:" + e.message)
                    }
                }
            }
            15 -> {
                val bookmarks = p1 as List<NetworkStreamBean>
                val fragment = target as NetworkStreamFragment
                // The list is cleared and refilled in place, and a copy of it is submitted
                // to the adapter.
                fragment.items.clear()
                fragment.items.addAll(bookmarks)
                fragment.adapter?.submitList(ArrayList(fragment.items))
                if (fragment.items.isEmpty()) {
                    // An empty result shows the empty state, and a non-empty one shows the add
                    // layout.
                    fragment.showEmptyState()
                } else {
                    fragment.showAddLayout()
                }
            }
            16 -> {
                val callback = (target as VideoListAdapter).walkIterator
                callback?.invoke()
            }
            17 -> {
                val params = p1 as Bundle
                val type = (target as TypeEventData).type
                params.putString("type", type)
            }
            18 -> {
                val params = p1 as Bundle
                val entrance = (target as HouseFamilyActivity).intent.getStringExtra("entrance") ?: ""
                params.putString("entrance", entrance)
            }
            19 -> {
                val url = p1 as String?
                AnalyticsHolder.eventBus.log(EventMessage(url, 8))
                val link = url!!
                val webActivity = target as WebMainActivity
                AnalyticsHolder.eventBus.log(EventMessage(link, 7))
                webActivity.webFragment?.loadUrl(link)
            }
            20 -> {
                val params = p1 as Bundle
                val playerViewModel = target as PreviewPlayerViewModel
                val widthVal = playerViewModel.videoWidth
                // Width is bucketed by its upper bound, for example 1280 gives "1440", and a width
                // of 0 or less gives "unknown".
                val resCategory = when {
                    widthVal <= 0 -> "unknown"
                    widthVal <= 480 -> "480"
                    widthVal <= 720 -> "720"
                    widthVal <= 1080 -> "1080"
                    widthVal <= 1440 -> "1440"
                    widthVal <= 2160 -> "2160"
                    else -> "4k+"
                }
                params.putString("resolution", resCategory)
                val durVal = playerViewModel.videoHeight
                // videoHeight is bucketed with millisecond thresholds, for example 45000 gives
                // "30_60s", a value of 0 or less gives "unknown", and anything above 10800000
                // gives "3h+".
                val durCategory = when {
                    durVal <= 30000 -> if (durVal > 0) "0_30s" else "unknown"
                    durVal <= 60000 -> if (durVal > 30000) "30_60s" else "unknown"
                    durVal <= 300000 -> if (durVal > 60000) "1_5m" else "unknown"
                    durVal <= 600000 -> if (durVal > 300000) "5_10m" else "unknown"
                    durVal <= 1200000 -> if (durVal > 600000) "10_20m" else "unknown"
                    durVal <= 1800000 -> if (durVal > 1200000) "20_30m" else "unknown"
                    durVal <= 3600000 -> if (durVal > 1800000) "30_60m" else "unknown"
                    durVal <= 10800000 -> if (durVal > 3600000) "1_3h" else "unknown"
                    else -> "3h+"
                }
                params.putString("duration", durCategory)
                params.putString("format", playerViewModel.entrance)
                // Integer division by 1000 and then by 1024 means one step is 1,024,000 units. For
                // example mediaId 50,000,000 gives 48, which is "10_100m", and any positive value
                // under 1,024,000 gives 0, which is "0_10m".
                val kbSize = playerViewModel.mediaId / 1000 / 1024
                val sizeCategory = if (playerViewModel.mediaId <= 0) "unknown"
                    else if (kbSize <= 10) "0_10m"
                    else if (kbSize <= 100) (if (kbSize > 10) "10_100m" else "unknown")
                    else if (kbSize <= 1000) (if (kbSize > 100) "100m_1g" else "unknown")
                    else (if (kbSize > 1000) "1g+" else "unknown")
                params.putString("size", sizeCategory)
                params.putString("decode", playerViewModel.mediaSource)
                params.putString("entrance", playerViewModel.sceneName)
                params.putString("type", playerViewModel.mediaCategory)
            }
            21 -> {
                val params = p1 as Bundle
                // The scaleX value is sent as its string form, for example "1.5".
                val type = (target as CarouselScale).scaleX.toString()
                params.putString("type", type)
            }
            22 -> {
                val subtitleList = p1 as List<SubtitleBean>?
                val handler = target as SubtitleViewHandler
                // A dismissed handler ignores the result, so no tracks are added after dismissal.
                if (!handler.dismissed) {
                    // Emptiness is checked before the "none" entry is inserted, because the insert
                    // makes the list non-empty.
                    val wasEmpty = handler.tracks.isEmpty()
                    val noneLabel = AppHolder.appContext().getString(R.string.none_subtitle)
                    val noneTrack = TrackInfo(-100, noneLabel, 0)
                    // The "none" entry with id -100 is always put at the front and becomes the
                    // selected track when selectedIndex is already -100.
                    handler.tracks.add(0, noneTrack)
                    if (handler.selectedIndex == -100) {
                        handler.selectedTrack = noneTrack
                    }
                    // On a first load the "disable" entry with id -200 is appended and made the
                    // default. Starting empty with 2 subtitles gives none, disable, sub1, sub2.
                    if (wasEmpty) {
                        val disabledLabel = AppHolder.appContext().getString(R.string.disable_subtitle)
                        val disabledTrack = TrackInfo(-200, disabledLabel, 0)
                        handler.tracks.add(disabledTrack)
                        handler.defaultTrack = disabledTrack
                    }
                    // Each subtitle becomes an entry with id -2 that carries its bean. A null list
                    // throws here, after the label entries have already been added.
                    subtitleList!!.forEach { subtitleBean ->
                        val track = TrackInfo(-2, subtitleBean.displayName, 0)
                        track.extractSubtitle = subtitleBean
                        handler.tracks.add(track)
                    }
                    handler.hidePopup()
                    handler.updateLabel()
                }
            }
            23 -> {
                val bean = p1 as SubtitleBean
                (target as MenuActionHandler).invoke(bean)
            }
            24 -> {
                val params = p1 as Bundle
                params.putString("type", "equalizer")
                params.putString("option", (target as EqualizerPreset).name)
            }
            25 -> {
                val params = p1 as Bundle
                params.putString("type", "reverb")
                params.putString("option", (target as ReverbPreset).srcName)
            }
            else -> {
                val index = p1 as Int
                val selector = target as TrackSettingsView
                // Only the upper bound is checked, so the index must be non-negative. An index
                // past the end changes nothing.
                if (selector.audioTracks.size > index) {
                    val track = selector.audioTracks[index] as TrackInfo
                    val trackIdx = track.trackIndex
                    // The stored selection and the selector's progress are both set to the track's
                    // own trackIndex, not to its position in the list.
                    selector.selectedTrackIndex = trackIdx
                    selector.trackSelector?.setProgress(trackIdx)
                    selector.binding.titleText.text = track.name
                }
            }
        }
        return Unit
    }
}
