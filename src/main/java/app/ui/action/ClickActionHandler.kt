/*
 * Routes click, permission and result callbacks from many screens through one Function1, where
 * caseId picks the branch and target and argument carry that branch's receiver and extra data.
 * Each branch casts param, target and argument to the types it expects, so a handler built with
 * the wrong objects throws ClassCastException only when invoked. The permission branches (1, 2 and
 * 18) go on only when the AccessResult is non-null and granted, and otherwise show NoticeDialog
 * type 2. The media branches filter or rebuild an adapter's current list, find the clicked item
 * and pass the list plus a start index to a player launcher. A private extension at the end serves
 * branch 9.
 */
package app.ui.action

import android.content.Context
import com.synerix.android.vidma.player.R
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.access.AccessResult
import app.apk.ApkFileAction
import app.media4.CompositeFactory
import app.data.NetworkStreamBean
import app.data.RecentlyPlayBean
import app.dialog.RateDialog
import ui.DialogUtils
import app.ui.callback.DispatchCallback as ActionCallback
import app.holder.RunnerHolder
import app.player.callbacks.TypeEventData as FamilyApp
import app.player.callbacks.MultiListener as FamilyAppAdapter
import app.tls.AppHelper
import app.tls.DownloadedTaskOpener
import app.library.ui.AudioAdapter
import app.library.ui.AudioListFragment
import app.library.ui.BaseRecyclerFragment
import app.ixviren.parseResultForwarder
import app.home.ui.GridFragment as MediaPicker
import app.media.menu.MediaTypeEntry
import app.media3.FolderInfo as MediaGroup
import app.media3.MediaInfo2
import app.media2.GlobalConfig
import app.notice.ActionAdapter
import app.notice.NoticeDialog
import app.player.tracks.TrackSettingsView as OptionSelector
import app.web.parent.BrowserWebView as PageItem
import app.download4.OnlineFragment as ParseController
import app.settings2.VideoLauncherSettings
import core.AppCoroutines
import app.search2.WebSearchUtils
import app.stream.StreamLauncher
import android.os.Handler
import app.ui.task.TaskAction
import app.video2.NetworkStreamFragment as NetworkStreamHistory
import app.video2.DownloadProgressAdapter as RecentPlayAdapter
import app.video2.RecentPlayFragment
import app.video2.DownloadViewHolder as RecentPlayViewHolder
import database.DatabaseProvider
import app.video2.VideoListAdapter
import app.video2.VideoListFragment
import android.os.Looper
import app.widget.MessageDialog
import app.ui.media.MenuActionHandler as TextCallback
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import free.video.downloader.converter.music.downloading.DownloadingActivity
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import free.video.downloader.converter.music.main.WebMainActivity
import free.video.downloader.converter.music.web.ui.WebFragment
import free.video.downloader.converter.music.web.webview.WebViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Several callbacks share this class; caseId selects which one runs.
class ClickActionHandler(
    private val target: Any?,
    private val caseId: Int,
    private val argument: Any?
) : Function1<Any?, Unit> {
    /**
     * param is the value the caller's callback delivers, and its type depends on caseId; any
     * caseId outside 0 to 18 falls to the last branch.
     */
    override fun invoke(param: Any?) {
        when (caseId) {
            // Rating result from RateDialog, which TipDialogAction builds with this case: target
            // is the dialog and argument is the host activity.
            0 -> {
                val rating = param as Int
                // Only a 5 sets isLaunchTracked and opens the store listing built from the app's
                // own package name; any other value goes to the feedback screen with that rating
                // and the source "rating".
                if (rating == 5) {
                    GlobalConfig.isLaunchTracked = true
                    val fragment = target as RateDialog
                    val context = fragment.context
                    val packageName = fragment.requireContext().packageName
                    AppHelper.openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
                } else {
                    FeedbackLauncher.openFeedback(argument as FragmentActivity, rating, "rating")
                }
            }
            // Permission result before opening a finished download: target is the task and
            // argument is the Context.
            1 -> {
                val state = param as AccessResult?
                val task = target as NovaTask
                val context = argument as Context
                // A null result counts as denied, the same as granted being false.
                if (state != null && state.granted) {
                    // Only fileType 4 is opened here; other types are still marked visited below.
                    if (task.fileType == 4) {
                        val contentType = task.mimeType
                        RunnerHolder.runner.run(TaskAction(task, 1, contentType))
                        task.localUri?.let { filePath ->
                            if (contentType != null && contentType.contains("android.package", false)) {
                                val path = if (URLUtil.isContentUrl(filePath)) {
                                    filePath
                                } else {
                                    Uri.parse(filePath).path
                                }
                                if (path != null) {
                                    // The same code 7 goes to ApkFileAction and ActionAdapter, so
                                    // the OK button runs this action, while cancel has no action.
                                    val installAction = ApkFileAction(context, false, path, 7)
                                    val builder = MessageDialog(context)
                                    builder.title = context.getString(R.string.app_signatures)
                                    builder.message = path
                                    builder.firstButtonText = context.getString(R.string.common_str_ok)
                                    builder.firstButtonAction = ActionAdapter(7, installAction)
                                    builder.secondButtonText = context.getString(R.string.common_str_cancel)
                                    builder.secondButtonAction = null
                                    if (!builder.isShowing) {
                                        DialogUtils.show(builder)
                                    }
                                }
                            } else {
                                // localUri is a file URI; the opener takes the file's path.
                                AppHelper.openFileWithChooser(context, Uri.parse(filePath).path ?: filePath, contentType, false)
                            }
                        }
                    }
                    // Marked visited whenever permission is granted, even when nothing was opened
                    // because localUri was null or fileType was not 4.
                    NovaDownloader.visitRecordManager.markTaskVisited(task.taskId)
                } else {
                    // On denial the task status is set to 0 and the notice dialog is shown.
                    task.setStatus(0)
                    DialogUtils.show(NoticeDialog(context, 2))
                }
            }
            // Relays a permission result to a DispatchCallback: false means granted, and true
            // means denied after the notice dialog, whose Context comes from target.
            2 -> {
                val state = param as AccessResult?
                val callback = argument as ActionCallback
                if (state != null && state.granted) {
                    callback.invoke(false)
                } else {
                    DialogUtils.show(NoticeDialog(target as Context, 2))
                    callback.invoke(true)
                }
            }
            // Request for a new web window: param says whether it is a popup, and argument is the
            // Message passed on to the fragment.
            3 -> {
                val isPopup = param as Boolean
                (target as WebFragment).openNewWindow(isPopup, argument as Message)
            }
            // Icon path for a web page. The label lookup and update are posted to the main looper
            // so the view change runs on the UI thread; if no label matches the page, nothing
            // changes.
            4 -> {
                val iconPath = param as String
                val handler: Handler? = Handler(Looper.getMainLooper())
                if (handler != null) {
                    handler.post { WebViewGroup.findLabelByWebView(target as WebViewGroup, argument as PageItem)?.let { (target as WebViewGroup).updateLabel(it, iconPath) } }
                }
            }
            // Adds the entrance string from target and the media type from argument to the
            // caller's Bundle in place; nothing is returned, so the caller keeps the filled
            // bundle.
            5 -> {
                val bundle = param as Bundle
                bundle.putString("entrance", target as String)
                bundle.putString("type", (argument as MediaTypeEntry).type)
            }
            // Uses the folder's name as the picker's new keyword; param is ignored.
            6 -> {
                val item = (argument as MediaGroup).name
                (target as MediaPicker).onKeywordChanged(item)
            }
            // onText fires only when the new path differs from the string in target, so choosing
            // the current value again does nothing.
            7 -> {
                val path = param as String
                if (!((target as String).contentEquals(path))) {
                    (argument as TextCallback).onText(path)
                }
            }
            // Item click in an audio list: plays the items of the adapter's current list whose
            // mediaType is 3.
            8 -> {
                val video = param as MediaInfo2
                val fragment = target as BaseRecyclerFragment
                // Nothing happens when the fragment is not added or has no activity.
                if (fragment.isAdded) {
                    fragment.activity?.let { activity ->
                        val adapter = argument as AudioAdapter
                        val items = adapter.currentList
                        val videos = ArrayList<Any?>()
                        for (item in items) {
                            if ((item as MediaInfo2).mediaType == 3) {
                                videos.add(item)
                            }
                        }
                        // A clicked item missing from the filtered list gives -1, and playback
                        // then starts at 0. Example: mediaTypes [3, 1, 3] with the last item
                        // clicked give two items and start index 1.
                        val videoIndex = videos.indexOf(video)
                        if (videos.isNotEmpty()) {
                            val startIndex = if (videoIndex < 0) 0 else videoIndex
                            CompositeFactory.openMusicPlayer(activity, adapter.sortType, videos, startIndex, false)
                        }
                    }
                }
            }
            // Passes param as the tab and argument as the site URL to handleAction below.
            9 -> {
                val status = param as Int
                (target as DownloadingActivity).handleAction(status, argument as String)
            }
            // Parse state update: target is the completion callback and argument is the page URL.
            10 -> {
                val dto = param as ParserStateBean<*>
                val state = dto.parsingState
                val callback = target as Function2<Boolean, List<*>?, Unit>
                // Ordinal 1 forwards the result on an IO coroutine, and ordinal 2 reports failure
                // with false and null; other states are ignored, so the callback waits for a later
                // update.
                when (state.ordinal) {
                    1 -> {
                        val url = argument as String
                        GlobalScope.launch(Dispatchers.IO) { parseResultForwarder(dto, url, callback) }
                    }
                    2 -> callback.invoke(false, null)
                }
            }
            // Only a param of 2 opens the "tiktok" video search page with argument as the link;
            // other values are ignored.
            11 -> {
                if ((param as Int) == 2) {
                    val host = WebSearchUtils.videoSearchUrl("tiktok")
                    val link = argument as String
                    (target as ParseController).openWebPage(host, link)
                }
            }
            // Recent-play click: rebuilds every row as a MediaInfo2 and starts the video player at
            // the clicked row.
            12 -> {
                val item = param as RecentlyPlayBean
                val videos = ArrayList<Any?>()
                var selectedIndex = 0
                val adapter = target as RecentPlayAdapter
                // selectedIndex keeps the last row equal to item and stays 0 when no row matches.
                adapter.currentList.forEachIndexed { index, recent ->
                    val models = recent as RecentlyPlayBean
                    if (item == models) {
                        selectedIndex = index
                    }
                    val bean = MediaInfo2()
                    bean.id = models.mediaId
                    bean.durationMs = models.durationMs
                    bean.sourceType = models.width
                    bean.displayName = models.displayName
                    bean.flags = models.height
                    bean.localPathString = models.localPath
                    val uriStr = models.uri
                    // A null or empty URI string leaves bean.uri unset.
                    if (!TextUtils.isEmpty(uriStr)) {
                        bean.uri = Uri.parse(uriStr)
                    }
                    videos.add(bean)
                }
                // An empty adapter list launches nothing.
                if (videos.isNotEmpty()) {
                    val binding = (argument as RecentPlayFragment).binding
                    VideoLauncherSettings.startVideoActivity(binding.videoRV.context, "recent_play", "home_video", videos as List<MediaInfo2>, true, selectedIndex)
                }
            }
            // Same rule as case 7: the callback runs only for a path that differs from target.
            13 -> {
                val path = param as String
                if (!((target as String).contentEquals(path))) {
                    (argument as TextCallback).onText(path)
                }
            }
            // Like case 8, but it plays mediaType 1 items through the video launcher with the
            // source "general".
            14 -> {
                val video = param as MediaInfo2
                val fragment = target as VideoListFragment
                if (fragment.isAdded) {
                    fragment.activity?.let { activity ->
                        val adapter = argument as VideoListAdapter
                        val items = adapter.currentList
                        val videos = ArrayList<Any?>()
                        for (item in items) {
                            if ((item as MediaInfo2).mediaType == 1) {
                                videos.add(item)
                            }
                        }
                        val selectedIndex = videos.indexOf(video)
                        if (videos.isNotEmpty()) {
                            val startIndex = if (selectedIndex >= 0) selectedIndex else 0
                            VideoLauncherSettings.startVideoFromList(activity, videos as List<MediaInfo2>, startIndex, "general", "home_video")
                        }
                    }
                }
            }
            // Network stream click: stamps updateTime, moves the item to the top of the history,
            // opens the stream, saves the item and closes the bookmark dialog.
            15 -> {
                val item = param as NetworkStreamBean
                item.updateTime = System.currentTimeMillis()
                val history = target as NetworkStreamHistory
                val index = history.items.indexOf(item)
                // Index 0 is already on top and -1 means absent, so only a positive index moves.
                // Example: index 3 is removed, reinserted at 0 and reported with
                // notifyItemMoved(3, 0).
                if (index > 0) {
                    val items = history.items
                    items.remove(item)
                    items.add(0, item)
                    history.adapter?.notifyItemMoved(index, 0)
                }
                StreamLauncher.start((argument as RecyclerView).context, item.url, false)
                // The database update runs on an IO coroutine in the app-wide scope, so it does
                // not depend on this screen and may finish after the stream starts.
                AppCoroutines.appScope.launch(Dispatchers.IO) { DatabaseProvider.getDatabase().networkStreamDao().update(item) }
                history.bookmarkDialog?.dismiss()
            }
            // A negative bindingAdapterPosition, meaning the row is no longer bound, is ignored,
            // and rows with a null uri never reach the adapter's click listener.
            16 -> {
                val pos = (target as RecentPlayViewHolder).bindingAdapterPosition
                if (pos >= 0) {
                    val adapter = argument as RecentPlayAdapter
                    val item = adapter.getItem(pos) as RecentlyPlayBean
                    if (item.uri != null) {
                        adapter.clickListener?.invoke(item)
                    }
                }
            }
            // Opens the link of the entry in argument from the adapter's owner, which must be a
            // HouseFamilyActivity, then logs an event that carries the entry.
            17 -> {
                val adapter = target as FamilyAppAdapter
                val model = argument as FamilyApp
                val path = model.link
                AppHelper.openUrl(adapter.owner as HouseFamilyActivity, path)
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_1_6_3_setting_family_install", ActionCallback(17, model))
            }
            // Permission result before opening a download from the web main screen: as in case 1,
            // the task is marked visited only when permission is granted, and opening goes through
            // DownloadedTaskOpener.
            18 -> {
                val result = param as AccessResult?
                val activity = target as WebMainActivity
                if (result != null && result.granted) {
                    val novaTask = argument as NovaTask
                    DownloadedTaskOpener.openDownloadedTask(activity, novaTask)
                    NovaDownloader.visitRecordManager.markTaskVisited(novaTask.taskId)
                } else {
                    DialogUtils.show(NoticeDialog(activity, 2))
                }
            }
            else -> {
                // param indexes the IntArray in target. Example: index 2 of [0, 1, 3] yields 3,
                // which becomes stretchMode and is applied to the track selector before the
                // selection state refreshes; an index outside the array throws.
                val selectedIndex = param as Int
                val newValue = (target as IntArray)[selectedIndex]
                val manager = argument as OptionSelector
                manager.stretchMode = newValue
                manager.trackSelector?.applyAspectRatio(newValue)
                manager.updateSelectionState()
            }
        }
    }
}

/**
 * A tutorial page change seen from the downloads screen: as its "go to download" does, the screen
 * closes and the home screen is asked to open the download page on tab [initialTab] for [siteUrl].
 */
private fun DownloadingActivity.handleAction(initialTab: Int, siteUrl: String) {
    // finishAffinity closes this activity and the ones below it in the task that share its
    // affinity, and only then is the navigation request set on the LiveData; setting value
    // directly has to happen on the main thread.
    finishAffinity()
    @Suppress("UNCHECKED_CAST")
    (GlobalConfig.resultLiveData as androidx.lifecycle.MutableLiveData<Any?>).value = app.home.ui.NavAction(app.home.ui.NavDestination.GOTO_DOWNLOAD, Pair(siteUrl, initialTab))
}
