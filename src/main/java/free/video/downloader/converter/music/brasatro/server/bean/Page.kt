/*
 * Holds a page id and its blocks, each carrying an image and/or video.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class Page(
    val id: String,
    val blocks: List<PinterestBlock>?,
)
