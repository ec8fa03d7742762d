/*
 * Carries one video entry: names, id, stream, audio and thumbnail URLs, a live flag, and optional
 * extra-quality URLs keyed by integer.
 */
package free.video.downloader.converter.music.brasatro.ui

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class FBVideo(
    val name: String,
    val from: String,
    val videoID: String? = "",
    val videoURL: String,
    val isLive: Boolean,
    val thumb: String? = "",
    var queryUrl: String,
    var audioUrl: String? = "",
    var otherQualityMap: HashMap<Int, String>? = null
)
