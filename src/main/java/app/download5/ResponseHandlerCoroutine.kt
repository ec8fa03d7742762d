/*
 * Turns a ranged probe response into one of three outcomes: a new download of an address read from
 * a plain-text body, a ParseInfo passed to showActionSheet, or a call to onParseFailed. When
 * rawResponse.m() holds, the leading body bytes are matched against the signatures in
 * AppHolder.mimeSignMap. A 416 reply for an audio or video MIME type builds the ParseInfo from
 * fileName instead. Errors are reported to reportDownloadError with a short tag.
 */
package app.download5

import Jb.N_2
import Jb.y_2
import app.billing2.BillingConfigManager
import app.billing2.showActionSheet
import app.brasatro.LinkParser
import app.mime.AppHolder
import app.tls.AppHelper
import app.util.UrlMatchers
import free.video.downloader.converter.music.data.FileMimeTypeBean
import free.video.downloader.converter.music.util.MediaNameType
import gc.L_2
import parse.ParseInfo
import app.store.keys.v_2

/**
 * Builds the coroutine block that turns the response of a ranged probe request into a
 * [ParseInfo] for [downloadTask], or reports why that was not possible.
 */
internal fun responseHandlerCoroutine(
    response: L_2<*>,
    fileName: String,
    taskId: String,
    headers: HashMap<String, String>?,
    downloadTask: BillingConfigManager,
    startPosition: Long,
    mimeType: String?
): suspend v_2.() -> Unit = handler@{
    val rawResponse = response.a
    val contentType = rawResponse.f.a("Content-Type")
    val body = response.b as N_2?

    // A plain-text answer for a media link carries the real address; probe that one instead
    if (rawResponse.m()) {
        // The body text itself becomes the new address, and the return skips everything below, so
        // onParseFailed is not called on this path.
        if (contentType != null && contentType.startsWith("text/plain") && UrlMatchers.isMimeMedia(fileName)) {
            val pageSource: String? = body?.o()
            if (pageSource != null) {
                DownloadRemoteHelper.startDownload(taskId, pageSource, headers, downloadTask, startPosition, mimeType)
                return@handler
            }
        }
    }

    val isVideoMime = DownloadRemoteHelper.isVideoMime(mimeType)
    val isAudioMime = DownloadRemoteHelper.isAudioMime(mimeType)
    // Video is checked before audio, and anything else is 2. For example, audio/mp4 gives 3, while
    // video/mp2t or a null MIME type gives 2.
    val mediaType = if (isVideoMime) 1 else if (isAudioMime) 3 else 2
    var parseInfo: ParseInfo? = null

    if (rawResponse.m()) {
        val byteContent = try {
            body?.h()
        } catch (e: Exception) {
            DownloadRemoteHelper.reportDownloadError(taskId, fileName, mimeType, "ResponseBodyByteError: ${e.message}")
            null
        }
        if (byteContent != null) {
            val truncated = if (byteContent.size > 128) {
                byteContent.sliceArray(0..128)
            } else byteContent
            val hexString = AppHelper.formatBytes(truncated)
            val hexLength = hexString.length

            // Match the leading bytes against the known file signatures
            val matched = AppHolder.mimeSignMap?.let { sigMap ->
                sigMap.entries.firstNotNullOfOrNull { (key, signBean) ->
                    signBean.signs.firstNotNullOfOrNull { sign ->
                        val parts = sign.split(",")
                        // Each sign is "offset,content", and the byte offset is doubled into hex
                        // characters. For "2,ABCD", start is 4 and hexString[4,8) is compared with
                        // ABCD, ignoring case.
                        val offset = parts[0].toInt()
                        val content = parts[1]
                        val start = offset * 2
                        // A signature that would run past the formatted bytes is skipped, not
                        // compared.
                        if (hexLength >= content.length + start) {
                            val sub = hexString.substring(start, content.length + start)
                            if (sub.equals(content, ignoreCase = true)) FileMimeTypeBean(key, signBean.mime)
                            else null
                        } else null
                    }
                }
            }
            // The first matching entry in map iteration order wins.
            if (matched != null) {
                val sourceUrl = (rawResponse.a.b as y_2).i
                val title = LinkParser.buildMediaFileName(suffix = matched.suffix)
                parseInfo = ParseInfo(sourceUrl).apply {
                    this.mimeType = matched.mimeType
                    name = title
                    mediaUrlList.add(sourceUrl)
                    createTime = System.currentTimeMillis()
                    fromUrl = taskId
                    totalSize = startPosition
                    headerMap = headers
                    // The data source names the host of taskId, not of sourceUrl.
                    dataSource = "common==${UrlMatchers.extractHost(taskId)}"
                }
            } else {
                DownloadRemoteHelper.reportDownloadError(taskId, fileName, mimeType, "NotMatchLocalJson: $hexString")
            }
        }
    } else if (rawResponse.d == 416 && (isVideoMime || isAudioMime)) {
        // Here fileName is the media URL itself, and mediaType is set only on this path.
        parseInfo = ParseInfo(fileName).apply {
            this.mimeType = mimeType
            name = LinkParser.buildMediaFileName(
                if (DownloadRemoteHelper.isVideoMime(mimeType)) MediaNameType.VIDEO else MediaNameType.AUDIO)
            mediaUrlList.add(fileName)
            createTime = System.currentTimeMillis()
            this.mediaType = mediaType
            fromUrl = taskId
            totalSize = startPosition
            headerMap = headers
            dataSource = "common==${UrlMatchers.extractHost(taskId)}"
        }
    } else {
        DownloadRemoteHelper.reportDownloadError(taskId, fileName, mimeType, "UnknownHttpCode: ${rawResponse.d}")
    }

    // Every path except the early return reaches exactly one of these two calls.
    if (parseInfo != null) {
        downloadTask.showActionSheet(false, parseInfo, mimeType = parseInfo.resolveMimeType())
    } else {
        UrlMatchers.extractHost(taskId)
        downloadTask.onParseFailed()
    }
}
