/*
 * Album cover, name and release date, each nullable so absent values stay null.
 */
package free.video.downloader.converter.music.data

import androidx.annotation.Keep

@Keep
data class SpotifyAlbum(
    val cover: String?,
    val name: String?,
    val releaseDate: String?
)
