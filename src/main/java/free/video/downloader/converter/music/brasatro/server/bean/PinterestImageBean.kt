/*
 * Holds one image variant's URL and its pixel height and width.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class PinterestImageBean(
    val height: Int,
    val url: String,
    val width: Int
)
