/*
 * Audio size and URL for one item; either may be null.
 */
package free.video.downloader.converter.music.data

import androidx.annotation.Keep

@Keep
data class SpotifyAudio(
    val size: Long?,
    val url: String?
)
