package app.hls

import android.net.Uri
import cache.CacheDirProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import parse.ParseInfo
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * An HLS (M3U8) playlist found while parsing a page or a link: [parseHlsPlaylist] fetches it and
 * gives one ParseInfo per stream. A master playlist gives one per variant (quality from its
 * RESOLUTION, else its BANDWIDTH) and one per separate audio rendition (fileType 3); a media
 * playlist gives one. Each ParseInfo has [url] as sourceUrl and its segment URLs as mediaUrlList,
 * which NovaDownloader downloads as an M3U8 VOD; an AES-128 key is saved to the cache folder
 * (keyPath, encryptionIv, and mediaSequence when the key tag has no IV) for
 * NovaDownloader.mergeTsFile. Null when the playlist can't be read.
 */
class HlsSource(
    val url: String,
    val fromUrl: String?,
    val headers: Map<String, String?>?,
    val cache: Any?
) {

    fun parse(): List<ParseInfo>? = parseHlsPlaylist()

    fun parseHlsPlaylist(): List<ParseInfo>? {
        val lines = fetch(url) ?: return null
        if (lines.none { it.startsWith("#EXT-X-STREAM-INF") }) {
            return listOfNotNull(mediaInfo(url, lines, null, 1))
        }
        val result = ArrayList<ParseInfo>()
        lines.forEachIndexed { index, line ->
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                val variant = lines.drop(index + 1).firstOrNull { it.isNotBlank() && !it.startsWith("#") }
                    ?: return@forEachIndexed
                val attrs = attributes(line)
                val quality = attrs["RESOLUTION"]?.substringAfter('x')?.let { "${it}P" }
                    ?: attrs["BANDWIDTH"]?.let { "${(it.toLongOrNull() ?: 0L) / 1000}K" }
                val variantUrl = resolve(url, variant)
                fetch(variantUrl)?.let { mediaInfo(variantUrl, it, quality, 1) }?.let { result.add(it) }
            } else if (line.startsWith("#EXT-X-MEDIA") && attributes(line)["TYPE"] == "AUDIO") {
                val audioUri = attributes(line)["URI"] ?: return@forEachIndexed
                val audioUrl = resolve(url, audioUri)
                fetch(audioUrl)?.let { mediaInfo(audioUrl, it, attributes(line)["NAME"], 3) }?.let { result.add(it) }
            }
        }
        return result
    }

    /** A media playlist's segments, total duration and key as one ParseInfo; null without segments. */
    private fun mediaInfo(playlistUrl: String, lines: List<String>, quality: String?, fileType: Int): ParseInfo? {
        val segments = ArrayList<String>()
        var seconds = 0f
        var keyLine: String? = null
        var sequence = 0L
        for (line in lines) {
            when {
                line.startsWith("#EXT-X-MEDIA-SEQUENCE:") -> sequence = line.substringAfter(':').trim().toLongOrNull() ?: 0L
                line.startsWith("#EXTINF:") ->
                    seconds += line.substringAfter(':').substringBefore(',').trim().toFloatOrNull() ?: 0f
                line.startsWith("#EXT-X-KEY") -> keyLine = line
                line.isNotBlank() && !line.startsWith("#") -> segments.add(resolve(playlistUrl, line.trim()))
            }
        }
        if (segments.isEmpty()) return null
        return ParseInfo(playlistUrl).apply {
            this.quality = quality
            mediaUrlList = segments
            duration = seconds
            this.fileType = fileType
            mimeType = if (fileType == 3) "audio/mp3" else "video/mp4"
            this.fromUrl = this@HlsSource.fromUrl
            fromM3U8Link = url
            headerReferer = headers?.get("Referer")
            headerUserAgent = headers?.get("User-Agent")
            keyLine?.let { attributes(it) }?.takeIf { it["METHOD"] == "AES-128" }?.let { key ->
                keyPath = key["URI"]?.let { saveKey(resolve(playlistUrl, it)) }
                // Without an IV attribute each segment's IV is its media sequence number.
                encryptionIv = key["IV"] ?: "0x%032x".format(sequence)
                if (key["IV"] == null) mediaSequence = sequence
            }
        }
    }

    /** Downloads the AES key into the cache folder; null when it can't be fetched. */
    private fun saveKey(keyUrl: String): String? = runCatching {
        val dir = CacheDirProvider.cacheDir.value ?: return null
        val bytes = client.newCall(request(keyUrl)).execute().use { if (it.isSuccessful) it.body?.bytes() else null }
            ?: return null
        File(dir, "hls_key_" + keyUrl.hashCode().toUInt()).apply { writeBytes(bytes) }.absolutePath
    }.getOrNull()

    private fun fetch(playlistUrl: String): List<String>? = runCatching {
        client.newCall(request(playlistUrl)).execute().use { response ->
            if (!response.isSuccessful) return null
            response.body?.string()?.lines()?.map { it.trim() }
        }
    }.getOrNull()?.takeIf { it.firstOrNull() == "#EXTM3U" }

    private fun request(requestUrl: String): Request {
        val builder = Request.Builder().url(requestUrl)
        headers?.forEach { (name, value) ->
            if (value != null && !name.equals("Range", true)) builder.header(name, value)
        }
        return builder.build()
    }

    private fun resolve(base: String, reference: String): String =
        if (Uri.parse(reference).isAbsolute) reference
        else base.toHttpUrlOrNull()?.resolve(reference)?.toString() ?: reference

    /** The KEY=VALUE attribute list of an HLS tag, quotes removed. */
    private fun attributes(line: String): Map<String, String> =
        ATTRIBUTE.findAll(line.substringAfter(':')).associate { it.groupValues[1] to it.groupValues[2].trim('"') }

    private companion object {
        val ATTRIBUTE = Regex("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)")
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
        }
    }
}
