/*
 * Top-level response with request identifier and resource response; only fromUrl is mutable and
 * settable later.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class PinterestBean(
    val request_identifier: String?,
    val resource_response: PinterestInfo?,
    var fromUrl: String? = null,
)
