/*
 * Picks where downloaded media is written, moves and deletes it, and reports download analytics.
 * Output locations come from createExternalSdUri, which tries a stored document-tree grant and
 * otherwise falls back to createOutputUri. createOutputUri inserts a MediaStore row on Android Q
 * and later, or builds a file path on older versions, and both name the file through
 * uniqueFileName. moveFile copies data between URIs, then removes the source through
 * deleteLocalUri, which in turn calls notifyMediaScanner. The report functions map a dataSource
 * prefix to an event name and send it through logEvent, which does nothing until
 * NovaDownloader.applicationContext is set.
 */
package storage

import analytics.AnalyticsHolder
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import cache.CacheDirProvider
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.downloader.db.task.NovaTask
import common.sanitize
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.OutputStream
import app.storage.StorageAccess
import app.util.AnalyticsLogger
import app.util.FileUtils
import app.util.MimeTypes
import app.util.extractHost

object MediaStorageCompat {

    /**
     * Legacy external-storage permissions. The pre-Q branch of createOutputUri checks only the
     * write permission itself, through ContextCompat.
     */
    val PERMISSIONS = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    )

    fun getCacheDir(context: Context): File {
        // The provider's value wins whenever it is non-null. Otherwise the path is <external
        // storage root>/Android/data/<packageName>/cache/, and it is not created here.
        return CacheDirProvider.cacheDir.value
            ?: File(
                "${Environment.getExternalStorageDirectory().path}" +
                        "/Android/data/" +
                        "${context.packageName}" +
                        "/cache/"
            )
    }

    fun getDisplayName(context: Context, uriString: String): String? {
        val uri = Uri.parse(uriString)
        if (URLUtil.isContentUrl(uriString)) {
            context.contentResolver.query(uri, arrayOf("_id", "_display_name"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    try {
                        // Throws when the provider has no display-name column. The catch records
                        // it and control falls through to the last path segment.
                        val displayColumnIndex = cursor.getColumnIndexOrThrow(MediaColumns.DISPLAY_NAME)
                        val displayName =
                            if (cursor.isNull(displayColumnIndex)) null else cursor.getString(
                                displayColumnIndex
                            )
                        return if (displayName.isNullOrEmpty()) uri.lastPathSegment else displayName
                    } catch (e: Exception) {
                        AnalyticsLogger.recordError(e, null)
                    }
                }
            }
        }

        return uri.lastPathSegment
    }

    /**
     * Reads a tree URI saved under "local_external_sd_writable_uri" in "downloader_preferences"
     * and creates the file in that tree's root document. If nothing is stored, createDocument
     * throws or returns null, or no URI comes back, it delegates to createOutputUri with the
     * original fileName.
     */
    fun createExternalSdUri(
        context: Context,
        folder: String,
        fileName: String,
        mimeType: String?,
        defaultValue: Uri?
    ): Uri? {
        // Used only in the tree branch. The fallback passes the raw fileName, and createOutputUri
        // timestamps it on its own.
        val uniqueName = uniqueFileName(fileName)
        val downloaderPreferences =
            context.getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE)
        val pathString =
            downloaderPreferences.getString("local_external_sd_writable_uri", null)
        var extSdWritableTreeUri: Uri? = null
        if (pathString != null) {
            extSdWritableTreeUri = Uri.parse(pathString)
        }
        if (extSdWritableTreeUri != null) {
            // The tree's root document is the parent under which createDocument makes the new
            // file.
            val writeUri = DocumentsContract.buildDocumentUriUsingTree(
                extSdWritableTreeUri,
                DocumentsContract.getTreeDocumentId(extSdWritableTreeUri)
            )
            // When a tree URI is stored, mimeType must be non-null. A null throws
            // NullPointerException here instead of reaching the fallback.
            mimeType!!
            // Any exception, such as a revoked grant or a removed card, becomes null so the
            // MediaStore or file path is tried instead.
            val fileUri = try {
                DocumentsContract.createDocument(
                    context.contentResolver,
                    writeUri,
                    mimeType,
                    uniqueName
                )
            } catch (e: Exception) {
                null
            }
            val treeDocumentFile = if (fileUri != null) DocumentFile.fromSingleUri(context, fileUri) else null
            if (treeDocumentFile != null && treeDocumentFile.uri != null) {
                return treeDocumentFile.uri
            }
        }
        //如果以上都不对，根据设备版本指定文件udri
        return createOutputUri(context, folder, fileName, mimeType, defaultValue)
    }

    /**
     * On Q and later, inserts a MediaStore row and returns its content URI, or defaultValue when
     * the type is unsupported or the insert fails. Below Q, returns a file URI under the external
     * root, or under getCacheDir when storage is not writable or permission is missing. Either way
     * it only reserves a location and writes no bytes.
     */
    fun createOutputUri(
        context: Context,
        folder: String,
        fileName: String,
        mimeType: String?,
        defaultValue: Uri?
    ): Uri? {
        var uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Keeps only the second path segment, so "Download/Nova" gives "Nova" and "a/b/c"
            // gives "b". A trailing slash such as "App/" gives an empty name.
            val direcName = if (folder.contains("/")) {
                folder.split("/").run { this[1] }
            } else {
                folder
            }
            val uniqueName = uniqueFileName(fileName)
            uri = try {
                val values = ContentValues()
                // A null mimeType is guessed from the file name, timestamp suffix included.
                val mediaType = mimeType ?: MimeTypes.getMimeType(uniqueName)
                val currentTimeMillis = System.currentTimeMillis()
                // Matches by substring in the order audio, video, image. For example, "video/mp4"
                // and "clip.mp4" give Movies/<direcName>/clip_<millis>.mp4 in the video
                // collection. Types like "application/pdf" are logged and yield null.
                when {
                    mediaType.contains("audio") -> {
                        values.put(MediaColumns.DISPLAY_NAME, uniqueName)
                        values.put(MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + direcName)
                        values.put(MediaColumns.DATE_TAKEN, currentTimeMillis)
                        values.put(MediaColumns.DATE_MODIFIED, currentTimeMillis)
                        values.put(MediaColumns.DATE_ADDED, currentTimeMillis)
                        values.put(MediaColumns.MIME_TYPE, mediaType)
                        context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                    }

                    mediaType.contains("video") -> {
                        values.put("_display_name", uniqueName)
                        values.put(
                            MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_MOVIES + "/" + direcName
                        )
                        values.put(MediaColumns.DATE_TAKEN, currentTimeMillis)
                        values.put(MediaColumns.DATE_MODIFIED, currentTimeMillis)
                        values.put(MediaColumns.DATE_ADDED, currentTimeMillis)
                        values.put(MediaColumns.MIME_TYPE, mediaType)
                        context.contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    }

                    mediaType.contains("image") -> {
                        values.put("_display_name", uniqueName)
                        values.put(
                            MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/" + direcName
                        )
                        values.put(MediaColumns.DATE_TAKEN, currentTimeMillis)
                        values.put(MediaColumns.DATE_MODIFIED, currentTimeMillis)
                        values.put(MediaColumns.DATE_ADDED, currentTimeMillis)
                        values.put(MediaColumns.MIME_TYPE, mediaType)
                        context.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    }

                    else -> {
                        AnalyticsHolder.eventBus.logLazily { "saveToMediaStore: mimeType: $mediaType" }
                        null
                    }
                }
            } catch (e: IllegalArgumentException) {
                AnalyticsLogger.recordError(e, null)
                null
            }
            // Covers both the unsupported-type case and an insert that returned null.
            if (uri == null) {
                uri = defaultValue
            }

        } else {
            val uniqueName = uniqueFileName(fileName)
            var fullPath: File? = null
            val externalStorageState = Environment.getExternalStorageState()
            // Counts as writable when the medium is mounted, or when primary storage is built in
            // and not removable, whatever its state.
            val writable =
                (Environment.MEDIA_MOUNTED == externalStorageState || !Environment.isExternalStorageRemovable())
            val permissionGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            if (writable && permissionGranted) { //有权限可以写
                val external = Environment.getExternalStorageDirectory()
                if (external != null) {
                    val basePath = external.absolutePath
                    if (basePath != null) {
                        // Each folder segment is appended to the root, so "Download/Nova" becomes
                        // <root>/Download/Nova.
                        val paths = folder.split("/")
                        var path = basePath
                        for (item in paths) {
                            path = path + "/" + item
                        }
                        fullPath = File(path)
                    }
                }
            }
            // Reached when storage is not writable, the write permission is missing, or the
            // external root is null.
            if (fullPath == null) {
                fullPath = File(getCacheDir(context), folder)
            }
            if (!fullPath.exists()) {
                // The mkdirs result is ignored. A failure shows up only when the file is later
                // opened for writing.
                fullPath.mkdirs()
            }
            // Only the URI is built here; the file itself does not exist yet.
            uri = Uri.fromFile(File(fullPath, uniqueName))
        }
        return uri
    }

    /**
     * 处理文件名，在扩展名前加上当前时间戳，例如 xxx.mp4 变为 xxx_1090909.mp4
     * @param name 原文件名
     */
    fun uniqueFileName(name: String): String {
        // Splits on every dot and treats the last piece as the extension. "a.b.mp4" gives
        // "a.b_<millis>.mp4", "noext" gives "noext_<millis>", ".hidden" gives "_<millis>.hidden",
        // and "name." gives "name_<millis>.". Two calls within the same millisecond return the
        // same name.
        val kt = name.split(".")
        val formatName = if (kt.size == 0 || kt.size == 1) {
            ""
        } else {
            ".${kt[kt.size - 1]}"
        }
        var newName = name
        if (formatName.isNotEmpty()) {
            newName = newName.substring(0, newName.lastIndexOf("."))
        }
        newName = "${newName}_${System.currentTimeMillis()}${formatName}"
        return newName
    }

    /**
     * 解析文件/uri
     * @param localUriStr 输入文件的uri
     * @return content uri,或者文件
     */
    fun parseLocalUri(localUriStr: String): Uri {
        return if (URLUtil.isContentUrl(localUriStr) || URLUtil.isFileUrl(localUriStr)) {
            Uri.parse(localUriStr)
        } else {
            val scheme = Uri.parse(localUriStr).scheme
            if (scheme.isNullOrEmpty()) {
                Uri.fromFile(File(localUriStr))
            } else {
                Uri.parse(localUriStr)
            }
        }
    }

    /**
     * 通知媒体库更新
     * @param context Context
     * @param uri 目标文件uri
     * @param status 状态
     */
    fun notifyMediaScanner(context: Context, uri: Uri, status: Boolean) {
        // Acts only on schemeless or file URIs; content URIs return without doing anything. Below
        // Q it scans the path whatever the status is. On Q and later it runs only when status is
        // true, clearing IS_PENDING on the URI through the content resolver.
        val uriScheme = uri.scheme
        if (TextUtils.isEmpty(uriScheme) || "file" == uriScheme) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // A URI without a path cannot be scanned, so nothing happens.
                val contentUriPath = uri.path ?: return
                MediaScannerConnection.scanFile(
                    context.applicationContext, arrayOf(contentUriPath), null, null
                )
            } else {
                if (!status) {
                    return
                }
                try {
                    val cr = context.contentResolver
                    val values = ContentValues()
                    values.put(MediaColumns.IS_PENDING, 0)
                    values.put(MediaColumns.IS_PENDING, 0)
                    cr.update(uri, values, null, null)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    AnalyticsLogger.recordError(e, null)
                }
            }
        }
    }

    /**
     * Deletes only when FileUtils reports that the target exists. Content URIs go through the
     * resolver, and anything else is treated as a file path.
     */
    fun deleteLocalUri(context: Context, localUri: String) {
        val fileUri = Uri.parse(localUri)
        if (FileUtils.queryFileInfo(context, localUri)
                ?.exists == true
        ) {
            if (URLUtil.isContentUrl(localUri)) {
                try {
                    context.contentResolver.delete(fileUri, null, null)
                } catch (e: Exception) {
                    AnalyticsLogger.recordError(e, null)
                }
            } else {
                val filePath = fileUri.path
                if (filePath != null) {
                    val file = File(filePath)
                    file.delete()
                }
            }
        }
        // Runs even when nothing was deleted. With status false it rescans file paths below Q and
        // does nothing on Q and later.
        notifyMediaScanner(context, fileUri, false)
    }

    fun reportDownloadStart(fromUrl: String?, dataSource: String?) {
        // A null or unmatched dataSource gives the "unknown" event. For example, "single_page"
        // maps to "fit_download_start".
        val event = when {
            dataSource?.startsWith("common") == true -> "download_start"
            dataSource?.startsWith("single") == true -> "fit_download_start"
            dataSource?.startsWith("timeline") == true -> "fit2_download_start"
            dataSource?.startsWith("link_parse") == true -> "fit3_download_start"
            dataSource?.startsWith("download") == true -> "download_start_normal"
            dataSource?.startsWith("adapter_unite") == true -> "download_start_adapter_unite"
            else -> "download_start_unknown"
        }
        val host = fromUrl.extractHost()
        // let runs even for a null host, so both events are sent and the "site" value may be null.
        host.let {
            // Sends the source-specific event first, then the aggregate "all_download_start" with
            // the same site.
            logEvent(Bundle().apply {
                putString("site", host)
            }, event)
            logEvent(Bundle().apply {
                putString("site", host)
            }, "all_download_start")
        }
    }

    fun reportDownloadComplete(task: NovaTask) {
        // runCatching swallows every exception, including ones thrown by the file query. Nothing
        // is reported when applicationContext is null.
        runCatching {
            val applicationContext = NovaDownloader.applicationContext
            if (applicationContext != null) {
                val mediaInfo = FileUtils.queryFileInfo(
                    applicationContext, task.localUri
                )
                // A task whose local file is missing is counted as a failure with reason "file not
                // exist" rather than as complete.
                if (mediaInfo?.exists == true) {
                    val fromUrl = task.fromUrl
                    val dataSource = task.dataSource
                    val event = when {
                        dataSource?.startsWith("common") == true -> "download_complete"
                        dataSource?.startsWith("single") == true -> "fit_download_complete"
                        dataSource?.startsWith("timeline") == true -> "fit2_download_complete"
                        dataSource?.startsWith("link_parse") == true -> "fit3_download_complete"
                        dataSource?.startsWith("download") == true -> "download_complete_normal"
                        dataSource?.startsWith("adapter_unite") == true -> "download_complete_adapter_unite"
                        else -> "download_complete_unknown"
                    }
                    val host = fromUrl.extractHost()
                    // Calls AnalyticsLogger directly with the context already fetched, instead of
                    // going through logEvent.
                    AnalyticsLogger.logEvent(applicationContext, event, Bundle().apply {
                        putString("site", host)
                    })
                    AnalyticsLogger.logEvent(applicationContext, "all_download_complete", Bundle().apply {
                        putString("site", host)
                    })
                } else {
                    reportDownloadFail(
                        task.fromUrl,
                        task.dataSource,
                        "file not exist"//Local file not exists
                    )
                }
            }
        }
    }

    /**
     * The source-specific event carries the raw URL under "isLink". The aggregate
     * "all_download_fail" carries the sanitized URL, the host and the sanitized reason.
     */
    fun reportDownloadFail(fromUrl: String?, dataSource: String?, errorMsg: String) {
        val key = when {
            dataSource?.startsWith("common") == true -> "download_fail"
            dataSource?.startsWith("single") == true -> "fit_download_fail"
            dataSource?.startsWith("timeline") == true -> "fit2_download_fail"
            dataSource?.startsWith("link_parse") == true -> "fit3_download_fail"
            dataSource?.startsWith("download") == true -> "download_fail_normal"
            dataSource?.startsWith("adapter_unite") == true -> "download_fail_adapter_unite"
            else -> "download_fail_unknown"
        }
        logEvent(Bundle().apply {
            putString("isLink", fromUrl)
        }, key)
        logEvent(Bundle().apply {
            putString("isLink", fromUrl?.sanitize())
            putString("site", fromUrl.extractHost())
            putString("reason", errorMsg.sanitize())
        }, "all_download_fail")
    }

    /**
     * Does nothing when NovaDownloader.applicationContext is null, and exceptions thrown by the
     * logger are swallowed.
     */
    fun logEvent(params: Bundle?, key: String) {
        runCatching {
            val applicationContext = NovaDownloader.applicationContext
            if (applicationContext != null) {
                AnalyticsLogger.logEvent(applicationContext, key, params)
            }
        }
    }

    /**
     * Looks up the stored record by pickupId and reports seconds elapsed since its
     * downloadStartTime. Nothing is sent for a null context or an unknown id.
     */
    fun reportTimeDifference(context: Context?, fromUrl: String?, pickupId: Long, reason:String?){
        if(context!=null) {
            val database =
                MediaInfoDatabase.getInstance(context)
            val task = database.mediaInfoDao().getMediaInfo(pickupId)
            if (task != null) {
                val durationInSeconds: Long =
                    ((System.currentTimeMillis() - task.downloadStartTime) * 1.0f / 1000f).toLong()
                val params = Bundle().apply {
                    putString(
                        "site",
                        "${durationInSeconds}===${fromUrl.extractHost()}".sanitize()
                    )
                    putString("reason", reason?.sanitize() ?: "ErrorMsgIsNull")
                }

                logEvent(params, "error_download_for_time_difference")
            }
        }
    }

    fun reportWriteError(site: String, reason: String?) {
        // Any save state other than "sdcard", including null or unexpected values, maps to the
        // phone event.
        val event = when(StorageAccess.getSaveState()) {
            "sdcard" -> "sd_card_write_file_error"
            "PHONE" -> "phone_write_file_error"
            else -> "phone_write_file_error"
        }
        val params = Bundle().apply {
            putString("site", site.sanitize())
            putString("reason", reason?.sanitize())
        }
        logEvent(params, event)
    }

    /**
     * Returns where the data ends up: toUri after a verified copy and source removal, otherwise
     * fromUri. It tries a direct File copy when both are file URIs, and then a stream copy through
     * the content resolver.
     */
    fun moveFile(fromUri: Uri, toUri: Uri, context: Context): Uri {
        val fromTo = "MediaStorageCompat.moveFromUriToUri"
        // A missing source, or a target identical to the source, returns fromUri at once so
        // nothing is copied or deleted.
        if (FileUtils.queryFileInfo(
                context,
                fromUri.toString()
            )?.exists != true
        ) {
            AnalyticsHolder.eventBus.logLazily { "moveFromUriToUri: exist != true" }
            return fromUri
        } else {
            if ( fromUri.toString() == toUri.toString() ) {
                AnalyticsHolder.eventBus.logLazily { "moveFromUriToUri: equeals" }
                return fromUri
            } else {
                AnalyticsHolder.eventBus.logLazily { "moveFromUriToUri: fromUri: $fromUri, toUri: $toUri" }
            }
        }
        if (URLUtil.isFileUrl(fromUri.toString()) && URLUtil.isFileUrl(toUri.toString())) {
            val from = fromUri.path?.run { File(this) }
            val to = toUri.path?.run { File(this) }
            if (from != null && to != null) {
                val length = from.length()
                // copyTo without overwrite throws when the target exists, so any old target is
                // removed first.
                if (to.exists()) {
                    to.delete()
                }
                // Creates missing parent folders, such as a subfolder chosen by createOutputUri,
                // before the copy.
                if (to.parentFile?.exists() != true) {
                    to.parentFile?.mkdirs()
                }
                try {
                    from.copyTo(to)
                    // Equal lengths are taken as a complete copy. A mismatch or an exception
                    // leaves the source in place and falls through to the stream copy.
                    if (to.exists() && to.length() == length) {
                        from.delete()
                        return toUri
                    }
                    to.length()
                } catch (e: Exception) {
                    AnalyticsLogger.recordError(e, null)
                    Log.e("MediaStorageCompat::", "$fromTo: ", e)
                }
            }
        }
        val contentResolver = context.contentResolver
        // Each stream is opened on its own. An open failure is recorded and becomes null, which
        // leads to the fromUri outcome below.
        val inputStream = try {
            contentResolver.openInputStream(
                fromUri
            )
        } catch (e: Exception) {
            AnalyticsLogger.recordError(e, null)
            null
        }
        val outputStream: OutputStream? = try {
            contentResolver.openOutputStream(
                toUri
            )
        } catch (e: Exception) {
            AnalyticsLogger.recordError(e, null)
            null
        }
        var read: Int
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        // If either stream failed to open, nothing is copied, the source is kept and fromUri is
        // returned.
        if (inputStream != null) {
            inputStream.use { input ->
                if (outputStream != null) {
                    outputStream.use { output ->
                        try {
                            // Copies in DEFAULT_BUFFER_SIZE chunks until read returns -1.
                            while (input.read(buffer).also { read = it } != -1) {
                                output.write(buffer, 0, read)
                            }
                        } catch (e: Exception) {
                            // A read or write failure returns fromUri at once. The source is kept
                            // and whatever part of the target was written stays.
                            reportWriteError(toUri.toString(), e.message)
                            AnalyticsLogger.recordError(e, null)
                            return fromUri
                        }
                    }
                }
            }
        } else {
            // Closes the output stream when only the input stream failed to open.
            outputStream?.close()
        }
        // Success here needs both streams and a target that exists. Unlike the file branch,
        // lengths are not compared.
        if ( inputStream != null && outputStream != null && FileUtils.queryFileInfo(
                context,
                toUri.toString()
            )?.exists == true
        ) {
            // Removing the source through deleteLocalUri also triggers its media-scanner
            // notification.
            deleteLocalUri(context, fromUri.toString())
            return toUri
        } else {
            AnalyticsHolder.eventBus.logLazily { "moveFromUriToUri: FileCompat.getFileInfo(context, toUri.toString())?.exist == false" }
        }
        return fromUri
    }

    /** The display name of a content URI, else the last path segment (see [getDisplayName]). */
    fun getFileName(context: Context, uriString: String): String? = getDisplayName(context, uriString)

    /** The app's own download folder (created when missing), where finished files go by default. */
    fun getDownloadDir(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "Download")).apply { mkdirs() }
}
