/*
 * Starts one download for a parsed media item and records it both in memory and in the database.
 * invoke picks a direct Aria download when the item has one media URL, or an M3U8 VOD download
 * when it has several, then may create a companion audio task through createMergeAudioTask. Only
 * when a task id other than -1 comes back does it report the start, add a NovaTask (with a nested
 * audio NovaTask when there is one) to NovaDownloader.allTaskList, and insert DownloadTask2 rows.
 * The audio row points back to the video through parentTaskId. Any exception is caught, logged,
 * reported as a failed download and recorded in Crashlytics.
 */
package app.download2

import analytics.AnalyticsHolder
import android.os.Bundle
import android.webkit.MimeTypeMap
import app.util.UrlMatchers
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.VideoAddEventParams
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import parse.ParseInfo
import media.DownloadTask2
import storage.MediaStorageCompat.reportDownloadFail
import storage.MediaStorageCompat.reportDownloadStart
import storage.MediaStorageCompat.logEvent as reportDownloadGifStart

/**
 * Holds the parsed video item, the directory the file is written into, and an optional separate
 * audio item to download alongside it.
 */
class StartDownloadJob(
    private val task: ParseInfo,
    private val saveDir: File,
    private val audioTask: ParseInfo?,
) {
    /**
     * Order matters: the Aria task must exist before anything is reported, listed or stored, since
     * every later record carries its task id.
     */
    operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // applicationContext must already be set; otherwise the !! throws, and that exception
            // lands in the catch below as a reported download failure.
            val taskDao = MediaInfoDatabase.getInstance(NovaDownloader.applicationContext!!).mediaInfoDao()
            //下载任务是否创建成功
            val taskId = Ref.LongRef()
            taskId.element = -1L
            // Headers are built once from the page URL, referer, user agent and extra map, and are
            // applied to whichever Aria task is built below.
            val header = NovaDownloader.injectHttpOption(
                task.fromUrl,
                task.headerReferer,
                task.headerUserAgent,
                task.headerMap
            )
            // The same start time is stamped on the video NovaTask, on its audio NovaTask and on
            // both database rows.
            val startTime = System.currentTimeMillis()
            //分析文件类型
            val extension =
                MimeTypeMap.getFileExtensionFromUrl(task.sourceUrl)
            // Each file gets a fresh random name, so repeated downloads of one URL never collide
            // in saveDir. An empty extension, or one ending in "m3u" or "m3u8", leaves the name
            // with no suffix.
            val saveName = if (extension.isNullOrEmpty() || extension.endsWith("m3u") || extension.endsWith("m3u8")) {
                UUID.randomUUID().toString().replace("-".toRegex(), "")
            } else {
                val name = UUID.randomUUID().toString().replace("-".toRegex(), "")
                "$name.$extension"
            }
            val saveFile = File(saveDir, saveName)
            AnalyticsHolder.eventBus.logLazily { FileExtensionCallable(saveFile, extension, 1).invoke().toString() }
            // These defaults remain when no branch below sets them; mediaUrl ends up empty in the
            // M3U8 case.
            var mediaUrl = ""
            //音频任务信息
            var audioId = -1L
            var audioSourceUrl = ""
            var audioUrl = ""
            // Exactly one media URL means a direct download of that URL. An empty list matches
            // neither branch, so taskId stays -1 and the job stops at the check further down.
            if (task.mediaUrlList.size == 1) {
                mediaUrl = task.mediaUrlList[0]
                val create = NovaDownloader.invokeAriaDownload()
                    ?.load(mediaUrl)
                    ?.ignoreCheckPermissions()
                    ?.option(header)
                    ?.setFilePath(saveFile.absolutePath)
                    ?.create()
                // A null anywhere in the call chain (no Aria instance, or create returning null)
                // leaves the id at -1.
                taskId.element = create ?: -1L
                // The audio task is created only after the video task. When no audio info comes
                // back, its three fields are reset to their defaults.
                val audioInfo = NovaDownloader.createMergeAudioTask(audioTask, saveDir)
                if (audioInfo != null) {
                    audioUrl = audioInfo.audioUrl
                    audioId = audioInfo.audioTaskId
                    audioSourceUrl = audioInfo.sourceUrl
                } else {
                    audioSourceUrl = ""
                    audioUrl = ""
                    audioId = -1L
                }
                AnalyticsHolder.eventBus.logLazily { LogMessageSupplier(taskId, task, saveFile, 0).invoke().toString() }
            } else if (task.mediaUrlList.size > 1) {
                val option = M3U8VodOption()
                // Default ts URL conversion is turned off, and TsUrlConverter, which is handed the
                // parsed item, is set as the converter instead.
                option.setUseDefConvert(false)
                option.setVodTsUrlConvert(TsUrlConverter(1, task))
                // Only a positive totalSize is passed on as the expected file size; when the size
                // is unknown, this option is left unset.
                if (task.totalSize > 0L) {
                    option.setFileSize(task.totalSize)
                }
                // TsMergeDelegate is given the parsed item as the merge handler, and
                // ignoreFailureTs is set on the same option before the task is created.
                option.setMergeHandler(TsMergeDelegate(task))
                option.ignoreFailureTs()
                val create = NovaDownloader.invokeAriaDownload()
                    ?.load(task.sourceUrl)
                    ?.ignoreCheckPermissions()
                    ?.setFilePath(saveFile.absolutePath)
                    ?.option(header)
                    ?.m3u8VodOption(option)
                    ?.create()
                taskId.element = create ?: -1L
                val audioInfo = NovaDownloader.createMergeAudioTask(audioTask, saveDir)
                if (audioInfo != null) {
                    audioUrl = audioInfo.audioUrl
                    audioId = audioInfo.audioTaskId
                    audioSourceUrl = audioInfo.sourceUrl
                } else {
                    audioSourceUrl = ""
                    audioUrl = ""
                    audioId = -1L
                }
                AnalyticsHolder.eventBus.logLazily { "NovaDownloadTT:: download: 开始下载 m3u8:::  taskid::  " + taskId.element + " :::" + task.sourceUrl }
                // The single media URL is cleared in the M3U8 case, so the stored NovaTask carries
                // an empty mediaUrl.
                mediaUrl = ""
            }
            // Reports a failure and stops when no task was created. Past this point mediaUrlList
            // has at least one entry, so the [0] lookup below is in range.
            if (taskId.element == -1L) {
                reportDownloadFail(task.fromUrl, task.dataSource, "taskId == -1L")
                return
            }
            reportDownloadStart(task.fromUrl, task.dataSource)
            //step: 分析谷歌视频
            val from = task.fromUrl
            val firstMediaUrl = task.mediaUrlList[0]
            // A site start event is sent only when the page host contains "google" or "duckduckgo"
            // and the first media URL passes isMimeMedia. For example, a google host with a
            // matching URL gives site=Google, while any other host sends no event.
            val siteBundle = UrlMatchers.extractHost(from)?.let { host ->
                when {
                    host.contains("google") -> {
                        "Google"
                    }
                    host.contains("duckduckgo") -> {
                        "DuckDuckGo"
                    }
                    else -> {
                        null
                    }
                }
            }?.takeIf {
                UrlMatchers.isMimeMedia(firstMediaUrl)
            }?.let {
                Bundle().apply {
                    putString("site", it)
                }
            }
            if (null != siteBundle) {
                reportDownloadGifStart(siteBundle, "download_google_video_start")
            }
            // This is the in-memory record added to allTaskList. Its fileType comes from
            // getFileType, using the parsed type, the generated save name and the MIME type.
            val taskInfo = NovaTask()
            taskInfo.taskId = taskId.element
            taskInfo.mediaUrl = mediaUrl
            taskInfo.sourceUrl = task.sourceUrl
            taskInfo.fromUrl = task.fromUrl
            taskInfo.duration = task.duration
            taskInfo.thumbnailUrl = task.thumbnailUrl ?: ""
            taskInfo.downloadStartTime = startTime
            taskInfo.isGroupTask = false
            taskInfo.totalSize = task.totalSize
            taskInfo.fileType =
                NovaDownloader.getFileType(task.fileType, saveName, task.mimeType)
            taskInfo.name = task.name
            taskInfo.headerUserAgent = task.headerUserAgent
            taskInfo.headerReferer = task.headerReferer
            // The header map is copied into a new HashMap, so later changes to the parsed item's
            // map do not reach the NovaTask.
            taskInfo.headerMap = task.headerMap?.let { HashMap(it) }
            taskInfo.dataSource = task.dataSource
            taskInfo.mimeType = task.mimeType
            taskInfo.targetSavePath = task.targetSaveDirectory
            // An audio NovaTask is attached only when createMergeAudioTask returned a real id and
            // an audio item was given. Its fileType is fixed at 3 rather than derived through
            // getFileType.
            if (audioId != -1L && audioTask != null) {
                val audioNovaTask = NovaTask()
                audioNovaTask.taskId = audioId
                audioNovaTask.mediaUrl = audioUrl
                audioNovaTask.sourceUrl = audioSourceUrl
                audioNovaTask.fromUrl = audioTask.fromUrl
                audioNovaTask.duration = audioTask.duration
                audioNovaTask.thumbnailUrl = audioTask.thumbnailUrl ?: ""
                audioNovaTask.downloadStartTime = startTime
                audioNovaTask.isGroupTask = false
                audioNovaTask.totalSize = audioTask.totalSize
                audioNovaTask.fileType = 3
                audioNovaTask.name = audioTask.name
                audioNovaTask.headerUserAgent = audioTask.headerUserAgent
                audioNovaTask.headerReferer = audioTask.headerReferer
                audioNovaTask.headerMap = audioTask.headerMap?.let { HashMap(it) }
                audioNovaTask.dataSource = audioTask.dataSource
                audioNovaTask.mimeType = audioTask.mimeType
                taskInfo.audioTask = audioNovaTask
            }
            AppUtils.logEventWithBuilder("vp_4_2_2_dling_vid_add", VideoAddEventParams(2, taskInfo))
            // The task is added to the list before notifyListChanged, so listeners see it when
            // they are notified.
            NovaDownloader.allTaskList.add(taskInfo)
            NovaDownloader.notifyListChanged()
            // The persisted row is keyed by sourceUrl, task id and start time. Unlike the
            // NovaTask, it keeps the full mediaUrlList and the parsed item's own headerMap
            // reference.
            val db = DownloadTask2(task.sourceUrl, taskId.element, startTime)
            db.mediaUrlList = task.mediaUrlList
            db.fromUrl = task.fromUrl
            db.name = task.name
            db.thumbnailUrl = task.thumbnailUrl
            db.duration = task.duration
            db.totalSize = task.totalSize
            db.isGroup = false
            db.headerReferer = task.headerReferer
            db.headerUserAgent = task.headerUserAgent
            db.headerMap = task.headerMap
            db.dataSource = task.dataSource
            db.mimeType = task.mimeType
            db.fileType = NovaDownloader.getFileType(task.fileType, saveName, task.mimeType)
            db.targetSavePath = task.targetSaveDirectory
            AnalyticsHolder.eventBus.logLazily { MediaInfoCallable(db, 3).invoke().toString() }
            taskDao.insertMediaInfo(db)
            // The audio NovaTask was only attached when audioTask was non-null, so this check
            // keeps the !! below from throwing.
            if (taskInfo.audioTask != null) {
                val audio = DownloadTask2(audioTask!!.sourceUrl, audioId, startTime)
                // Links the stored audio row back to the video task's id.
                audio.parentTaskId = taskId.element
                audio.mediaUrlList = audioTask.mediaUrlList
                audio.fromUrl = audioTask.fromUrl
                audio.name = audioTask.name
                audio.thumbnailUrl = audioTask.thumbnailUrl
                audio.duration = audioTask.duration
                audio.totalSize = audioTask.totalSize
                audio.isGroup = false
                audio.headerReferer = audioTask.headerReferer
                audio.headerUserAgent = audioTask.headerUserAgent
                audio.headerMap = audioTask.headerMap
                audio.dataSource = audioTask.dataSource
                audio.fileType = 3
                audio.mimeType = audioTask.mimeType
                AnalyticsHolder.eventBus.logLazily { MediaInfoCallable(audio, 4).invoke().toString() }
                taskDao.insertMediaInfo(audio)
            }
        } catch (e: Exception) {
            // Every exception raised above ends here, including one from the context !! or from a
            // DAO insert. List entries and rows added before the failure are left in place.
            AnalyticsHolder.eventBus.logLazily { ExceptionCallable(1, e).invoke().toString() }
            var message = e.message
            // keep only the first 30 characters of the message
            if (message != null && message.length > 30) {
                message = message.substring(0, 30)
            }
            reportDownloadFail(task.fromUrl, task.dataSource, "download exception e=$message")
            // The source URL is set as a custom key before recordException, so the recorded report
            // carries it.
            FirebaseCrashlytics.getInstance().setCustomKey("url", task.sourceUrl)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
