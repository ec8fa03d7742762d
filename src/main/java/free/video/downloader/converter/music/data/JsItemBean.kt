/*
 * Pairs a site_id with the path of its JavaScript file.
 */
package free.video.downloader.converter.music.data

data class JsItemBean(val site_id: String, val js_file_path: String)
