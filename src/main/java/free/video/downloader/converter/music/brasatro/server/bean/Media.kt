/*
 * Describes one media item by its content URL and media type, both nullable.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class Media(
    val contentUrl: String?,
    val mediaType: String?,
) {
    companion object {
        /**
         * Media type string that marks an item as video.
         */
        const val TYPE_VIDEO = "video"
    }
}
