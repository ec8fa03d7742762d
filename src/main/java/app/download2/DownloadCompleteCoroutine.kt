/*
 * Finishes a download whose file is already on disk. It reads duration and metadata from the file,
 * copies the file to a public location and records the result in the task and its media-info row,
 * then notifies the UI, the reminder and analytics. All of this sits in one try block, so a
 * failure at any step skips the remaining steps and is reported and logged instead. The finally
 * block calls notifyListChanged on success and on failure alike, so list observers refresh either
 * way.
 */
package app.download2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.net.toUri
import app.analytics.logEvent
import app.analytics.reportDownloadComplete
import app.analytics.reportDownloadFail
import app.analytics.reportTimeDifference
import app.dispatch4.MediaInfoAccess
import app.logging.LogLevel
import app.logging.LogTrees
import app.media.MediaMetadataUtil
import app.mediainfo.DownloadTask2
import app.provider.ContentProviderUtils
import app.reminder.CompleteReminderRunnable
import app.util.ChatGPTRobotHelper
import app.util.ClipboardUtils
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * startTime is read only on the failure path, where it is passed to reportTimeDifference.
 */
class DownloadCompleteCoroutine(
    private val mediaInfo: DownloadTask2,
    private val file: File,
    private val task: NovaTask,
    private val repository: MediaInfoAccess,
    private val startTime: Long,
) : Function0<Unit> {
    override fun invoke() {
        try {
            try {
                // Duration is refreshed from the file first and then copied to the task, so both
                // records carry the same value.
                NovaDownloader.resetMediaInfoDurationByMateData(mediaInfo, file)
                task.duration = mediaInfo.duration
                mediaInfo.metadata =
                    MediaMetadataUtil.extractMetadataOrDefault(file, mediaInfo.mimeType)

                // Without a known size, the file length is used as the total size
                if (task.totalSize <= 0) {
                    // Example: a server that sent no length leaves totalSize at 0, so a
                    // 5,000,000-byte file sets both the task and the media info to 5,000,000.
                    val length = file.length()
                    task.totalSize = length
                    mediaInfo.fileSize = length
                }
                val uri = file.toUri()
                val newUri = NovaDownloader.saveToPublicDir(
                    uri,
                    mediaInfo.displayName,
                    mediaInfo.metadata,
                    task.targetSavePath,
                )
                val sourcePath = newUri.toString()

                // 把文件移动到系统媒体库后会返回一个Uri，该Uri表示存放的路径
                ContentProviderUtils.logLazily(CopyFileCallable(file, newUri, 1))
                // The status, count and URIs below are set only after waitForComplete returns for
                // the new public path.
                NovaDownloader.waitForComplete(sourcePath)

                task.status = 8
                // The count rises on every completion of this task, including repeats, and is
                // copied into the media info before the row is saved.
                task.downloadCompleteCount++
                mediaInfo.downloadUri = sourcePath
                mediaInfo.localUri = sourcePath
                mediaInfo.completeCount = task.downloadCompleteCount
                task.localUri = mediaInfo.localUri
                repository.insertMediaInfo(mediaInfo)
                ContentProviderUtils.logLazily(MediaInfoCallable(mediaInfo, 5))
                if (LogLevel.isLoggable(Log.DEBUG)) {
                    Log.d("NovaDownloadTT", " handleComplete: mediaInfo: $mediaInfo")
                }
                // GlobalScope ties this launch to no caller, so onTaskDownloadCompleted may run on
                // the main thread after invoke has already returned.
                GlobalScope.launch(Dispatchers.Main) {
                    onTaskDownloadCompleted()
                }
                val completeTaskReminder = NovaDownloader.completeTaskReminder
                // The main-thread handler is created on first use
                if (ClipboardUtils.mainHandler == null) {
                    ClipboardUtils.mainHandler = Handler(Looper.getMainLooper())
                }
                ClipboardUtils.mainHandler!!.post(
                    CompleteReminderRunnable(
                        completeTaskReminder,
                        18,
                        task
                    )
                )
                ContentProviderUtils.logLazily(DownloadTaskAction(task, 9))
                // Analytics for completion and link type are sent only when the count is exactly
                // 1, so repeat downloads of the same task are not counted again.
                if (task.downloadCompleteCount == 1) {
                    reportDownloadComplete(task)
                    logEvent(
                        Bundle().apply {
                            putString("site", task.mimeType)
                        },
                        "downloader_link_type"
                    )
                }
            } catch (e: Exception) {
                ChatGPTRobotHelper.reportException(e.cause ?: e, null)
                // Error-level message, built once and passed to every registered tree
                var logMessage: String? = null
                for (tree in LogTrees.trees) {
                    // With no trees registered, the message is never formatted.
                    if (logMessage == null) {
                        logMessage = "NovaDownloadTT:: handleComplete: $e"
                    }
                    tree.log(6, logMessage)
                }
                // The error text keeps only the first 30 characters of the message, and a null
                // message shows up as e=null.
                reportDownloadFail(
                    task.fromUrl,
                    task.dataSource,
                    "handleComplete exception,e=${e.message?.take(30)}"
                )
                reportTimeDifference(
                    NovaDownloader.applicationContext,
                    task.fromUrl,
                    startTime,
                    "691"
                )
            }
        } finally {
            NovaDownloader.notifyListChanged()
        }
    }
}
