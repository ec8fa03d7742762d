/*
 * Holds an image's dominant colour and its image variants keyed by name, or null when absent.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class ImageX(
    val dominant_color: String,
    val images: Map<String, PinterestImageBean>?,
)
