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
}
