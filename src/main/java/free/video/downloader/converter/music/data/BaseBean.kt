/*
 * Wraps a single RemoteJsBean payload under the data property.
 */
package free.video.downloader.converter.music.data

data class BaseBean(
    val data: RemoteJsBean
)
