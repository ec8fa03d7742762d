package app.search2

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory site icons (favicons) keyed by site; App clears it on low memory.
 */
object IconCache {
    @JvmField
    val cache: MutableMap<String, Bitmap> = ConcurrentHashMap()
}
