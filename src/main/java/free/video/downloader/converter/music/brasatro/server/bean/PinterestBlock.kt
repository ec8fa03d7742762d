/*
 * One page block that may carry an image, a video, both, or neither.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class PinterestBlock(
    val image: ImageX?,
    val video: PinterestVideoBean?,
)
