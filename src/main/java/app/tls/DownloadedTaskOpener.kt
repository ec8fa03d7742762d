/*
 * Chooses how to open one finished download from its fileType. openTaskInList is the entry point
 * when a list of downloads is at hand. For fileType 1 and 3 it calls openWithPlaylist, which turns
 * the downloads of the same type into MediaInfo2 items through buildMediaItem and passes them,
 * with a start index, to a PlaylistAction. openDownloadedTask opens a single task with no
 * playlist, and openWithPlaylist falls back to it when it finds nothing to play. Every method is
 * @JvmStatic, so Java code calls it on the object without INSTANCE.
 */
package app.tls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.AnalyticsHolder
import app.util.AnalyticsLogger
import app.analytics2.LinkType
import app.media3.MediaInfo2
import app.media4.CompositeFactory
import app.settings2.VideoLauncherSettings
import app.ui.action.ActionHandler
import app.ui.action.ClickActionHandler
import app.ui.action.TipDialogAction
import app.util.FileUtils
import app.util.UrlMatchers
import callbacks.PlaylistAction
import com.synerix.android.downloader.db.task.NovaTask
import free.video.downloader.converter.music.view.activity.ImgPreviewActivity
import java.util.regex.Pattern

/**
 * Opens a finished download the way its file type asks: videos and audio in the player with the
 * other downloads of that type as the playlist, photos in the preview, other files through the
 * system. Taken out of the AppHelper bucket (its callers named it AppHelper.openTaskInList /
 * openDownloadedTask), so that the rest of AppHelper does not wait for the player and dialog
 * classes these need.
 */
object DownloadedTaskOpener {
        @JvmStatic
        fun openTaskInList(context: Context, task: NovaTask, list: List<NovaTask>?, fromSource: String?) {
            // A fileType outside 1 to 4 matches no branch, so nothing opens.
            val fileType = task.fileType
            when (fileType) {
                // A null fromSource reaches TipDialogAction as an empty string.
                1 -> openWithPlaylist(context, task, list, 1, TipDialogAction(context, 1, fromSource.orEmpty()))
                2 -> openDownloadedTask(context, task)
                3 -> openWithPlaylist(context, task, list, 3, ActionHandler(1, context))
                4 -> FileUtils.runAsync(context, task.localUri, ClickActionHandler(task, 1, context))
            }
        }

        @JvmStatic
        fun openDownloadedTask(context: Context, task: NovaTask) {
            // Unlike openTaskInList, this opens the task alone: fileType 1 and 3 get a one-item
            // list that starts at index 0.
            val fileType = task.fileType
            when (fileType) {
                1 -> {
                    val mediaInfo = buildMediaItem(task, 1)
                    VideoLauncherSettings.startVideoFromList(context, listOf(mediaInfo), 0, "recent_download", "downloaded")
                }
                2 -> {
                    val localUri = task.localUri ?: ""
                    val dataSource = task.dataSource
                    val fromUrl = task.fromUrl
                    val linkType = LinkType.COMMON
                    // The first dataSource prefix that matches picks the event name. Matching is
                    // case-sensitive (ignoreCase = false), so "Common_x" and a null dataSource
                    // both give action_video_play_unknown.
                    val playAction: String = if ((dataSource != null && dataSource.startsWith("common", false))) {
                        "action_video_play"
                    } else if ((dataSource != null && dataSource.startsWith("single", false))) {
                        "action_fit_video_play"
                    } else if ((dataSource != null && dataSource.startsWith("timeline", false))) {
                        "action_fit2_video_play"
                    } else if ((dataSource != null && dataSource.startsWith("link_parse", false))) {
                        "action_fit3_video_play"
                    } else if ((dataSource != null && dataSource.startsWith("adapter_unite", false))) {
                        "action_fit4_video_play"
                    } else {
                        "action_video_play_unknown"
                    }
                    // The events are skipped only for a pinterest host whose fromUrl fails the
                    // pattern (flag 2 is Pattern.CASE_INSENSITIVE); any other host, or none, logs
                    // both.
                    val urlHost: String? = UrlMatchers.extractHost(fromUrl)
                    // Pinterest links are only counted when they point at a pin page
                    if ((urlHost != null && urlHost.contains("pinterest", false)) && !Pattern.compile("https?://www\\.pinterest\\.com\\/pin\\/\\d+\\b", 2).matcher(fromUrl ?: "").find()) {
                    } else {
                        val host = UrlMatchers.extractHost(fromUrl)
                        // Each event gets its own Bundle with the same site value: one under the
                        // dataSource-specific name and one under action_all_video_play.
                        val params = Bundle()
                        params.putString("site", host)
                        AnalyticsLogger.logEvent(params, playAction)
                        val basicParams = Bundle()
                        basicParams.putString("site", host)
                        AnalyticsLogger.logEvent(basicParams, "action_all_video_play")
                    }
                    val intent = Intent(context, ImgPreviewActivity::class.java)
                    intent.putExtra("path", localUri)
                    AnalyticsHolder.eventBus.logLazily { "ImgPreviewTT:: start: uri: $localUri" }
                    // Only an Activity can start for a result, so the preview's result comes back
                    // to the caller only in that case.
                    if (context is Activity) {
                        context.startActivityForResult(intent, 4097)
                    } else {
                        context.startActivity(intent)
                    }
                }
                3 -> {
                    val media = buildMediaItem(task, 3)
                    CompositeFactory.openMusicPlayer(context, "downloader", listOf(media), 0, false)
                }
                4 -> FileUtils.runAsync(context, task.localUri, ClickActionHandler(task, 1, context))
            }
        }

        @JvmStatic
        fun buildMediaItem(task: NovaTask, mediaType: Int): MediaInfo2 {
            // The item is located only through uri, parsed from localUri or from an empty string
            // when localUri is null; the local path string is always left empty.
            val mediaInfo = MediaInfo2()
            mediaInfo.id = task.taskId
            mediaInfo.title = task.name
            mediaInfo.displayName = task.name ?: ""
            mediaInfo.localPathString = ""
            mediaInfo.mediaType = mediaType
            // The duration is multiplied by 1000 into durationMs, e.g. 12 becomes 12000.
            mediaInfo.durationMs = (task.duration * 1000L).toLong()
            val localUri = task.localUri
            mediaInfo.uri = Uri.parse(localUri ?: "")
            return mediaInfo
        }

        @JvmStatic
        fun openWithPlaylist(context: Context, task: NovaTask, list: List<NovaTask>?, mediaType: Int, action: PlaylistAction) {
            // Only downloads whose fileType equals the task's enter the playlist, in list order;
            // currentItem keeps the item built for the task itself.
            val dataList = ArrayList<MediaInfo2>()
            var currentItem: MediaInfo2? = null
            // Example: list [A(1), B(3), C(1)] with task C of type 1 gives dataList [A, C] and
            // index 1.
            list?.forEach { item ->
                if (item.fileType == task.fileType) {
                    val media = buildMediaItem(item, mediaType)
                    if (item == task) {
                        currentItem = media
                    }
                    dataList.add(media)
                }
            }
            var targetIndex = -1
            val current = currentItem
            if (current != null && dataList.contains(current)) {
                targetIndex = dataList.indexOf(current)
            }
            // A null list, or one with no download of this type, falls back to opening the task
            // alone.
            if (dataList.isEmpty()) {
                openDownloadedTask(context, task)
                return
            }
            // If the task was not in the list, playback starts at the first item.
            if (targetIndex < 0) {
                targetIndex = 0
            }
            action.invoke(dataList, targetIndex)
        }
}
