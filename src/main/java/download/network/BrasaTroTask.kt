package download.network

import app.brasatro.LinkParser
import app.download5.DownloadRemoteHelper
import app.util.UrlMatchers
import app.web.UrlDataCache
import free.video.downloader.converter.music.util.MediaNameType
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import parse.ParseInfo
import java.util.concurrent.TimeUnit

/**
 * The parse MediaLinkHandler launches (on the IO dispatcher) for one media request a page made:
 * [mediaUrl] as the page requested it, [normalizedUrl] without its byte range. It probes the
 * normalized URL with a one-byte ranged GET, carrying the request headers the page itself sent for
 * that URL (less Range), and reads the answer's Content-Type and total size. An audio or video
 * answer becomes one ParseInfo (the media URL to download, its size and MIME type, the page as
 * fromUrl) that is recorded in the page's cache and handed to [downloadInfoListener]. Anything else
 * (HTML, images, errors, no network) is dropped. [parseStartListener] runs first and
 * [parseCompletedListener] last, on every path.
 */
class BrasaTroTask(
    private val basePage: UrlDataCache,
    private val mediaUrl: String,
    private val pageUrl: String?,
    private val normalizedUrl: String,
    private val scope: CoroutineScope,
    private val parseStartListener: Function0<Unit>,
    private val parseCompletedListener: Function0<Unit>,
    private val downloadInfoListener: Function1<Any, Unit>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        parseStartListener()
        try {
            val info = probe() ?: return
            basePage.commonCacheProxy.addItem(info)
            downloadInfoListener(info)
        } catch (e: Exception) {
            // A failed probe (timeout, refused, bad URL) only means no media for this request.
            e.printStackTrace()
        } finally {
            parseCompletedListener()
        }
    }

    private fun probe(): ParseInfo? {
        val builder = Request.Builder().url(normalizedUrl)
        basePage.commonCacheProxy.getRequestHeaders(mediaUrl)?.forEach { (key, value) ->
            if (!key.equals("Range", ignoreCase = true) && value != null) {
                builder.header(key, value)
            }
        }
        builder.header("Range", "bytes=0-0")
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) return null
            // "video/mp4; codecs=..." is read as "video/mp4".
            val mimeType = response.header("Content-Type")?.substringBefore(';')?.trim()
            val isVideo = DownloadRemoteHelper.isVideoMime(mimeType)
            val isAudio = DownloadRemoteHelper.isAudioMime(mimeType)
            if (!isVideo && !isAudio) return null
            // A 206 answer gives the total after the slash of "bytes 0-0/12345"; a server that
            // ignores Range answers 200 with the whole length.
            val total = response.header("Content-Range")?.substringAfterLast('/')?.toLongOrNull()
                ?: response.body?.contentLength()?.takeIf { response.code == 200 }
                ?: 0L
            return ParseInfo(normalizedUrl).apply {
                name = LinkParser.buildMediaFileName(if (isVideo) MediaNameType.VIDEO else MediaNameType.AUDIO)
                mediaUrlList = mutableListOf(normalizedUrl)
                totalSize = if (total > 0) total else 0L
                this.mimeType = mimeType
                fileType = if (isVideo) 1 else 3
                fromUrl = pageUrl
                dataSource = "common==" + UrlMatchers.extractHost(pageUrl)
            }
        }
    }

    companion object {
        /** One client for every probe; a probe gives up after 15 s. */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }
    }
}
