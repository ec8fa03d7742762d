/*
 * Pin payload with title, optional story pin data, image variants keyed by name, and video.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class PinterestData(
    val title: String,
    val story_pin_data: StoryPinData?,
    val images: Map<String, PinterestImageBean>?,
    val videos: PinterestVideoBean?,
)
