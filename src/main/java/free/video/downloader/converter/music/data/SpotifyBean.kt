/*
 * Groups one item's album, artists, audio, name and type with error and verifyUrl; every field is
 * nullable.
 */
package free.video.downloader.converter.music.data

import androidx.annotation.Keep

@Keep
data class SpotifyBean(
    val album: SpotifyAlbum?,
    val artists: List<String>?,
    val audio: SpotifyAudio?,
    val error: Any?,
    val name: String?,
    val type: String?,
    val verifyUrl: String?
)
