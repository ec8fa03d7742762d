package story

import java.util.concurrent.ConcurrentHashMap
import model.MediaItem

/**
 * Media already known for a URL (one item, or a list such as a story reel), so the parse worker
 * answers it without a request.
 */
object ResultStore {
    @JvmField
    val itemCache: MutableMap<String, MediaItem> = ConcurrentHashMap()

    @JvmField
    val itemListCache: MutableMap<String, ArrayList<MediaItem>> = ConcurrentHashMap()
}
