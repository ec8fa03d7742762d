package app.tls

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.IconCompat
import api.ApiClient
import api.ConnectedCallbacks
import api.ConnectionFailedCallbacks
import app.analytics2.AnalyticsLogger
import app.analytics2.LinkType
import app.buffer.Buffer2
import app.buffer.ByteStringOptions
import app.buffer.ImmutableBytes
import app.compat.bridge.ComponentHolder
import app.init.AppState
import app.instagram.parser2.AppLog
import app.brasatro.FileOpenEvent
import app.media3.MediaInfo2
import app.media4.CompositeFactory
import app.settings2.VideoLauncherSettings
import app.ui.action.ActionHandler
import app.ui.action.ClickActionHandler
import app.ui.action.TipDialogAction
import app.ui.callback.LogMessageSupplier
import app.util.FileUtils
import app.util.UrlMatchers
import app.util2.Failure
import app.util2.Results
import app.util3.AppHelpers
import app.util3.CollectionUtils2
import app.util3.OptionsIterable
import callbacks.PlaylistAction
import client.ClientConfig
import com.android.billingclient.api.SkuDetails
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.meidalibs.tool.AvUtil
import com.synerix.android.purchase.data.EntitlementsData
import com.google.android.exoplayer2.ParserException
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import free.video.downloader.converter.music.view.activity.ImgPreviewActivity
import http.ByteArrayRequestBody
import http.CacheControl
import http.MediaType
import icons.IconAccess
import logging.AnalyticsHolder
import org.json.JSONObject
import purchase.api.EntitlementsRepository
import rest.ApiCall
import text.StringUtils
import text.StringUtils2
import util.thread.Preconditions
import java.io.File
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

abstract class AppHelper {
    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientConfig?,
        options: Any?,
        callbacks: ConnectedCallbacks?,
        failureListener: ConnectionFailedCallbacks?
    ): ApiClient {
        return buildClient(
            context, looper, settings, options,
            callbacks as com.google.android.gms.common.api.internal.n_2?,
            failureListener as com.google.android.gms.common.api.internal.n_2?
        )
    }

    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientConfig?,
        options: Any?,
        callbacks: com.google.android.gms.common.api.internal.n_2?,
        failureListener: com.google.android.gms.common.api.internal.n_2?
    ): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {
        @JvmStatic
        fun openTaskInList(context: Context, task: NovaTask, list: List<NovaTask>?, fromSource: String?) {
            val fileType = task.fileType
            when (fileType) {
                1 -> openWithPlaylist(context, task, list, 1, TipDialogAction(context, 1, fromSource))
                2 -> openDownloadedTask(context, task)
                3 -> openWithPlaylist(context, task, list, 3, ActionHandler(1, context))
                4 -> FileUtils.runAsync(context, task.localUri, ClickActionHandler(task, 1, context))
            }
        }

        @JvmStatic
        fun openDownloadedTask(context: Context, task: NovaTask) {
            val fileType = task.fileType
            when (fileType) {
                1 -> {
                    val mediaInfo = buildMediaItem(task, 1)
                    VideoLauncherSettings.startVideoFromList(context, com.bumptech.glide.f_2.m(mediaInfo), 0, "recent_download", "downloaded")
                }
                2 -> {
                    val localUri = task.localUri ?: ""
                    val dataSource = task.dataSource
                    val fromUrl = task.fromUrl
                    val linkType = LinkType.COMMON
                    val playAction: String = if ((dataSource != null && StringUtils2.startsWith(dataSource, "common", false))) {
                        "action_video_play"
                    } else if ((dataSource != null && StringUtils2.startsWith(dataSource, "single", false))) {
                        "action_fit_video_play"
                    } else if ((dataSource != null && StringUtils2.startsWith(dataSource, "timeline", false))) {
                        "action_fit2_video_play"
                    } else if ((dataSource != null && StringUtils2.startsWith(dataSource, "link_parse", false))) {
                        "action_fit3_video_play"
                    } else if ((dataSource != null && StringUtils2.startsWith(dataSource, "adapter_unite", false))) {
                        "action_fit4_video_play"
                    } else {
                        "action_video_play_unknown"
                    }
                    val urlHost: String? = UrlMatchers.extractHost(fromUrl)
                    // Pinterest links are only counted when they point at a pin page
                    if ((urlHost != null && StringUtils.contains(urlHost, "pinterest", false)) && !Pattern.compile("https?://www\\.pinterest\\.com\\/pin\\/\\d+\\b", 2).matcher(fromUrl ?: "").find()) {
                    } else {
                        val host = UrlMatchers.extractHost(fromUrl)
                        val storedEvents = AnalyticsLogger.pendingEvents
                        val params = Bundle()
                        params.putString("site", host)
                        AnalyticsLogger.logEvent(params, playAction)
                        val basicParams = Bundle()
                        basicParams.putString("site", host)
                        AnalyticsLogger.logEvent(basicParams, "action_all_video_play")
                    }
                    val intent = Intent(context, ImgPreviewActivity::class.java)
                    intent.putExtra("path", localUri)
                    val logMessage = LogMessageSupplier(localUri, 0)
                    ComponentHolder.logLazily(logMessage)
                    if (context is Activity) {
                        context.startActivityForResult(intent, 4097)
                    } else {
                        context.startActivity(intent)
                    }
                }
                3 -> {
                    val media = buildMediaItem(task, 3)
                    CompositeFactory.openMusicPlayer(context, "downloader", com.bumptech.glide.f_2.m(media), 0, false, 56)
                }
                4 -> FileUtils.runAsync(context, task.localUri, ClickActionHandler(task, 1, context))
            }
        }

        @JvmStatic
        fun buildMediaItem(task: NovaTask, mediaType: Int): MediaInfo2 {
            val mediaInfo = MediaInfo2()
            mediaInfo.id = task.taskId
            mediaInfo.title = task.name
            mediaInfo.setDisplayName(task.name)
            mediaInfo.localPath = ""
            mediaInfo.mediaType = mediaType
            mediaInfo.durationMs = (task.duration * 1000L).toLong()
            val localUri = task.localUri
            mediaInfo.uri = Uri.parse(localUri ?: "")
            return mediaInfo
        }

        @JvmStatic
        fun openWithPlaylist(context: Context, task: NovaTask, list: List<NovaTask>?, mediaType: Int, action: PlaylistAction) {
            val dataList = ArrayList<MediaInfo2>()
            var currentItem: MediaInfo2? = null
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
            if (dataList.isEmpty()) {
                openDownloadedTask(context, task)
                return
            }
            if (targetIndex < 0) {
                targetIndex = 0
            }
            action.invoke(dataList, targetIndex)
        }

        @JvmField
        var firstField: Field? = null

        @JvmField
        var firstFieldFetched: Boolean = false

        @JvmField
        var cachedClass: Class<*>? = null

        @JvmField
        var cachedClassFetched: Boolean = false

        @JvmField
        var secondField: Field? = null

        @JvmField
        var secondFieldFetched: Boolean = false

        @JvmField
        var thirdField: Field? = null

        @JvmField
        var thirdFieldFetched: Boolean = false

        @JvmStatic
        fun isActivityGone(context: Context): Boolean {
            var act: Activity? = null
            if (context is Activity) {
                act = context
            } else if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is Activity) {
                    act = baseContext
                }
            }
            if (act == null) {
                return false
            }
            return if (act.isFinishing) {
                true
            } else act.isDestroyed
        }

        @JvmStatic
        fun showToast(context: Context?, message: String?) {
            val toast = Toast.makeText(context, message, 0)
            com.bumptech.glide.d_2.t(toast)
        }

        @JvmStatic
        fun normalizePath(path: String?): String {
            if (TextUtils.isEmpty(path)) {
                return ""
            }
            if (path!!.startsWith("/") || path.endsWith("/") || path.contains("//")) {
                val sb = StringBuilder()
                val paths = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (item in paths) {
                    if (!TextUtils.isEmpty(item)) {
                        if (sb.length > 0) {
                            sb.append("/")
                            sb.append(item)
                        } else {
                            sb.append(item)
                        }
                    }
                }
                return sb.toString()
            }
            return path
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun requireParsed(result: String?, search: Boolean) {
            if (!search) {
                throw ParserException.a(null, result)
            }
        }

        @JvmStatic
        fun openUrl(context: Context?, url: String) {
            if (context == null) {
                return
            }
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                val packageName = "com.android.vending"
                var isTargetAppInstalled = false
                try {
                    context.packageManager.getApplicationInfo(packageName, 0)
                    isTargetAppInstalled = true
                } catch (e: Throwable) {
                }
                if (isTargetAppInstalled) {
                    intent.setPackage(packageName)
                }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    val openIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    context.startActivity(openIntent)
                } catch (s: ActivityNotFoundException) {
                    s.printStackTrace()
                }
            } catch (fail: NullPointerException) {
                fail.printStackTrace()
            }
        }

        @JvmStatic
        fun loadMediaLibraries(context: Context): Boolean {
            if (AvUtil.isLibLoaded()) {
                return true
            }
            try {
                AvUtil.loadLibrariesOnce(context, null)
                return true
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                try {
                    val toast = Toast.makeText(context, 2132018007, 1)
                    com.bumptech.glide.d_2.t(toast)
                } catch (toastError: Throwable) {
                    wrapFailure(toastError)
                }
                return false
            }
        }

        @JvmStatic
        fun fetchEntitlements(repo: EntitlementsRepository, cache: Boolean): EntitlementsData? {
            val ret = if (cache) {
                val days = TimeUnit.DAYS.toSeconds(360)
                val safeInt = if (days > Int.MAX_VALUE) Int.MAX_VALUE else days.toInt()
                CacheControl(false, false, safeInt, -1, false, false, false, -1, -1, false, false, false, null)
            } else {
                CacheControl(true, false, -1, -1, false, false, false, -1, -1, false, false, false, null)
            }
            val call = repo.fetch(ret.toString())
            val result: Any? = try {
                val response = call.execute()
                val httpResponse = response.response
                if (!httpResponse.isSuccessful()) {
                    throw IllegalStateException("Http response not success, code=" + httpResponse.code)
                }
                response.body
            } catch (error: Throwable) {
                wrapFailure(error)
            }
            val exception = Results.exceptionOrNull(result)
            if (exception == null) {
                return result as EntitlementsData?
            }
            Log.e("PurchaseAgent::", exception.message, exception)
            throw exception
        }

        @JvmStatic
        fun openFileWithChooser(context: Context, path: String, mimeType: String?, isRetry: Boolean) {
            try {
                val intent = Intent()
                intent.addFlags(268435456)
                intent.action = "android.intent.action.VIEW"
                val authority = context.packageName + ".fileProvider"
                val uri = FileProvider.getUriForFile(context, authority, File(path))
                val triggerLog = FileOpenEvent(mimeType, authority, path, 0)
                ComponentHolder.logLazily(triggerLog)
                intent.setDataAndType(uri, mimeType)
                context.startActivity(intent)
                Intent.createChooser(intent, "Please select the software to open")
            } catch (exception: Exception) {
                if (AnalyticsHolder.loggers.size > 0) {
                    val loggers = AnalyticsHolder.loggers
                    var message: String? = null
                    for (logger in loggers) {
                        if (message == null) {
                            if (AnalyticsHolder.loggers.size > 0) {
                                message = "openFile: e: $exception"
                            }
                        }
                        logger.log(6, message)
                    }
                }
                exception.printStackTrace()
                if (!isRetry) {
                    openFileWithChooser(context, path, "*/*", true)
                }
            }
        }

        @JvmStatic
        fun createRequestBody(str: String, contentType: MediaType?): ByteArrayRequestBody {
            var contentType = contentType
            var charset: Charset = Charsets.UTF_8
            if (contentType != null) {
                val charset1 = contentType.charset(null)
                if (charset1 == null) {
                    contentType = AppLog.toMediaType("$contentType; charset=utf-8")
                } else {
                    charset = charset1
                }
            }
            val bytes = str.toByteArray(charset)
            val length = bytes.size
            Preconditions.checkOffsetAndCount(bytes.size.toLong(), 0.toLong(), length.toLong())
            return ByteArrayRequestBody(contentType, length, bytes, 0)
        }

        @JvmStatic
        fun createPurchaseRequest(repo: EntitlementsRepository, token: String?, sku: String, skuDetails: SkuDetails, isRestore: Boolean): ApiCall<EntitlementsData> {
            val params = JSONObject()
            params.put("fetch_token", token)
            params.put("is_restore", isRestore)
            params.put("product_id", sku)
            val detailsBody = skuDetails.b
            params.put("price", detailsBody.optLong("price_amount_micros"))
            params.put("currency", detailsBody.optString("price_currency_code"))
            params.put("product_type", skuDetails.b())
            params.put("payment_mode", -1)
            try {
                val app = AppState.application
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app)
                params.put("advertising_id", adInfo.id ?: "")
                params.put("", adInfo.isLimitAdTrackingEnabled)
            } catch (err: Throwable) {
                wrapFailure(err)
            }
            params.put("app_store", "GooglePlay")
            params.put("", Build.VERSION.RELEASE)
            if (!StringUtils.isBlankText("")) {
                params.put("appsflyer_id", "")
            }
            if (!StringUtils.isBlankText("")) {
                params.put("adid", "")
            }
            val localSettings = AppState.configSettings
            params.put("install_timestamp", localSettings.installTimestamp)
            val extra = AppState.configSettings.extraParams
            try {
                for (part in StringUtils.splitChars(extra, charArrayOf())) {
                    val pair = StringUtils.splitChars(part, charArrayOf())
                    if (pair.size == 2 && !StringUtils.isBlankText(pair[0]) && !StringUtils.isBlankText(pair[1])) {
                        params.put(pair[0], pair[1])
                    }
                }
            } catch (e: Throwable) {
                wrapFailure(e)
            }
            val json = params.toString()
            return repo.send(createRequestBody(json, AppLog.toMediaType("application/json; charset=utf-8")))
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            return Listener.enabled
        }

        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val result = LongArray(value.size)
                value.indices.forEach { result[it] = value[it].toLong() }
                return result
            } else if (value !is LongArray) {
                return null
            }
            return value
        }

        @JvmStatic
        fun equalsSafe(a: Any?, b: Any?): Boolean {
            return a == b
        }

        @JvmStatic
        fun toHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (temp in bytes) {
                sb.append(String.format("", temp))
            }
            return sb.toString()
        }

        @JvmStatic
        fun formatBytes(bytes: ByteArray): String {
            val sb = StringBuilder()
            sb.append("")
            var index = 0
            for (b in bytes) {
                index++
                if (index > 1) {
                    sb.append("")
                }
                sb.append(String.format("", b))
            }
            sb.append("")
            return sb.toString()
        }

        @JvmStatic
        fun getMediaInfoDatabase(context: Context): MediaInfoDatabase {
            if (MediaInfoDatabase.instance == null) {
                synchronized(MediaInfoDatabase::class.java) {
                    if (MediaInfoDatabase.instance == null) {
                        val applicationContext = context.applicationContext
                        val builder = AppHelpers.buildRoomDatabase(applicationContext, MediaInfoDatabase::class.java, "nova_media_info")
                        builder.d.add(MediaInfoDatabase.callback)
                        builder.j_2 = true
                        MediaInfoDatabase.instance = builder.b() as MediaInfoDatabase
                    }
                }
            }
            return MediaInfoDatabase.instance!!
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): Failure {
            return Failure(exception)
        }

        @JvmStatic
        fun unwrapResult(result: Any?) {
            if (result is Failure) {
                throw result.exception
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String?, throwable: Exception?) {
            val logTag = makeLogTag(tag)
            if (Log.isLoggable(logTag, 6)) {
                Log.e(logTag, message, throwable)
            }
        }

        @JvmStatic
        fun logDebug(arg: Any?, tag: String, format: String) {
            val completedTag = makeLogTag(tag)
            if (Log.isLoggable(completedTag, 3)) {
                Log.d(completedTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun makeLogTag(name: String): String {
            return if (Build.VERSION.SDK_INT < 26) {
                val preparedTag = "TRuntime.".plus(name)
                if (preparedTag.length > 23) preparedTag.substring(0, 23) else preparedTag
            } else {
                "TRuntime.".plus(name)
            }
        }

        @JvmStatic
        fun iconCompatFromIcon(icon: Icon): IconCompat {
            val type = getIconType(icon)
            if (type != 2) {
                if (type != 4) {
                    if (type != 6) {
                        val compat = IconCompat(-1)
                        compat.b = icon
                        return compat
                    }
                    val uri = getIconUri(icon)
                    val uriString = uri!!.toString()
                    val compat = IconCompat(6)
                    compat.b = uriString
                    return compat
                }
                val uri = getIconUri(icon)
                val uriString = uri!!.toString()
                val compat = IconCompat(4)
                compat.b = uriString
                return compat
            }
            val resPackage = getIconResPackage(icon)
            return IconCompat.b(getIconResId(icon), resPackage)
        }

        @JvmStatic
        fun getIconResId(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getResId(icon)
            }
            try {
                return icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            }
        }

        @JvmStatic
        fun getIconResPackage(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getResPackage(icon)
            }
            try {
                return icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            }
        }

        @JvmStatic
        fun getIconType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getType(icon)
            }
            try {
                return icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            }
        }

        @JvmStatic
        fun getIconUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconAccess.getUri(icon)
            }
            try {
                return icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            }
        }

        // Builds a prefix trie over the given byte strings, encoded as an int array
        @JvmStatic
        fun buildOptions(vararg byteStrings: ImmutableBytes): ByteStringOptions {
            if (byteStrings.size == 0) {
                return ByteStringOptions(emptyArray(), intArrayOf(0, -1))
            }
            val sortedStrings = ArrayList<ImmutableBytes>(OptionsIterable(byteStrings, false))
            if (sortedStrings.size > 1) {
                Collections.sort(sortedStrings)
            }
            val initialIndices = ArrayList<Int>(byteStrings.size)
            for (byteString in byteStrings) {
                initialIndices.add(-1)
            }
            val trieIndices = CollectionUtils2.asMutableList(*initialIndices.toTypedArray())
            var currentIndex = 0
            for (element in byteStrings) {
                val assignedIndex = currentIndex++
                val matchIndex = sortedStrings.binarySearch(element)
                trieIndices[matchIndex] = assignedIndex
            }
            if (sortedStrings[0].size() <= 0) {
                throw IllegalArgumentException("the empty byte string is not a supported option")
            }
            var i2 = 0
            while (i2 < sortedStrings.size) {
                val prefix = sortedStrings[i2]
                var j = i2 + 1
                while (j < sortedStrings.size) {
                    val possibleExtension = sortedStrings[j]
                    if (!possibleExtension.startsWith(prefix, prefix.size())) {
                        break
                    }
                    if (possibleExtension.size() == prefix.size()) {
                        throw IllegalArgumentException("duplicate option: $possibleExtension")
                    }
                    // A longer option added after its prefix can never match first
                    if (trieIndices[j] > trieIndices[i2]) {
                        sortedStrings.removeAt(j)
                        trieIndices.removeAt(j)
                    } else {
                        j++
                    }
                }
                i2++
            }
            val trieBuffer = Buffer2()
            writeTrie(0L, trieBuffer, 0, sortedStrings, 0, sortedStrings.size, trieIndices)
            val trieBytes = IntArray((trieBuffer.size / 4).toInt())
            var trieIndex = 0
            while (!trieBuffer.exhausted()) {
                trieBytes[trieIndex++] = trieBuffer.readInt()
            }
            @Suppress("UNCHECKED_CAST")
            return ByteStringOptions(byteStrings.clone() as Array<ImmutableBytes>, trieBytes)
        }

        // Writes one trie node for the range; child node offsets are stored as negative values
        @JvmStatic
        fun writeTrie(nodeOffset: Long, trieBuffer: Buffer2, byteOffset: Int, byteStrings: ArrayList<ImmutableBytes>, fromIndex: Int, toIndex: Int, intList: ArrayList<Int>) {
            require(fromIndex < toIndex)
            for (i3 in fromIndex until toIndex) {
                require(byteStrings[i3].size() >= byteOffset)
            }
            var from = fromIndex
            var first = byteStrings[from]
            val last = byteStrings[toIndex - 1]
            val terminalIndex: Int
            if (byteOffset == first.size()) {
                terminalIndex = intList[from]
                from++
                first = byteStrings[from]
            } else {
                terminalIndex = -1
            }
            if (first.getByte(byteOffset) != last.getByte(byteOffset)) {
                var selectChoiceCount = 1
                for (i4 in from + 1 until toIndex) {
                    if (byteStrings[i4 - 1].getByte(byteOffset) != byteStrings[i4].getByte(byteOffset)) {
                        selectChoiceCount++
                    }
                }
                val childNodesOffset = trieBuffer.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
                trieBuffer.writeInt(selectChoiceCount)
                trieBuffer.writeInt(terminalIndex)
                for (i5 in from until toIndex) {
                    val byteChoice = byteStrings[i5].getByte(byteOffset)
                    if (i5 == from || byteChoice != byteStrings[i5 - 1].getByte(byteOffset)) {
                        trieBuffer.writeInt(byteChoice.toInt() and 0xff)
                    }
                }
                val childBuffer = Buffer2()
                var rangeStart = from
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart].getByte(byteOffset)
                    var rangeEnd = toIndex
                    for (l in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[l].getByte(byteOffset)) {
                            rangeEnd = l
                            break
                        }
                    }
                    if (rangeStart + 1 == rangeEnd && byteOffset + 1 == byteStrings[rangeStart].size()) {
                        trieBuffer.writeInt(intList[rangeStart])
                    } else {
                        trieBuffer.writeInt((childBuffer.size / 4 + childNodesOffset).toInt() * -1)
                        writeTrie(childNodesOffset, childBuffer, byteOffset + 1, byteStrings, rangeStart, rangeEnd, intList)
                    }
                    rangeStart = rangeEnd
                }
                trieBuffer.writeAll(childBuffer)
            } else {
                val scanByteLimit = Math.min(first.size(), last.size())
                var scanByteCount = 0
                var index = byteOffset
                while (index < scanByteLimit && first.getByte(index) == last.getByte(index)) {
                    scanByteCount++
                    index++
                }
                val childNodesOffset = trieBuffer.size / 4 + nodeOffset + 2 + scanByteCount + 1L
                trieBuffer.writeInt(-scanByteCount)
                trieBuffer.writeInt(terminalIndex)
                val prefixEnd = scanByteCount + byteOffset
                for (i7 in byteOffset until prefixEnd) {
                    trieBuffer.writeInt(first.getByte(i7).toInt() and 0xff)
                }
                if (from + 1 == toIndex) {
                    check(prefixEnd == byteStrings[from].size())
                    trieBuffer.writeInt(intList[from])
                } else {
                    val childBuffer = Buffer2()
                    trieBuffer.writeInt((childBuffer.size / 4 + childNodesOffset).toInt() * -1)
                    writeTrie(childNodesOffset, childBuffer, prefixEnd, byteStrings, from, toIndex, intList)
                    trieBuffer.writeAll(childBuffer)
                }
            }
        }
    }
}
