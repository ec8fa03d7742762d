package app.search2

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory site icons (favicons) keyed by site; App clears it on low memory.
 */
object IconCache {
    @JvmField
    val cache: MutableMap<String, Bitmap> = ConcurrentHashMap()

    /** The cache key of a page url: its host, or null when the url has none. */
    @JvmStatic
    fun extractKey(url: String?): String? =
        url?.let { runCatching { android.net.Uri.parse(it).host }.getOrNull() }?.takeIf { it.isNotEmpty() }

    /** The drawable of a known site for any page of it (matched by the site's home url), or null. */
    @JvmStatic
    fun siteIconRes(url: String): Int? {
        val host = extractKey(url) ?: return null
        return WebSearchUtils.siteIconRes("https://$host/")
    }

    /** The site icon last received for [url]'s site, or null. */
    @JvmStatic
    fun iconFor(url: String?): Bitmap? = extractKey(url)?.let { cache[it] }
}
