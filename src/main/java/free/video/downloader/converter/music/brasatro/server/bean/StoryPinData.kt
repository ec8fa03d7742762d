/*
 * Models a story pin with its id, type, deleted and product-pin flags, mentioned users, page count
 * and pages; last_edited and the users are typed only as Any.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class StoryPinData(
    val has_product_pins: Boolean,
    val id: String,
    val is_deleted: Boolean,
    val last_edited: Any,
    val mentioned_users: List<Any>,
    val page_count: Int,
    val pages: List<Page>,
    val type: String
)
