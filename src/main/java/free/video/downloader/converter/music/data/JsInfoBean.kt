/*
 * Holds a version and a list of per-site script entries, both nullable.
 */
package free.video.downloader.converter.music.data

data class JsInfoBean(
    val version: String?,
    val site_infos: List<JsItemBean>?
)
