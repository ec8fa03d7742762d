/*
 * Holds one Pinterest video's width, height, thumbnail, link and a duration that may be absent.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class PinterestVideoInfoBean(
    val duration: Long?,
    val height: Int,
    val thumbnail: String,
    val url: String,
    val width: Int
)
