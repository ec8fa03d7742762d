/*
 * Keeps the app's download list in memory and in step with the Aria download library, the
 * media_info database and device storage. download hands parsed media to StartDownloadJob on IO
 * and then calls fetchAll, which rebuilds allTaskList from the rows and hangs each audio row on
 * its video row's task as audioTask. The task callbacks (taskStart, taskRunning, taskFail,
 * taskComplete and the rest) take Aria DownloadTask objects and copy progress into the list
 * through updateTaskInfo. When a file finishes, checkToCompleteOrMerge merges a finished video and
 * audio pair and calls handleComplete, which moves the result to its final place and updates the
 * row. allTaskList, wifiPauseList, the LiveData fields and MediaInfoDatabase.audioTaskMap are
 * shared by the main thread, IO coroutines and those callbacks, and applicationContext must be set
 * first because nearly every method reads it with !!.
 */
package com.synerix.android.downloader

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import applog.AppLogger
import cache.CacheDirProvider
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.AriaManager
import com.arialyy.aria.core.common.HttpOption
import com.arialyy.aria.core.download.DownloadReceiver
import com.arialyy.aria.core.download.M3U8Entity
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.arialyy.aria.core.task.AbsTask
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.exception.AriaException
import com.arialyy.aria.http.HttpUrlConfig
import app.download2.HtmlRedirectInterceptor
import app.download2.StartDownloadJob
import com.arialyy.aria.util.FileUtil
import com.arialyy.aria.util.NetUtils
import com.synerix.android.downloader.bean.AudioTaskIdBean
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.meidalibs.bean.MediaInfo
import com.synerix.android.meidalibs.tool.AvUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import settings.AlbumDownloadSetting
import settings.WifiOnlySetting
import app.util3.AppHelpers
import com.synerix.android.appcontext.AppContextHolder
import com.bumptech.glide.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import analytics.AnalyticsHolder
import app.media.MediaUtils
import media.DownloadTask2
import merge.MergeState
import media.TaskDao
import storage.MediaStorageCompat
import merge.VideoAudioMerger
import parse.ParseInfo
import record.DownloadRecordManager
import app.download3.TaskVisitMarker
import app.storage.StorageAccess
import text.TextHelper
import app.util.AnalyticsLogger
import app.util.FileUtils
import utils.IdUtils
import app.util.MimeTypes
import web.UserAgentHolder
import java.io.File
import java.math.BigInteger
import java.net.URL
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The MIME type of a finished file: the one its extension names, else [fallback] (the parser's).
 */
private fun MediaUtils.resolveMimeType(file: File, fallback: String): String {
    // The extension is lowercased so either case matches: "clip.MP4" gives "mp4" and so
    // "video/mp4". A name with no dot, or an extension MimeTypeMap does not know, returns
    // [fallback] instead.
    val ext = file.extension.lowercase()
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)?.takeIf { ext.isNotEmpty() } ?: fallback
}

object NovaDownloader {

    /**
     * Prefix of every log line built here, including the describe* builders at the end of the
     * object.
     */
    const val PARENT_TAG = "NovaDownloadTT"

    //是否重复检测任务列表
    var repeatQuery = false

    /**
     * The Application given to initAria; genFailMsg and waitForComplete read it, and genFailMsg
     * reports "context is null" while it is unset.
     */
    var context: Application? = null

    /**
     * The lazy managers, the database lookups and the file queries read this with !!, so it must
     * be set before any of them is touched, or they throw NullPointerException.
     */
    var applicationContext: Context? = null

    /**
     * Relative folder used by getVideoPublicDir and, in saveToPublicDir, as the public folder when
     * a task has no targetSavePath.
     */
    private const val PUBLIC_DIR = "VidmaPalyer/Download"
    /**
     * Tasks that pauseAllTaskBecauseWifiDisconnect stopped; resumeTaskBecauseWifiConnect resumes
     * and clears them, and pauseTask removes a task, so one paused by hand is not restarted on
     * reconnect. Being copy-on-write, iteration works on a snapshot while other threads add or
     * remove.
     */
    private val wifiPauseList = CopyOnWriteArrayList<NovaTask>()
    /**
     * One NovaTask per main media_info row, with any audio part held in its audioTask and not
     * listed on its own. fetchAll rebuilds it, delete removes from it, and the callbacks find
     * tasks in it by taskId.
     */
    val allTaskList by lazy { CopyOnWriteArrayList<NovaTask>() }
    /**
     * Receives a sorted copy of allTaskList from notifyListChanged, never the live list.
     */
    val updateAllData by lazy { MutableLiveData<CopyOnWriteArrayList<NovaTask>>() }
    /**
     * Set by notifyItemChanged with setValue, carrying the progress of one running task without
     * resending the whole list.
     */
    var singleDataChanged = MutableLiveData<NovaTask>()
    /**
     * Latest state passed to onStatusDataChanged by the task callbacks.
     */
    var statusDataChanged = MutableLiveData<MergeState>()
    /**
     * Posted once handleComplete has moved a finished file to its final place and updated its row.
     */
    val completeTaskReminder by lazy { MutableLiveData<Unit>() }
    val removeTaskReminder by lazy { MutableLiveData<List<NovaTask>>() }

    /**
     * update() is called after completions, moves and deletes; handleMoveToPrivate also uses its
     * context and its privateFolderHasNewFile flag.
     */
    val downloadRecordManager by lazy { DownloadRecordManager(applicationContext!!) }
    val visitRecordManager by lazy { TaskVisitMarker(applicationContext!!) }
    val wifiOnlyConfig by lazy { WifiOnlySetting(applicationContext!!) }

    /**
     * Its downloadToAlbum value decides in saveToPublicDir whether files go to the download folder
     * or through the public-folder branch, and in renameDownloadTask whether a renamed file is
     * rescanned.
     */
    val downloadLocationConfig by lazy {
        AlbumDownloadSetting(applicationContext!!)
    }

    //aria 回调忽略的时间
    var lastUpdateTime = 0L

    //更新信息频率
    private const val UPDATE_INTERVAL = 1000L

    //是否调试模式
    var DEBUG = false

    /**
     * True between registerDownloadListener and unregisterDownloadListener; while it is false,
     * each invokeAriaDownload call registers the listener again.
     */
    var couldDestroyAria = false

    /**
     * Only builds the path, the public Movies folder plus PUBLIC_DIR; nothing here creates the
     * folder.
     */
    fun getVideoPublicDir(isShortCut: Boolean = false): String {
        val publicDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                .path
        return "$publicDir/${PUBLIC_DIR}"
    }

    /**
     * Keeps the Application in context, initializes Aria and installs HtmlRedirectInterceptor as
     * Aria's HTTP redirect interceptor. applicationContext is not set here.
     */
    fun initAria(context: Application) {
        this.context = context
        Aria.init(context)
        HttpUrlConfig.setHttpDirectIntercept(HtmlRedirectInterceptor())
    }

    /**
     * True once Aria has an AriaManager instance; invokeAriaDownload uses this to initialize Aria
     * lazily from applicationContext.
     */
    fun hasInitDownload(): Boolean {
        return AriaManager.getInstance() != null
    }

    /**
     * Every Aria call in this object goes through here: Aria is initialized if it has no manager
     * yet, the listener is registered while couldDestroyAria is false, and the receiver returned
     * is bound to this object.
     */
    fun invokeAriaDownload(): DownloadReceiver? {
        if (!hasInitDownload()) {
            Aria.init(applicationContext)
        }
        if (!couldDestroyAria) {
            // The listener proxy is registered with the first download call, so task events reach
            // the task list even when nothing registered it at start.
            registerDownloadListener()
        }
        return Aria.download(this)
    }

    /**
     * Reads the limit from Aria's download config, so Aria must already be initialized.
     */
    fun getMaxTaskNum(): Int {
        return Aria.get(applicationContext).getDownloadConfig().getMaxTaskNum()
    }

    /**
     * Zero or negative limits are ignored and the current setting is kept.
     */
    fun setMaxTaskNum(maxTaskNum: Int) {
        if (maxTaskNum <= 0) {
            return
        }
        Aria.get(applicationContext).getDownloadConfig().setMaxTaskNum(maxTaskNum)
    }

    /**
     * For a row with a positive taskId, resumes its Aria task, group or single, with headers
     * rebuilt from the row; rows with taskId 0 or less are skipped.
     */
    private fun checkDownloadFile(tasks: DownloadTask2) {
        if (tasks.taskId > 0) {
            val headers = injectHttpOption(
                tasks.fromUrl,
                tasks.headerReferer, tasks.headerUserAgent,
                tasks.headerMap
            )
            val taskId: Long = tasks.taskId
            if (tasks.isGroup) {
                invokeAriaDownload()?.loadGroup(taskId)?.ignoreCheckPermissions()?.option(headers)?.resume(true)
            } else {
                invokeAriaDownload()?.load(taskId)?.ignoreCheckPermissions()?.option(headers)?.resume(true)
            }
        }
    }

    /**
     * Rebuilds allTaskList from every media_info row. It reads the database and, through
     * getNovaTask, may merge files and call handleComplete, all on the calling thread; only the
     * list notification and the callback are posted to Main.
     */
    fun fetchAll(callback: (() -> Unit)? = null) {
        val mediaInfoDao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
        val taskList: List<DownloadTask2> = mediaInfoDao.listAll()
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: query finished" }
        val completeList = ArrayList<DownloadTask2>()
        val audioList = ArrayList<DownloadTask2>()
        for (mediaInfo in taskList) {
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: mediaInfo: $mediaInfo" }
            // parentTaskId 0 marks a main task; any other value is the taskId of the video row
            // that this audio row belongs to.
            if (mediaInfo.parentTaskId == 0L) {
                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: main task" }
                completeList.add(mediaInfo)
            } else {
                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: audio task" }
                audioList.add(mediaInfo)
            }
            // Rows stored with fileType 0 get a type inferred in memory: image 2, audio tag 3,
            // anything else 1. The row in the database is not updated here.
            if (mediaInfo.fileType == 0) {
                when {
                    mediaInfo.isImg -> {
                        mediaInfo.fileType = 2
                    }
                    mediaInfo.isAudioTag -> {
                        mediaInfo.fileType = 3
                    }
                    else -> {
                        mediaInfo.fileType = 1
                    }
                }
            }
        }

        // link each audio task to its parent video task
        for (audioTask in audioList) {
            // The map is keyed by the video row object found here, and getNovaTask looks it up
            // with the same objects from taskList; an audio row whose parent is not among the rows
            // stays unlinked.
            val task = completeList.find { it.taskId == audioTask.parentTaskId }
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: match audio task" }
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: audioInfo: $audioTask" }
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: videoInfo: $task" }
            if (task != null) {
                MediaInfoDatabase.audioTaskMap[task] = audioTask
            }
        }
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: ,list count :: ${taskList.size}, $taskList" }

        // With no rows at all, Aria is told to remove all of its tasks as well.
        if (taskList.isEmpty()) invokeAriaDownload()?.removeAllTask(true)

        // Cleared and refilled on this thread, so readers on other threads may briefly see it
        // empty or partly filled.
        allTaskList.clear()

        for (it in taskList) {
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: item: $it" }
            // Rows with an empty name and all audio rows are skipped; an audio row shows up only
            // as the audioTask of its parent.
            if (it.name.isEmpty() || it.parentTaskId != 0L) {
                continue
            }
            allTaskList.add(getNovaTask(it))
        }
        // Posting to Main runs the callback on the main thread, after the list has been rebuilt
        // and the copy posted.
        GlobalScope.launch(Dispatchers.Main) {
            notifyListChanged()
            callback?.invoke()
        }
    }

    /**
     * Builds the NovaTask for one row and picks its starting status from the files on disk; for a
     * row with a linked audio row it recurses once to build the audio part.
     */
    private fun getNovaTask(it: DownloadTask2): NovaTask {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: getNovaTask: mediaInfo: $it" }

        val novaTask = NovaTask()
        novaTask.mimeType = it.resolveMimeType()
        novaTask.dataSource = it.dataSource
        novaTask.headerMap = it.headerMap?.let { HashMap(it) }
        novaTask.headerReferer = it.headerReferer
        novaTask.headerUserAgent = it.headerUserAgent
        novaTask.sourceUrl = it.sourceUrl
        novaTask.fromUrl = it.fromUrl
        novaTask.duration = it.duration
        novaTask.thumbnailUrl = it.thumbnailUrl ?: ""
        novaTask.name = it.name
        novaTask.taskId = it.taskId
        // getFileType keeps a stored type from 1 to 4 and otherwise infers one from the MIME type
        // and the name.
        novaTask.fileType = getFileType(it.fileType, it.name, it.resolveMimeType())

        // mediaUrl is set only when the row has exactly one media URL; with none or several it
        // stays empty.
        val m3u8Url = if (it.mediaUrlList.size == 1) it.mediaUrlList.firstOrNull() ?: "" else ""
        novaTask.mediaUrl = m3u8Url

        novaTask.hasVisited = it.visited == 1
        novaTask.downloadStartTime = it.downloadStartTime

        novaTask.downloadCompleteCount = it.downloadCompleteCount
        novaTask.targetSavePath = it.targetSavePath

        // fetchAll only puts main rows into audioTaskMap as keys, so the recursive call for an
        // audio row takes the else branch below.
        val audioTask = MediaInfoDatabase.audioTaskMap[it]
        if (audioTask != null) {
            novaTask.audioTask = getNovaTask(audioTask)
            // For a video with an audio part the finished check reads mediaUri, not localUri; a
            // non-empty file there gives both parts status 8, with the sizes taken from that file.
            val videoFile = FileUtils.queryFileInfo(applicationContext!!, it.mediaUri)
            if (videoFile != null && videoFile.exists && videoFile.size > 0) {
                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: ${novaTask.taskId} is complete" }
                novaTask.setStatus(8)
                novaTask.audioTask?.setStatus(8)
                novaTask.bytesSoFar = videoFile.size
                novaTask.totalSize = videoFile.size
                novaTask.localUri = it.localUri
                novaTask.isMergeSuccess = true
            } else {
                // Otherwise each part gets its status from its own file: 1 when the downloaded
                // file exists with data, 0 when it does not.
                val isExistVideo = isFileExist(it.localUri)
                if (isExistVideo) {
                    novaTask.localUri = it.localUri
                    novaTask.setStatus(1)
                } else {
                    novaTask.setStatus(0)
                }

                val isExistAudio = isFileExist(audioTask.localUri)
                if (isExistAudio) {
                    novaTask.audioTask?.localUri = audioTask.localUri
                    novaTask.audioTask?.setStatus(1)
                } else {
                    novaTask.audioTask?.setStatus(0)
                }

                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: getNovaTask: isExistVideo: $isExistVideo, isExistAudio: $isExistAudio" }
                // Both parts are on disk but unmerged, so the merge runs here, synchronously, and
                // handleComplete then moves the result. domain is the host of fromUrl, or empty
                // when fromUrl is not a valid URL; isMergeSuccess is set even when mergeVideoAudio
                // returns only the video path.
                if (isExistVideo && isExistAudio) {
                    // merge
                    val domain: String? = try {
                        URL(novaTask.fromUrl).host
                    } catch (exception: Exception) {
                        null
                    }
                    val path = mergeVideoAudio(
                        applicationContext!!,
                        it.name,
                        it.localUri,
                        audioTask.localUri,
                        domain ?: ""
                    )
                    novaTask.isMergeSuccess = true
                    novaTask.localUri = path
                    handleComplete(novaTask)
                }
            }
        } else {
            // A task without an audio part counts as finished, with status 8, when localUri names
            // an existing non-empty file. An audio row (parentTaskId not 0) with no file keeps the
            // status a new NovaTask starts with.
            val videoFile = FileUtils.queryFileInfo(applicationContext!!, it.localUri)
            if (videoFile != null && videoFile.exists && videoFile.size > 0) {
                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: fetchAll: ${novaTask.taskId} is complete" }
                novaTask.setStatus(8)
                novaTask.bytesSoFar = videoFile.size
                novaTask.totalSize = videoFile.size
                novaTask.localUri = it.localUri
            } else if (it.parentTaskId == 0L) {
                novaTask.setStatus(0)
            }
        }

        return novaTask
    }

    /**
     * Creates the Aria task for the audio part of a video and returns its URL and id. One fresh
     * tag is added to the source URL and to every audio URL. With an empty mediaUrlList the bean
     * holds an empty audioUrl and id -1; a null result from Aria also gives -1.
     */
    fun createMergeAudioTask(parseInfo: ParseInfo?, taskPath: File): AudioTaskIdBean? {
        if (parseInfo == null) {
            return null
        }
        val uuid: String = IdUtils.randomId()
        var audioUrl = ""
        val taggedUrl = addUrlTag(parseInfo.sourceUrl, uuid)
        var audioTaskId: Long = -1
        // The audio file gets a fresh random name from IdUtils inside taskPath/Audio, which is
        // created first.
        File(taskPath, "Audio").mkdirs()
        val audioPath = File(taskPath, "Audio/" + IdUtils.randomId())
        val header = injectHttpOption(
            parseInfo.fromUrl,
            parseInfo.headerReferer,
            parseInfo.headerUserAgent,
            parseInfo.headerMap
        )
        // A single URL is fetched as one plain file, with the parser's headers.
        if (parseInfo.mediaUrlList.size == 1) {
            val audioUrlSource = parseInfo.mediaUrlList[0]
            audioUrl = addUrlTag(audioUrlSource, uuid)
            audioTaskId = invokeAriaDownload()
                ?.load(audioUrl)
                ?.ignoreCheckPermissions()
                ?.option(header)
                ?.setFilePath(audioPath.absolutePath)
                ?.create()
                ?: -1
        } else if (parseInfo.mediaUrlList.size > 1) {
            // Several URLs become an M3U8 VOD task: default URL conversion is off, the converter
            // always returns these tagged URLs, failed segments are ignored, and the file size is
            // set only when the parser knew it. The task is keyed by the tagged source URL.
            val audioList = parseInfo.mediaUrlList.map {
                addUrlTag(it, uuid)
            }
            val option = M3U8VodOption()
            option.setUseDefConvert(false)
            option.setVodTsUrlConvert { _, _ -> audioList }
            if (parseInfo.totalSize > 0) {
                option.setFileSize(parseInfo.totalSize)
            }
            option.ignoreFailureTs()
            audioUrl = taggedUrl
            audioTaskId = invokeAriaDownload()
                ?.load(audioUrl)
                ?.ignoreCheckPermissions()
                ?.setFilePath(audioPath.absolutePath)
                ?.option(header)
                ?.m3u8VodOption(option)
                ?.create()
                ?: -1
        }
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: download: audioUrl: $audioUrl, audioTaskId: $audioTaskId" }

        AnalyticsHolder.eventBus.logLazily {
            "$PARENT_TAG:: download: 开始下载音频任务 audioTaskId: $audioTaskId" +
                    ", >> 目标文件位置:: ${audioPath.absolutePath}"
        }

        return AudioTaskIdBean(audioUrl, audioTaskId, taggedUrl)
    }

    /**
     * Runs on IO: the file is renamed first, and only when that returns a row are the stored name,
     * the list entry's name and its localUri updated and the list reposted.
     */
    fun renameTask(taskId: Long, newName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val mediaInfo = renameDownloadTask(taskId, newName)
            if (mediaInfo != null) {
                renameParseInfo(taskId, newName)
                allTaskList.find { it.taskId == taskId }?.let {
                    it.name = newName
                    it.localUri = mediaInfo.localUri
                }
                notifyListChanged()
            }
        }
    }

    /**
     * Runs handleMoveToPublic on IO with albumSupport set, which makes saveToPublicDir use
     * createExternalSdUri whenever it takes the public-folder branch.
     */
    fun moveToExternalSDCard(task: NovaTask) {
        GlobalScope.launch(Dispatchers.IO) {
            handleMoveToPublic(task, true)
        }
    }

    /**
     * Builds the headers for an Aria request. A stored header map wins: it is copied whole except
     * any Range header, in any case, and no Referer or User-Agent is added. Without a map, Referer
     * is added when given, and User-Agent is the given one or else UserAgentHolder's current
     * value.
     */
    fun injectHttpOption(
        refererUrl: String?,
        referer: String?,
        userAgent: String?,
        header: Map<String, String>?
    ): HttpOption {

        val headers = HttpOption()

        if (header != null) {
            header.forEach {
                // Null keys and values become empty strings before the case-insensitive Range
                // check.
                val entryKey = it.key ?: ""
                val value = it.value ?: ""
                if (!entryKey.equals("range", true)) {
                    headers.addHeader(entryKey, value)
                }
            }
        } else {
            if (!referer.isNullOrEmpty()) {
                headers.addHeader("Referer", referer)
            }
            if (!userAgent.isNullOrEmpty()) {
                headers.addHeader("User-Agent", userAgent)
            } else {
                headers.addHeader("User-Agent", UserAgentHolder.userAgent.value)
            }
        }

        return headers
    }

    /**
     * Registers this object with Aria's download receiver; couldDestroyAria then keeps
     * invokeAriaDownload from registering it again.
     */
    fun registerDownloadListener() {
        Aria.download(this).register()
        couldDestroyAria = true
    }

    /**
     * Resumes only tasks that are stopped and not complete; the list is emptied either way, so
     * each disconnect's pauses are resumed at most once.
     */
    fun resumeTaskBecauseWifiConnect() {
        wifiPauseList.forEach { task ->
            if (task.isComplete) return@forEach
            if (task.isStop) {
                resumeTask(task)
            }
        }
        wifiPauseList.clear()
    }

    /**
     * Running and waiting tasks are paused and recorded. The task is added after pauseTask,
     * because pauseTask removes it from wifiPauseList; in the other order nothing would be resumed
     * on reconnect.
     */
    fun pauseAllTaskBecauseWifiDisconnect() {
        allTaskList.forEach {
            if (it.isRunning || it.isWaiting) {
                pauseTask(it)
                wifiPauseList.add(it)
            }
        }
    }

    /**
     * couldDestroyAria is cleared before unRegister, so the next invokeAriaDownload registers
     * again.
     */
    fun unregisterDownloadListener() {
        couldDestroyAria = false
        Aria.download(this).unRegister()
    }

    fun onDestroy() {
    }

    /**
     * Uses LiveData.setValue, so the callbacks that call it must run on the main thread. Only
     * ALL_COMPLETE and STATE_FAIL log an analytics event, with the file type as text: 1 video, 2
     * image, 3 music, 4 file, any other type an empty string, and "unknown" when no main task has
     * this id, as for an audio part.
     */
    private fun onStatusDataChanged(task: DownloadTask?, status: MergeState) {
        statusDataChanged.value = status
        val id = task?.downloadEntity?.id ?: -1
        var fileTypeString = "unknown"
        allTaskList.find { it.taskId == id }?.apply {
            fileTypeString = when (this.fileType) {
                1 -> {
                    "video"
                }
                2 -> {
                    "image"
                }
                3 -> {
                    "music"
                }
                4 -> {
                    "file"
                }
                else -> {
                    ""
                }
            }
        }

        if (status == MergeState.ALL_COMPLETE) {
            // success
            val bundle = Bundle()
            bundle.putString("format", fileTypeString)
            if (AppHelpers.isLoggable(Log.WARN)) {
                Log.w("rec-event", "*** onEvent: vp_4_2_2_dling_vid_succ $bundle")
            }
            FirebaseAnalytics.getInstance(AppContextHolder.appContext!!.applicationContext)
                .logEvent("vp_4_2_2_dling_vid_succ", bundle)
        } else if (status == MergeState.STATE_FAIL) {
            // fail
            val bundle = Bundle()
            bundle.putString("format", fileTypeString)
            if (AppHelpers.isLoggable(Log.WARN)) {
                Log.w("rec-event", "*** onEvent: vp_4_2_2_dling_vid_fail $bundle")
            }
            FirebaseAnalytics.getInstance(AppContextHolder.appContext!!.applicationContext)
                .logEvent("vp_4_2_2_dling_vid_fail", bundle)
        }
    }

    /**
     * When the cache folder is missing it shows a toast and stops, so it must be called on a
     * thread that can show one. Otherwise the download job and then a full fetchAll run on IO in
     * that order, so the new task is in the list once they finish.
     */
    fun download(parseInfo: ParseInfo, audioParseInfo: ParseInfo? = null) {
        AnalyticsHolder.eventBus.logLazily {
            "$PARENT_TAG:: download: 开启下载任务::: parseInfo: $parseInfo"
        }
        AnalyticsHolder.eventBus.logLazily {
            "$PARENT_TAG:: download: 开启下载任务::: audioParseInfo: $audioParseInfo"
        }
        val cacheStorage = CacheDirProvider.cacheDir.value
        if (cacheStorage == null) {
            val toast = Toast.makeText(
                applicationContext!!,
                "Storage is not currently available",
                Toast.LENGTH_SHORT
            )
            toast.show()
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            // StartDownloadJob creates the Aria task (and the audio task after it), adds it to the
            // list and stores its media_info rows; fetchAll then reloads the tasks from the database.
            StartDownloadJob(parseInfo, cacheStorage, audioParseInfo)(this)
            fetchAll()
        }
    }

    /**
     * Polls every 500 ms until the file exists with data or maxCount checks have passed; with the
     * default 75 that is at most about 37.5 seconds. The wait event is logged only when at least
     * one wait happened, with the count in site.
     */
    private fun waitForComplete(filePath: String, maxCount: Int = 75) {
        var nowTimes = 0
        var isExist = isFileExist(filePath)
        AnalyticsLogger.logEvent(context, "action_download_save_enter", null)
        while (!isExist && nowTimes < maxCount) {
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: waitForComplete: nowTimes: $nowTimes" }
            Thread.sleep(500)
            isExist = isFileExist(filePath)
            nowTimes++
        }
        if (nowTimes > 0) {
            val bundle = Bundle()
            bundle.putString("site", "times=$nowTimes")
            AnalyticsLogger.logEvent(context, "action_download_save_wait", bundle)
        }
        AnalyticsHolder.eventBus.logLazily {
            "$PARENT_TAG:: waitForComplete: nowTimes: $nowTimes, maxTimes: $maxCount, isExist: $isExist"
        }
    }

    /**
     * True only for a file that the storage query finds, that exists and has more than zero bytes;
     * an empty file counts as missing.
     */
    private fun isFileExist(filePath: String?): Boolean {
        val videoFile = FileUtils.queryFileInfo(applicationContext!!, filePath)
        return videoFile != null && videoFile.exists && videoFile.size > 0
    }

    /**
     * The my_private folder inside the current cache folder, created on first use.
     */
    fun getPrivateDir() = File(CacheDirProvider.cacheDir.value, "my_private").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    /**
     * True only when the file sits directly in getPrivateDir; a file in a subfolder of it, or a
     * URI with no path, gives false.
     */
    fun isPrivateFile(uriStr: String): Boolean {
        val path = Uri.parse(uriStr).path ?: return false
        val parentFile = File(path).parentFile
        return parentFile?.absolutePath == getPrivateDir().absolutePath
    }

    /**
     * Case-insensitive check of targetSavePath for a fixed package-like marker; a match sends
     * saveToPublicDir down the public-folder branch even when album saving is off.
     */
    private fun isShotCutDir(taskPath: String?) =
        taskPath != null && taskPath.contains("video.editor.videomaker.effects.fx", true)

    /**
     * Stops the Aria task; for a single task the audio part is stopped too, while a group task
     * stops only the group. A null task or an id of 0 or less skips Aria, but the task still
     * leaves wifiPauseList.
     */
    fun pauseTask(task: NovaTask?) {
        val id: Long = task?.taskId ?: -1
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: pauseTask: taskId: $id" }
        if (id > 0) {
            if (task != null && task.isGroupTask) {
                invokeAriaDownload()?.loadGroup(id)?.ignoreCheckPermissions()?.stop()
            } else {
                invokeAriaDownload()?.load(id)?.ignoreCheckPermissions()?.stop()
                val audioId = task?.audioTask?.taskId ?: -1
                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: pauseTask: audioTaskId: $audioId" }
                if (audioId > 0) {
                    invokeAriaDownload()?.load(audioId)?.ignoreCheckPermissions()?.stop()
                }
            }
        }
        wifiPauseList.remove(task)
    }

    /**
     * Copies Aria's progress onto the matching task, looked up first as a main task, then as the
     * audio part of one. Percent wins over raw progress: percent 40 of a 1,000,000-byte file gives
     * bytesSoFar 400,000, while percent 0 or less uses getCurrentProgress.
     */
    private fun updateTaskInfo(
        id: Long,
        task: AbsTask<*>,
        taskFail: Boolean = false,
        isRunning: Boolean = false
    ) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: updateTaskInfo: taskId: $id" }
        var isStatusChanged = false
        val novaTask = allTaskList.find { it.taskId == id }
        if (novaTask == null) {
            // No main task has this id, so it may be an audio part. Its failures are reported, but
            // downloadCallbackFail is called only for main tasks.
            val audioTask = allTaskList.find { it.audioTask?.taskId == id }?.audioTask
            if (audioTask != null) {
                isStatusChanged = audioTask.getStatus().code != task.getState()
                audioTask.addSpeed(task.getSpeed())
                audioTask.totalSize = task.getFileSize()
                if (task.getPercent() <= 0) {
                    audioTask.bytesSoFar = task.getCurrentProgress()
                } else {
                    val size = audioTask.totalSize
                    audioTask.bytesSoFar = ((task.getPercent() * 1.0f / 100) * size).toLong()
                }
                audioTask.setStatus(task.getState())
                if (taskFail) {
                    MediaStorageCompat.reportDownloadFail(
                        audioTask.fromUrl,
                        audioTask.dataSource,
                        genFailMsg(task)
                    )
                    MediaStorageCompat.reportTimeDifference(
                        applicationContext,
                        audioTask.fromUrl,
                        id,
                        genFailMsg(task)
                    )
                }
            } else {
                var message: String? = null
                // The message is built once, on the first tree, and logged to every registered
                // tree; with no trees nothing is built.
                for (tree in AppLogger.trees) {
                    if (message == null) {
                        message = "$PARENT_TAG:: updateTaskInfo: taskRunning no match task"
                    }
                    tree.log(Log.ERROR, message)
                }
            }
        } else {
            // state 3 always refreshes the list
            isStatusChanged =
                novaTask.getStatus().code != task.getState() || task.getState() == 3
            novaTask.addSpeed(task.getSpeed())
            novaTask.totalSize = task.getFileSize()
            if (task.getPercent() <= 0) {
                novaTask.bytesSoFar = task.getCurrentProgress()
            } else {
                val size = novaTask.totalSize
                novaTask.bytesSoFar = ((task.getPercent() * 1.0f / 100) * size).toLong()
            }
            novaTask.setStatus(task.getState())
            if (taskFail) {
                novaTask.downloadCallbackFail()
                MediaStorageCompat.reportDownloadFail(
                    novaTask.fromUrl,
                    novaTask.dataSource,
                    genFailMsg(task)
                )
                MediaStorageCompat.reportTimeDifference(
                    applicationContext,
                    novaTask.fromUrl,
                    id,
                    genFailMsg(task)
                )
            }
        }
        // Without a status change, an update less than UPDATE_INTERVAL (1000 ms) after the last
        // one, for any task, is dropped: with updates at 0, 400 and 1100 ms only 0 and 1100
        // notify. Running updates of main tasks go out as one item, everything else as the whole
        // list.
        val time = System.currentTimeMillis()
        if (!isStatusChanged && time - lastUpdateTime < UPDATE_INTERVAL) {
            return
        }
        lastUpdateTime = time
        if (isRunning && novaTask != null) {
            notifyItemChanged(novaTask)
        } else {
            notifyListChanged()
        }
    }

    /**
     * Text for the failure reports: connection state, Aria's fail count for the task and a
     * shortened error.
     */
    private fun genFailMsg(task: AbsTask<*>): String {
        return if (context != null) {
            "network=${NetUtils.isConnected(context)}" +
                    ",failNum=${task.getTaskWrapper()?.getEntity()?.getFailNum()}" +
                    ", errorInfo=${getErrorInfo(task)}"
        } else {
            "context is null"
        }
    }

    /**
     * Reads the error stored under ERROR_INFO_KEY: an AriaException's message, or else the stored
     * value's text, which is "null" when nothing is stored, shortened by TextHelper. Any exception
     * here gives null.
     */
    private fun getErrorInfo(task: AbsTask<*>): String? {
        var errorInfo: String? = null
        try {
            val exception = task.getExpand("ERROR_INFO_KEY") as? AriaException
            val message = exception?.message ?: task.getExpand("ERROR_INFO_KEY").toString()
            errorInfo = TextHelper.limitErrorInfo(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return errorInfo
    }

    /**
     * Posts a copy sorted newest downloadStartTime first, so observers never hold the live list.
     * postValue makes this callable from any thread, and several quick posts may reach observers
     * only as the last one.
     */
    fun notifyListChanged() {
        if (allTaskList.size > 0) {
            val sortList = allTaskList.toList()
                .sortedWith(compareByDescending<NovaTask> { it.downloadStartTime })
            updateAllData.postValue(CopyOnWriteArrayList(sortList))
        } else {
            updateAllData.postValue(CopyOnWriteArrayList())
        }
    }

    /**
     * setValue, so main thread only; updateTaskInfo calls this for running main tasks.
     */
    fun notifyItemChanged(novaTask: NovaTask) {
        singleDataChanged.value = novaTask
    }

    /**
     * Called when either part of a download finishes, from handleMediaComplete or
     * handleAudioComplete, so whichever part ends last starts the merge. The main part must be
     * DOWNLOAD_COMPLETE, and an audio part DOWNLOAD_COMPLETE or ALL_COMPLETE; otherwise it returns
     * and waits for the other callback.
     */
    fun checkToCompleteOrMerge(novaTask: NovaTask?) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: checkToCompleteOrMerge: " }

        if (novaTask != null) {
            if (novaTask.getStatus() == MergeState.DOWNLOAD_COMPLETE) {
                if (novaTask.audioTask != null) {
                    if (novaTask.audioTask?.getStatus() != MergeState.DOWNLOAD_COMPLETE &&
                        novaTask.audioTask?.getStatus() != MergeState.ALL_COMPLETE
                    ) {
                        AnalyticsHolder.eventBus.logLazily {
                            "$PARENT_TAG:: checkToCompleteOrMerge: novaTask.audioTask?.getStatus(): ${novaTask.audioTask?.getStatus()}"
                        }
                        return
                    }
                    // A finished audio part without localUri counts as nothing to merge, and the
                    // video is completed alone.
                    val isNeedMerge = novaTask.audioTask?.localUri != null
                    AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: checkToCompleteOrMerge: isNeedMerge: $isNeedMerge" }
                    if (isNeedMerge) {
                        // The merge runs on IO, then handleComplete moves the result;
                        // isMergeSuccess is set even when mergeVideoAudio falls back to the video
                        // path.
                        GlobalScope.launch(Dispatchers.IO) {
                            val domain: String? = try {
                                URL(novaTask.fromUrl).host
                            } catch (exception: Exception) {
                                null
                            }
                            val path = mergeVideoAudio(
                                applicationContext!!,
                                novaTask.name,
                                novaTask.localUri,
                                novaTask.audioTask?.localUri,
                                domain ?: ""
                            )
                            novaTask.isMergeSuccess = true
                            novaTask.localUri = path
                            handleComplete(novaTask)
                        }
                    } else {
                        handleComplete(novaTask)
                    }
                } else {
                    handleComplete(novaTask)
                }
            } else {
                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: checkToCompleteOrMerge: novaTask.getStatus(): ${novaTask.getStatus()}" }
            }
        } else {
            // A null task, as when no list entry matched, only refreshes the list.
            notifyListChanged()
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: checkToCompleteOrMerge: taskComplete no match task" }
        }
    }

    /**
     * Merges the two files into a new media-store entry and returns its URI as text.
     * VideoAudioMerger is the lock, so one merge runs at a time. On a failed merge the video alone
     * is inserted; whenever an insert gives a URI, both input files are deleted. With no URI the
     * video path is returned, and with an empty input nothing is inserted.
     */
    fun mergeVideoAudio(
        context: Context,
        name: String?,
        videoPath: String?,
        audioPath: String?,
        domain: String
    ): String? {
        val cacheStorage = CacheDirProvider.cacheDir.value
        // The output name is the current time in milliseconds inside the cache folder; outputUri
        // is a bare path Uri handed to insertToMediaStore as the target.
        val outputFile = File(cacheStorage, System.currentTimeMillis().toString())
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: mergeVideoAudio: FFmpegHelper.isFFmpegSupported" }
        val outputUri = Uri.parse(outputFile.absolutePath)
        var realUri: Uri?
        synchronized(VideoAudioMerger) {
            if (!videoPath.isNullOrEmpty() && !audioPath.isNullOrEmpty()) {
                val mergeFile = try {
                    VideoAudioMerger.merge(
                        context,
                        videoPath,
                        audioPath,
                        domain
                    )
                } catch (e: Throwable) {
                    // Any Throwable from the merge, errors included, is recorded and becomes a
                    // null result, so the video-only fallback below runs.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    val bundle = Bundle()
                    bundle.putString("VERSION", Build.VERSION.RELEASE)
                    bundle.putString("MODE", Build.MODEL)
                    AppUtils.logEventWithBundle("tech_merge_video_audio_exception", bundle)
                    null
                }
                if (mergeFile != null) {
                    AppUtils.logEvent("tech_merge_video_audio_success")
                    realUri = VideoAudioMerger.insertToMediaStore(context, outputUri, mergeFile)
                } else {
                    val bundle = Bundle()
                    bundle.putString("VERSION", Build.VERSION.RELEASE)
                    bundle.putString("MODE", Build.MODEL)
                    AppUtils.logEventWithBundle("tech_merge_video_audio_fail", bundle)
                    // fall back to the video file alone
                    realUri = try {
                        VideoAudioMerger.insertToMediaStore(context, outputUri, File(videoPath))
                    } catch (e: Throwable) {
                        null
                    }
                }
            } else {
                AppUtils.logEvent("tech_merge_video_audio_url_empty")
                realUri = null
            }
        }
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: mergeVideoAudio: videoPath: $videoPath, audioPath: $audioPath" }

        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: mergeVideoAudio: merge result outputUri: ${outputFile.absolutePath}, uri: $realUri" }

        // The inputs are deleted only after an insert succeeded, so when nothing was inserted the
        // video stays where the returned videoPath points.
        val resultUri = realUri
        if (resultUri != null) {
            AnalyticsLogger.logEvent(context, "tech_fb_mkv_insert_success", null)
            FileUtils.deleteFile(context, videoPath)
            FileUtils.deleteFile(context, audioPath)
            return resultUri.toString()
        }
        AnalyticsLogger.logEvent(context, "tech_fb_mkv_insert_fail", null)
        return videoPath
    }

    /**
     * Decrypts the downloaded TS segments in place when a key file exists, then joins them in
     * order into the M3U8 entity's file path and returns FileUtil.mergeFile's result. An empty key
     * file returns false without merging; with no key file the segments are merged as they are.
     */
    fun mergeTsFile(
        parseInfo: ParseInfo,
        aria2Info: M3U8Entity?,
        files: List<String>
    ): Boolean {
        val keyPath = parseInfo.keyPath

        // decrypt the ts files with the key and iv
        if (keyPath != null && File(keyPath).exists()) {
            // If the cipher cannot be created, decryption is skipped and the segments are merged
            // undecrypted.
            var cipher: Cipher? = null
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
            }
            if (cipher != null) {
                val key = File(parseInfo.keyPath!!).readBytes()
                if (key.isEmpty()) return false
                val secretKey = SecretKeySpec(key, "AES")
                // The IV from the playlist, right-aligned into 16 bytes by getEncryptionIvArray.
                val iv = getEncryptionIvArray(parseInfo.encryptionIv!!)
                val parameterSpec = IvParameterSpec(iv)
                try {
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec)
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                } catch (e: InvalidAlgorithmParameterException) {
                    e.printStackTrace()
                }

                for ((index, file) in files.withIndex()) {
                    try {
                        // Each file is decrypted in place with the same key and IV, and doFinal
                        // leaves the cipher ready for the next file; with no IV in the playlist,
                        // file i (Aria lists one per segment, in order) gets mediaSequence + i. A
                        // file that fails to decrypt is left as it was, and the merge still goes on.
                        parseInfo.mediaSequence?.let { cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(getEncryptionIvArray((it + index).toString(16)))) }
                        val encryptData: ByteArray = cipher.doFinal(File(file).readBytes())
                        File(file).writeBytes(encryptData)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: IllegalBlockSizeException) {
                        e.printStackTrace()
                    } catch (e: BadPaddingException) {
                        e.printStackTrace()
                    } catch (e: InvalidKeyException) {
                        // The key was refused by the first init too; the file stays as it was.
                        e.printStackTrace()
                    }
                }
            }
        }

        return FileUtil.mergeFile(aria2Info!!.filePath, files)
    }

    /**
     * Parses hex, with or without a 0x prefix in either case, and right-aligns it in 16 bytes:
     * "0x1A" puts 0x1A at index 15 with zeros before it. A 128-bit value with its top bit set
     * makes toByteArray return 17 bytes with a leading sign byte; start is then 1 and the last 16
     * bytes fill the array. Text that is not hex throws NumberFormatException.
     */
    private fun getEncryptionIvArray(iv: String): ByteArray {
        val bigInt =
            BigInteger(if (iv.lowercase().startsWith("0x")) iv.substring(2) else iv, 16)
        val data = bigInt.toByteArray()
        val ivArray = ByteArray(16)
        val start = if (data.size > 16) data.size - 16 else 0
        System.arraycopy(data, start, ivArray, 16 - data.size + start, data.size - start)
        return ivArray
    }

    /**
     * Final step of a download. With the task's file present and its row found, on IO it fills a
     * missing duration, picks the MIME type from the file extension or the row, moves the file
     * with saveToPublicDir, stores the new URI in row and task, sets status 8 and notifies.
     * Otherwise it logs, reports the failure and refreshes the list. downloadRecordManager.update
     * runs at once, not after the IO job.
     */
    fun handleComplete(curTask: NovaTask) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: handleComplete: curTask: $curTask" }

        val taskId = curTask.taskId

        val mediaInfoDao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
        val mediaInfo = mediaInfoDao.queryByTaskId(taskId)
        val tempFile = curTask.localUri?.let { Uri.parse(it).path }?.let { File(it) }

        if (tempFile != null && tempFile.exists() && mediaInfo != null) {
            GlobalScope.launch(Dispatchers.IO) {
                resetMediaInfoDurationByMateData(mediaInfo, tempFile)
                val mimeType = MediaUtils.resolveMimeType(tempFile, mediaInfo.resolveMimeType())
                val resultUri = saveToPublicDir(
                    Uri.fromFile(tempFile),
                    mediaInfo.name,
                    mimeType,
                    mediaInfo.targetSavePath
                )
                mediaInfo.localUri = resultUri.toString()
                mediaInfoDao.update(mediaInfo)
                curTask.localUri = resultUri.toString()
                curTask.setStatus(8)
                notifyListChanged()
                completeTaskReminder.postValue(Unit)
            }
        } else {
            // The reason text is built from both checks, the row and the file, and goes into the
            // two reports below.
            var failReason =
                if (mediaInfo == null) "mediaInfo is null" else "mediaInfo not null"
            failReason += if (tempFile?.exists() == true) "" else "file not exist"
            var message: String? = null
            for (tree in AppLogger.trees) {
                if (message == null) {
                    message = "$PARENT_TAG:: handleComplete: taskComplete temp file[${tempFile?.absolutePath}] is not exist ,or parseInfo[${mediaInfo}] is null :: "
                }
                tree.log(Log.ERROR, message)
            }
            MediaStorageCompat.reportDownloadFail(
                curTask.fromUrl,
                curTask.dataSource,
                failReason
            )
            MediaStorageCompat.reportTimeDifference(
                applicationContext,
                curTask.fromUrl,
                taskId,
                failReason
            )

            notifyListChanged()
        }

        downloadRecordManager.update()
    }

    /**
     * Moves one task's file into getPrivateDir under its display name and points the row and list
     * entry at destFile. A null localUri, a missing file or no display name ends it silently; a
     * failed move is logged and leaves the row unchanged.
     */
    fun handleMoveToPrivate(tasks: NovaTask) {
        val uriStr = tasks.localUri ?: return
        val fileInfo = FileUtils.queryFileInfo(applicationContext!!, uriStr)
        if (fileInfo == null || !fileInfo.exists) return
        val destName =
            MediaStorageCompat.getFileName(applicationContext!!, uriStr) ?: return
        val destFile = File(getPrivateDir(), destName)
        AnalyticsHolder.eventBus.logLazily { "handleMoveToPrivate: destName: $destName, $destFile" }
        try {
            val outputUri = MediaStorageCompat.moveFile(
                Uri.parse(uriStr),
                Uri.fromFile(destFile),
                applicationContext!!
            )
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: handleMoveToPrivate: moveToPrivate:[$uriStr]->[$outputUri]" }

            updateDownloadTask(tasks, Uri.fromFile(destFile))
            val recordManager = downloadRecordManager
            // The new-file flag is written to preferences, which keep it across restarts, and
            // posted to current observers.
            recordManager.context.getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("private_folder_has_new_file", true).apply()
            recordManager.privateFolderHasNewFile.postValue(true)
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, null)
            var message: String? = null
            for (tree in AppLogger.trees) {
                if (message == null) {
                    message = "$PARENT_TAG:: handleMoveToPrivate: moveToPrivate fail $e"
                }
                tree.log(Log.ERROR, message)
            }
        }
    }

    /**
     * Logs the lock event on the calling thread, swallowing any error, then moves the tasks one by
     * one on IO and calls downloadRecordManager.update once at the end.
     */
    fun moveToPrivate(taskList: List<NovaTask>) {
        try {
            val application = applicationContext
            if (application != null) {
                AnalyticsLogger.logEvent(application, "action_video_lock", null)
            }
        } catch (throwable: Throwable) {
            AnalyticsLogger.logException(throwable, null)
        }

        GlobalScope.launch(Dispatchers.IO) {
            taskList.forEach { handleMoveToPrivate(it) }
            downloadRecordManager.update()
        }
    }

    /**
     * Works like moveToPrivate with the unlock event; handleMoveToPublic is called without
     * albumSupport.
     */
    fun moveToPublic(taskList: List<NovaTask>) {
        try {
            val application = applicationContext
            if (application != null) {
                AnalyticsLogger.logEvent(application, "action_video_unlock", null)
            }
        } catch (throwable: Throwable) {
            AnalyticsLogger.logException(throwable, null)
        }

        GlobalScope.launch(Dispatchers.IO) {
            taskList.forEach { handleMoveToPublic(it) }
            downloadRecordManager.update()
        }
    }

    /**
     * Removes the Aria task and its record, sets status 7, deletes the row and then the local file
     * when localUri is not empty. A task with taskId 0 or less is left untouched.
     */
    fun deleteTaskItem(task: NovaTask, mediaInfoDao: TaskDao) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: deleteTaskItem: task: $task" }
        val taskId: Long = task.taskId
        if (taskId > 0) {

            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: delete: 删除任务::: id = $taskId" }

            if (task.isGroupTask) {
                invokeAriaDownload()?.loadGroup(taskId)?.ignoreCheckPermissions()?.let {
                    it.removeRecord()
                    it.cancel(true)
                }
            } else {
                invokeAriaDownload()?.load(taskId)?.ignoreCheckPermissions()?.let {
                    it.removeRecord()
                    it.cancel(true)
                }
            }
            task.setStatus(7)
            mediaInfoDao.removeByTaskId(taskId)
            val localUri = task.localUri
            if (localUri != null && localUri.isNotEmpty()) {
                MediaStorageCompat.deleteLocalUri(applicationContext!!, task.localUri!!)
            }
        }
    }

    fun handleMoveToPublic(item: NovaTask, albumSupport: Boolean = false) {
        val fileUri = item.localUri ?: return
        if (!isFileExist(fileUri)) return
        val fileName = MediaStorageCompat.getFileName(applicationContext!!, fileUri) ?: return
        val mediaInfo = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
            .queryByTaskId(item.taskId)
        val mimeType = MediaUtils.resolveMimeType(File(fileUri), mediaInfo?.resolveMimeType() ?: "video/mp4")
        try {
            val outputUri = saveToPublicDir(
                Uri.parse(fileUri),
                fileName,
                mimeType,
                albumSupport = albumSupport
            )
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: handleMoveToPublic: $fileUri->$outputUri\"" }
            updateDownloadTask(item, outputUri)
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, null)
            e.printStackTrace()
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: handleMoveToPublic: moveToPublic fail $e" }
        }
    }

    /**
     * Decides where a finished file goes and returns its new URI, or localUri when the move gives
     * none. With album saving off and a target path outside the marked folder, the file moves into
     * the download folder under name. Otherwise a public URI is created in targetSavePath, or
     * PUBLIC_DIR when that is null: on SD when albumSupport is set, else by the save state, with
     * SD only for "sdcard".
     */
    private fun saveToPublicDir(
        localUri: Uri,
        name: String,
        mimeType: String?,
        targetSavePath: String? = null,
        albumSupport: Boolean = false,
    ): Uri {
        val saveToAlbum = downloadLocationConfig.downloadToAlbum.value == true
        val outputUri: Uri?
        if (!saveToAlbum && !isShotCutDir(targetSavePath)) {
            val outputFile = File(MediaStorageCompat.getDownloadDir(applicationContext!!), name)
            outputUri = MediaStorageCompat.moveFile(
                localUri,
                Uri.fromFile(outputFile),
                applicationContext!!
            )
        } else {
            val application = applicationContext!!
            val publicDirectory = targetSavePath ?: PUBLIC_DIR
            val fileUri = MediaStorageCompat.parseLocalUri(localUri.toString())
            var ok: Uri?
            if (albumSupport) {
                ok = MediaStorageCompat.createExternalSdUri(
                    application, publicDirectory,
                    name,
                    mimeType,
                    fileUri
                )
            } else {
                ok = when (StorageAccess.getSaveState()) {
                    "PHONE" -> {
                        MediaStorageCompat.createOutputUri(
                            application, publicDirectory,
                            name,
                            mimeType,
                            fileUri
                        )
                    }
                    "sdcard" -> {
                        MediaStorageCompat.createExternalSdUri(
                            application, publicDirectory,
                            name,
                            mimeType,
                            fileUri
                        )
                    }
                    else -> {
                        MediaStorageCompat.createOutputUri(
                            application, publicDirectory,
                            name,
                            mimeType,
                            fileUri
                        )
                    }
                }
            }

            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: saveToPublicDir: $fileUri -> $ok" }
            // When no output URI could be created the file is moved onto itself. The scanner is
            // told to scan as new only on Android 10 (Q) or later and only when the URI changed.
            ok = MediaStorageCompat.moveFile(fileUri, ok ?: fileUri, application)
            val scanAsNew = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ok != fileUri
            MediaStorageCompat.notifyMediaScanner(application, ok, scanAsNew)
            outputUri = ok
        }
        return outputUri ?: localUri
    }

    /**
     * Writes the new URI to the row and the matching list entry, then reposts the list; without a
     * row nothing changes.
     */
    private fun updateDownloadTask(item: NovaTask, outputUri: Uri) {
        val mediaInfoDao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
        val mediaInfo = mediaInfoDao.queryByTaskId(item.taskId)
        if (mediaInfo != null) {
            mediaInfo.localUri = outputUri.toString()
            mediaInfoDao.update(mediaInfo)
            allTaskList
                .find { it.taskId == mediaInfo.taskId }
                ?.localUri = outputUri.toString()
            notifyListChanged()
        }
    }

    /**
     * Appends a teptag parameter: "a.m3u8" becomes "a.m3u8?teptag=ID" and "a?x=1" becomes
     * "a?x=1&teptag=ID". The default ID is a random UUID with its dashes removed, 32 hex
     * characters.
     */
    private fun addUrlTag(
        url: String,
        uuid: String = UUID.randomUUID().toString().replace(Regex("-"), "")
    ): String = if (url.contains("?")) {
        "$url&teptag=$uuid"
    } else {
        "${url}?teptag=$uuid"
    }

    /**
     * Retries every task marked failed through reTryTask, which is the same call as resumeTask.
     */
    fun resumeAllFailTask() {
        allTaskList.forEach {
            if (it.isFail) {
                reTryTask(it)
            }
        }
    }

    /**
     * Restarts a task and its audio part, skipping a part already DOWNLOAD_COMPLETE or
     * ALL_COMPLETE, and stamps resumeTime on each resumed row. Headers are rebuilt from the stored
     * values each time. A task without an audio part has a null audio status and an audioId of -1,
     * so only the main part runs.
     */
    fun resumeTask(task: NovaTask?) {
        val id: Long = task?.taskId ?: -1
        // Unless the main part has already finished, status 3 is set before any downloader call,
        // so the list shows the task as resumed at once.
        val status = task?.getStatus()
        val audioStatus = task?.audioTask?.getStatus()
        if (status != MergeState.DOWNLOAD_COMPLETE && status != MergeState.ALL_COMPLETE) {
            task?.setStatus(3)
        }
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: resumeTask: taskId: $id, status: $status, audioStatus: $audioStatus" }
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: resumeTask: task: $task" }
        if (id > 0) {
            val dao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
            val currentTime = System.currentTimeMillis()
            if (status != MergeState.DOWNLOAD_COMPLETE && status != MergeState.ALL_COMPLETE) {
                val headers = injectHttpOption(
                    task?.fromUrl,
                    task?.headerReferer,
                    task?.headerUserAgent,
                    task?.headerMap
                )
                if (task != null && task.isGroupTask) {
                    invokeAriaDownload()?.loadGroup(id)?.ignoreCheckPermissions()?.option(headers)?.resume()
                } else {
                    invokeAriaDownload()?.load(id)?.ignoreCheckPermissions()?.option(headers)?.resume()
                }
                val entity = dao.queryByTaskId(id)
                if (entity != null) {
                    entity.resumeTime = currentTime
                    dao.update(entity)
                }
            }
            if (audioStatus != MergeState.DOWNLOAD_COMPLETE && audioStatus != MergeState.ALL_COMPLETE) {
                val audioId = task?.audioTask?.taskId ?: -1
                AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: resumeTask: audioTaskId: $audioId" }
                if (audioId > 0) {
                    val headers = injectHttpOption(
                        task?.audioTask?.fromUrl,
                        task?.audioTask?.headerReferer,
                        task?.audioTask?.headerUserAgent,
                        task?.audioTask?.headerMap
                    )
                    invokeAriaDownload()?.load(audioId)?.ignoreCheckPermissions()?.option(headers)?.resume()
                    val entity = dao.queryByTaskId(audioId)
                    if (entity != null) {
                        entity.resumeTime = currentTime
                        dao.update(entity)
                    }
                }
            }
        }
    }

    /**
     * Same as resumeTask, with its own log line first.
     */
    fun reTryTask(task: NovaTask) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: reTryTask: task: $task" }
        resumeTask(task)
    }

    /**
     * Stored types 1 to 4 are kept; otherwise audio MIME types give 3, video types or any
     * containing "m3u" give 1, and image types 2, so dbType 0 with "video/mp4" gives 1. Failing
     * that the extension decides: a name without a dot is checked whole, so "clip" is tested as an
     * extension, and an unknown one gives 4.
     */
    fun getFileType(dbType: Int, fileName: String, mimeType: String?): Int {
        if (dbType in 1..4) {
            return dbType
        }
        var typeString = mimeType
        if (typeString.isNullOrEmpty()) {
            typeString = MimeTypes.getMimeType(fileName)
        }
        return when {
            typeString.startsWith("audio") -> {
                3
            }
            typeString.startsWith("video") || typeString.contains("m3u") -> {
                1
            }
            typeString.startsWith("image") -> {
                2
            }
            else -> {
                // try to check extension
                try {
                    val extension = fileName.substring(fileName.lastIndexOf(".") + 1)
                    if (MimeTypes.isAudio(extension)) {
                        return 3
                    }
                    if (MimeTypes.isImage(extension)) {
                        return 2
                    } else if (MimeTypes.isVideo(extension)) {
                        return 1
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                4
            }
        }
    }

    /**
     * Updates only the stored name; a missing row is ignored.
     */
    fun renameParseInfo(id: Long, name: String) {
        val mediaInfoDao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
        val mediaInfo = mediaInfoDao.queryByTaskId(id) ?: return
        mediaInfo.name = name
        mediaInfoDao.update(mediaInfo)
    }

    /**
     * Renames the file behind a row to destName and stores its new URI, returning the row, or null
     * when nothing could be renamed. A content URI keeps its URI and gets a new DISPLAY_NAME if
     * the provider finds it; any other non-file scheme gives null. A file URI, or one with no
     * scheme, is renamed inside its folder, and a name equal to the current one keeps the URI.
     */
    fun renameDownloadTask(it: Long, destName: String): DownloadTask2? {
        val mediaInfoDao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
        val mediaInfo = mediaInfoDao.queryByTaskId(it) ?: return null
        val localUri = mediaInfo.localUri
        if (localUri.isNullOrEmpty()) return null
        val application = applicationContext!!
        val albumSupport = downloadLocationConfig.downloadToAlbum.value == true
        val videoFile = FileUtils.queryFileInfo(application, localUri)
        var outputUri: Uri? = null
        if (videoFile != null && videoFile.exists) {
            val fileUri = MediaStorageCompat.parseLocalUri(localUri)
            outputUri = fileUri
            val scheme = fileUri.scheme
            if (!TextUtils.isEmpty(scheme) && ContentResolver.SCHEME_FILE != scheme) {
                if (URLUtil.isContentUrl(localUri)) {
                    application.contentResolver.query(fileUri, arrayOf("_id"), null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                try {
                                    application.contentResolver.update(
                                        fileUri, ContentValues().apply {
                                            put(MediaStore.MediaColumns.DISPLAY_NAME, destName)
                                        },
                                        null,
                                        null,
                                    )
                                } catch (e: Exception) {
                                    AnalyticsLogger.logException(e, null)
                                }
                            }
                        }
                } else {
                    outputUri = null
                }
            } else {
                val path = fileUri.path
                if (path != null) {
                    val inputFile = File(path)
                    val parentFile = inputFile.parentFile
                    if (parentFile != null) {
                        val outputFile = File(parentFile, destName)
                        if (inputFile.absolutePath == outputFile.absolutePath) {
                            outputUri = Uri.fromFile(inputFile)
                        } else if (inputFile.renameTo(outputFile)) {
                            val renamedUri = Uri.fromFile(outputFile)
                            // deleteLocalUri gets the old URI only when it differs from the new
                            // one; with album saving on, the renamed file is scanned.
                            if (renamedUri != fileUri) {
                                MediaStorageCompat.deleteLocalUri(application, fileUri.toString())
                            }
                            if (albumSupport) {
                                MediaStorageCompat.notifyMediaScanner(application, renamedUri, false)
                            }
                            outputUri = renamedUri
                        } else {
                            outputUri = null
                        }
                    } else {
                        outputUri = null
                    }
                } else {
                    outputUri = null
                }
            }
        }
        if (outputUri == null) return null
        mediaInfo.localUri = outputUri.toString()
        mediaInfoDao.update(mediaInfo)
        return mediaInfo
    }

    /**
     * Fills in duration only when it is zero or less and the type is video (1) or audio (3).
     * MediaUtils is tried first; if that still gives zero or less, AvUtil's value is divided by
     * 1,000,000, so 90,000,000 becomes 90.0. Errors are logged and leave the duration as it was.
     */
    fun resetMediaInfoDurationByMateData(mediaInfo: DownloadTask2, file: File) {
        if (mediaInfo.duration <= 0f) {
            val fileType = mediaInfo.fileType
            if (fileType == 1 || fileType == 3) {
                try {
                    mediaInfo.duration = MediaUtils.extractDurationSeconds(file)
                    AnalyticsHolder.eventBus.logLazily {
                        "$PARENT_TAG:: resetMediaInfoDurationByMateData: taskComplete : ${mediaInfo.name}:: update duration info "
                    }
                    if (mediaInfo.duration <= 0f) {
                        val path = file.path
                        if (!TextUtils.isEmpty(path)) {
                            try {
                                val info = MediaInfo()
                                if (AvUtil.mediaInfo(path, info)) {
                                    mediaInfo.duration = info.duration.toFloat() / 1000f / 1000f
                                }
                            } catch (e: Throwable) {
                                AnalyticsLogger.logException(e, null)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    AnalyticsLogger.logException(e, null)
                }
            }
        }
    }

    /**
     * This and the other callbacks take the id from the entity, -1 when task or entity is null;
     * any id of 0 or more goes to updateTaskInfo, which only logs ids that no task has.
     */
    fun pre(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: pre: ${task?.entity?.id}" }
        if (id >= 0) {
            updateTaskInfo(id, task!!)
        }
    }

    fun taskPre(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: taskPre: ${task?.entity?.id}" }
        if (id >= 0) {
            updateTaskInfo(id, task!!)
        }
    }

    /**
     * A stop also sets STATE_STOP on statusDataChanged, with no analytics event.
     */
    fun taskStop(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: taskStop >>> $id " }
        if (id >= 0) {
            updateTaskInfo(id, task!!)
        }
        onStatusDataChanged(task, MergeState.STATE_STOP)
    }

    fun taskWait(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: taskWait: ${task?.entity?.id} " }
        if (id >= 0) {
            updateTaskInfo(id, task!!)
        }
    }

    /**
     * taskFail=true makes updateTaskInfo send the failure reports, and STATE_FAIL logs the fail
     * event.
     */
    fun taskFail(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: taskFail: taskFail>>> ${task?.entity?.id} " }
        if (id >= 0) {
            updateTaskInfo(id, task!!, taskFail = true)
        }
        onStatusDataChanged(task, MergeState.STATE_FAIL)
    }

    /**
     * Sends a finished file to the audio or main handler, depending on which list entry owns the
     * id. A null task, negative id or empty file path skips that, but ALL_COMPLETE is still set
     * and the success event logged.
     */
    fun taskComplete(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        AnalyticsHolder.eventBus.logLazily {
            "$PARENT_TAG:: taskComplete: taskComplete>>> $id >>> ${task?.filePath} >>> " +
                    "${task?.currentProgress}/${task?.fileSize}"
        }
        if (id >= 0 && task != null) {
            val filePath = task.filePath
            if (!filePath.isNullOrEmpty()) {
                val novaTask =
                    allTaskList.find { it.taskId == id }
                if (novaTask == null) {
                    val audioTask =
                        allTaskList.find { it.audioTask?.taskId == id }
                    handleAudioComplete(task, audioTask, task.filePath)
                } else {
                    handleMediaComplete(task, novaTask, task.filePath)
                }
            }
        }

        onStatusDataChanged(task, MergeState.ALL_COMPLETE)
    }

    /**
     * Needs Aria state 1 and the file on disk; it then copies the final sizes, stores filePath as
     * localUri in task and row, and calls checkToCompleteOrMerge on the calling thread. A missing
     * file or another state is logged and only refreshes the list.
     */
    private fun handleMediaComplete(task: AbsTask<*>, novaTask: NovaTask?, filePath: String) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: handleMediaComplete: " }

        if (novaTask != null) {
            // state 1: download complete
            if (task.getState() == 1) {
                val localFile = Uri.parse(filePath).path?.let { File(it) }
                if (localFile != null && localFile.exists()) {
                    val dao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
                    val mediaInfo = dao.queryByTaskId(novaTask.taskId)
                    novaTask.addSpeed(task.getSpeed())
                    novaTask.bytesSoFar = task.getFileSize()
                    novaTask.totalSize = task.getFileSize()
                    novaTask.setStatus(task.getState())
                    novaTask.localUri = filePath
                    if (mediaInfo != null) {
                        mediaInfo.localUri = filePath
                        dao.update(mediaInfo)
                    }

                    checkToCompleteOrMerge(novaTask)
                } else {
                    var message: String? = null
                    for (tree in AppLogger.trees) {
                        if (message == null) {
                            message = "$PARENT_TAG:: handleMediaComplete: taskComplete temp file[${localFile?.absolutePath}] is not exist"
                        }
                        tree.log(Log.ERROR, message)
                    }
                    notifyListChanged()
                }
            } else {
                var message: String? = null
                for (tree in AppLogger.trees) {
                    if (message == null) {
                        message = "$PARENT_TAG:: handleMediaComplete: taskComplete state :: ${task.getState()}"
                    }
                    tree.log(Log.ERROR, message)
                }
                notifyListChanged()
            }
        } else {
            notifyListChanged()
            AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: handleMediaComplete: taskComplete no match task" }
        }
    }

    /**
     * novaTask here is the main task that owns the finished audio part. The updates and
     * checkToCompleteOrMerge run on IO, while downloadRecordManager.update runs at once, even when
     * the file is missing.
     */
    private fun handleAudioComplete(
        task: AbsTask<*>,
        novaTask: NovaTask?,
        filePath: String
    ) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: handleAudioComplete: " }
        if (novaTask != null) {
            // state 1: download complete
            if (task.getState() == 1) {
                val localFile = Uri.parse(filePath).path?.let { File(it) }
                if (localFile != null && localFile.exists()) {
                    GlobalScope.launch(Dispatchers.IO) {
                        val audioTask = novaTask.audioTask
                        if (audioTask != null) {
                            audioTask.addSpeed(task.getSpeed())
                            audioTask.bytesSoFar = task.getFileSize()
                            audioTask.totalSize = task.getFileSize()
                            audioTask.setStatus(task.getState())
                            audioTask.localUri = filePath
                            val dao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
                            val mediaInfo = dao.queryByTaskId(audioTask.taskId)
                            if (mediaInfo != null) {
                                mediaInfo.localUri = filePath
                                dao.update(mediaInfo)
                            }
                        }
                        checkToCompleteOrMerge(novaTask)
                    }
                } else {
                    var message: String? = null
                    for (tree in AppLogger.trees) {
                        if (message == null) {
                            message = "$PARENT_TAG:: handleAudioComplete: taskComplete temp file[${localFile?.absolutePath}] is not exist"
                        }
                        tree.log(Log.ERROR, message)
                    }
                    notifyListChanged()
                }
                downloadRecordManager.update()
            } else {
                var message: String? = null
                for (tree in AppLogger.trees) {
                    if (message == null) {
                        message = "$PARENT_TAG:: handleAudioComplete: taskComplete state :: ${task.getState()} "
                    }
                    tree.log(Log.ERROR, message)
                }
                notifyListChanged()
            }
        } else {
            notifyListChanged()
            var message: String? = null
            for (tree in AppLogger.trees) {
                if (message == null) {
                    message = "$PARENT_TAG:: handleAudioComplete: taskComplete no match task"
                }
                tree.log(Log.ERROR, message)
            }
        }
    }

    /**
     * Progress ticks reach updateTaskInfo with isRunning, so a main task gets a single-item
     * update, and STATE_RUNNING is set on statusDataChanged on every tick, unthrottled.
     */
    fun taskRunning(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        if (id >= 0) {
            AnalyticsHolder.eventBus.logLazily {
                "$PARENT_TAG:: taskRunning: taskRunning>>> ${task?.entity?.id} ,percent:${task?.percent}" +
                        ",progree: ${task?.currentProgress}/ ${task?.fileSize} "
            }
            updateTaskInfo(id, task!!, isRunning = true)
        }
        onStatusDataChanged(task, MergeState.STATE_RUNNING)
    }

    /**
     * The start of a transfer refreshes the task and sets STATE_POST_PRE.
     */
    fun taskStart(task: DownloadTask?) {
        val id: Long = task?.downloadEntity?.id ?: -1
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: taskStart: taskStart>>> $id" }
        if (id >= 0) {
            updateTaskInfo(id, task!!)
        }
        onStatusDataChanged(task, MergeState.STATE_POST_PRE)
    }

    /**
     * Removes the tasks from memory and notifies at once, so the list drops them before any file
     * work. The Aria, row and file deletions then run on IO, followed by a record update and a
     * second notification.
     */
    fun delete(tasksToDelete: List<NovaTask>, permanently: Boolean = false) {
        if (tasksToDelete.size > 1) {
            MediaStorageCompat.logEvent(null, "action_video_batch_delete")
        } else {
            MediaStorageCompat.logEvent(null, "action_video_delete")
        }
        allTaskList.removeAll(tasksToDelete)
        notifyListChanged()
        GlobalScope.launch(Dispatchers.IO) {
            val mediaInfoDao = MediaInfoDatabase.getInstance(applicationContext!!).mediaInfoDao()
            for (task in tasksToDelete) {
                deleteTaskItem(task, mediaInfoDao)
            }
            downloadRecordManager.update()
            notifyListChanged()
        }
    }

    /** The waitForComplete log line, for callers that hold its loop counters as refs. */
    @JvmStatic fun describeWaitStatus(nowTimes: kotlin.jvm.internal.Ref.IntRef, maxCount: Int, isExist: kotlin.jvm.internal.Ref.BooleanRef): String =
        "$PARENT_TAG:: waitForComplete: nowTimes: ${nowTimes.element}, maxTimes: $maxCount, isExist: ${isExist.element}"
    // The log lines below are built for the decompiled log suppliers (app/download2 *Callable,
    // *Action, LogFlagSupplier, ActionRunner), which hand them to the debug log lazily.
    @JvmStatic fun describeState(flag: Boolean) = "$PARENT_TAG:: onStatusDataChanged: isStatusChanged: $flag"
    /**
     * Each builder returns one log line prefixed with PARENT_TAG, built only when called; Ref
     * arguments are read through element at that moment. describeCompletedTaskIds shows a NovaTask
     * as its taskId and other items as they are, so a task with id 5 and the string x give "[5,
     * x]", and describeCounter uses its own prefix in place of PARENT_TAG.
     */
    @JvmStatic fun describeMoveToPrivateDest(destFile: File?, fileExtension: String?) =
        "$PARENT_TAG:: handleMoveToPrivate: fileExtension: $fileExtension, destFile: $destFile"
    @JvmStatic fun describeMergeResult(file: File, uri: Uri?) =
        "$PARENT_TAG:: mergeVideoAudio: merge result outputUri: ${file.absolutePath}, uri: $uri"
    @JvmStatic fun describeDeleteTaskItem(task: NovaTask) = "$PARENT_TAG:: deleteTaskItem: task: $task"
    @JvmStatic fun describeDeleteTaskId(task: NovaTask) = "$PARENT_TAG:: delete: 删除任务::: id = ${task.taskId}"
    @JvmStatic fun describeAudioTaskStatus(task: NovaTask) =
        "$PARENT_TAG:: checkToCompleteOrMerge: audioTask.getStatus(): ${task.audioTask?.getStatus()}"
    @JvmStatic fun describeTaskStatus(task: NovaTask) =
        "$PARENT_TAG:: checkToCompleteOrMerge: novaTask.getStatus(): ${task.getStatus()}"
    @JvmStatic fun describeRetryTask(task: NovaTask) = "$PARENT_TAG:: reTryTask: task: $task"
    @JvmStatic fun describeCompletedFetchTask(task: NovaTask) = "$PARENT_TAG:: fetchAll: ${task.taskId} is complete"
    @JvmStatic fun describeFetchCompleteTask(task: NovaTask) = "$PARENT_TAG:: fetchAll: item: $task"
    @JvmStatic fun describeResumeTask(task: NovaTask) = "$PARENT_TAG:: resumeTask: task: $task"
    @JvmStatic fun describeHandleCompleteTask(task: NovaTask) = "$PARENT_TAG:: handleComplete: curTask: $task"
    @JvmStatic fun describeParseInfo(info: ParseInfo) = "$PARENT_TAG:: download: parseInfo: $info"
    @JvmStatic fun describeAudioParseInfo(info: ParseInfo) = "$PARENT_TAG:: download: mergeAudioInfo: ${info.mergeAudioInfo}"
    @JvmStatic fun describeCompletedTaskIds(items: List<*>) =
        "$PARENT_TAG:: delete: taskIds: ${items.map { (it as? NovaTask)?.taskId ?: it }}"
    @JvmStatic fun describeCounter(counter: kotlin.jvm.internal.Ref.IntRef) =
        "WebParentTagnova1:: interceptUrl: parseStartListener count: ${counter.element}"
    @JvmStatic fun describePauseTask(taskId: Long) = "$PARENT_TAG:: pauseTask: taskId: $taskId"
    @JvmStatic fun describePauseAudioTask(taskId: Long) = "$PARENT_TAG:: pauseTask: audioTaskId: $taskId"
    @JvmStatic fun describeResumeAudioTask(taskId: Long) = "$PARENT_TAG:: resumeTask: audioTaskId: $taskId"
    @JvmStatic fun describeUpdateTaskInfo(taskId: Long) = "$PARENT_TAG:: updateTaskInfo: taskId: $taskId"
    @JvmStatic fun describeTaskStart(taskId: Long) = "$PARENT_TAG:: taskStart: taskStart>>> $taskId"
    @JvmStatic fun describeTaskStop(taskId: Long) = "$PARENT_TAG:: taskStop >>> $taskId "
    @JvmStatic fun describeMoveToPublicFail(exception: Exception?) = "$PARENT_TAG:: handleMoveToPublic: moveToPublic fail $exception"
    @JvmStatic fun describeMoveToPrivateUri(uri: Uri?, fileName: String?) =
        "$PARENT_TAG:: handleMoveToPrivate: moveToPrivate:[$uri]->[$fileName]"
    @JvmStatic fun describeMoveToPublic(uri: Uri?, fileName: String?) = "$PARENT_TAG:: handleMoveToPublic: $uri->$fileName"
    @JvmStatic fun describeTaskProgress(task: DownloadTask?) =
        "$PARENT_TAG:: taskRunning: taskRunning>>> ${task?.entity?.id} ,percent:${task?.percent}" +
                ",progree: ${task?.currentProgress}/ ${task?.fileSize} "
    @JvmStatic fun describeTaskPre(task: DownloadTask?) = "$PARENT_TAG:: taskPre: ${task?.entity?.id}"
    @JvmStatic fun describeTaskFail(task: DownloadTask?) = "$PARENT_TAG:: taskFail: taskFail>>> ${task?.entity?.id} "
    @JvmStatic fun describeTaskRunning(task: DownloadTask?) = "$PARENT_TAG:: taskRunning: taskRunning>>> ${task?.entity?.id}"
    @JvmStatic fun describeTaskWait(task: DownloadTask?) = "$PARENT_TAG:: taskWait: ${task?.entity?.id} "
    @JvmStatic fun describeGetNovaTask(mediaInfo: DownloadTask2?) = "$PARENT_TAG:: getNovaTask: mediaInfo: $mediaInfo"
    @JvmStatic fun describeFetchMediaInfo(mediaInfo: DownloadTask2?) = "$PARENT_TAG:: fetchAll: mediaInfo: $mediaInfo"
    @JvmStatic fun describeDurationUpdate(mediaInfo: DownloadTask2?) =
        "$PARENT_TAG:: resetMediaInfoDurationByMateData: duration: ${mediaInfo?.duration}, mediaInfo: $mediaInfo"
    @JvmStatic fun describeTaskComplete(taskId: Long, task: DownloadTask?) =
        "$PARENT_TAG:: taskComplete: taskId: $taskId, state: ${task?.state}, filePath: ${task?.filePath}"
    @JvmStatic fun describeMergeInputs(videoPath: String?, audioPath: String?) =
        "$PARENT_TAG:: mergeVideoAudio: videoPath: $videoPath, audioPath: $audioPath"
    @JvmStatic fun describeExistingMedia(isExistVideo: Boolean, isExistAudio: Boolean) =
        "$PARENT_TAG:: getNovaTask: isExistVideo: $isExistVideo, isExistAudio: $isExistAudio"
    @JvmStatic fun describeTask(task: kotlin.jvm.internal.Ref.ObjectRef<*>, taskId: kotlin.jvm.internal.Ref.LongRef) =
        "$PARENT_TAG:: download: task: ${task.element}, taskId: ${taskId.element}"
    @JvmStatic fun describeFile(taskId: kotlin.jvm.internal.Ref.LongRef, file: File) =
        "$PARENT_TAG:: download: taskId: ${taskId.element}, file: ${file.absolutePath}"

    /** Aria's VOD TS-URL converter for a stream whose segment URLs are already known: returns them as they are. */
    @JvmStatic fun passThroughList(tsUrls: ArrayList<String>, m3u8Url: String?, parsed: List<*>?): List<String> = tsUrls
}
