/*
 * Wraps a status and message with an optional JsInfoBean payload.
 */
package free.video.downloader.converter.music.data

data class RemoteJsBean(
    val status: String,
    val message: String,
    val data: JsInfoBean?,
)
