/*
 * Holds a video id and its variants keyed by name; video_list is non-null in type.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class PinterestVideoBean(
    val id: String,
    val video_list: Map<String, PinterestVideoInfoBean>
)
