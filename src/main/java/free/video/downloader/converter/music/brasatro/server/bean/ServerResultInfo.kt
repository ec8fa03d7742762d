/*
 * Describes one result entry; only media_url is non-null, while name, type, duration, thumbnail,
 * size and clarity may be missing.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class ServerResultInfo(
    val media_name: String?,
    val media_type: String?,
    val duration: Long?,
    val thumbnail: String?,
    val media_size: Long?,
    val media_url: String,
    val media_clarity: String?
)
