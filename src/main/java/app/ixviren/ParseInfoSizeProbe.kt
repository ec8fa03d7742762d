package app.ixviren

import network.HttpHelper
import okhttp3.Request
import parse.ParseInfo

/**
 * Fills in the size of a parsed item whose parser gave none, from a HEAD request of its first
 * media URL (Content-Length), so the download sheet can show it. Meant for a background thread.
 */
class ParseInfoSizeProbe(
    private val detector: LinkDetector,
    private val items: List<ParseInfo>
) : (ParseInfo) -> Unit {
    override fun invoke(info: ParseInfo) = probe(info)

    companion object {
        /** Sets info.totalSize from a HEAD request when it is unknown; a failed request leaves it. */
        fun probe(info: ParseInfo) {
            if (info.totalSize > 0L) return
            val url = info.mediaUrlList.firstOrNull() ?: return
            if (!url.startsWith("http")) return
            val request = Request.Builder().url(url).head()
                .header("User-Agent", info.headerUserAgent ?: HttpHelper.DEFAULT_USER_AGENT)
                .apply { info.headerReferer?.let { header("Referer", it) } }
                .build()
            HttpHelper.client().newCall(request).execute().use { response ->
                val length = response.header("Content-Length")?.toLongOrNull() ?: return
                if (response.isSuccessful && length > 0L) info.totalSize = length
            }
        }
    }
}
