/*
 * Holds the resource response's status code, HTTP status, message, endpoint names and pin data;
 * every field is nullable.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class PinterestInfo(
    val code: Int?,
    val data: PinterestData?,
    val endpoint_name: String?,
    val http_status: Int?,
    val message: String?,
    val status: String?,
    val x_pinterest_sli_endpoint_name: String?
)
