/*
 * Pairs a URL pattern string with a result string and optional placeholder maps.
 */
package free.video.downloader.converter.music.web.data

import androidx.annotation.Keep

@Keep
data class WebJsonDataModel(
    val urlRegStr: String,
    val dealResultStr: String,
    val placeHolderArray: List<Map<String, String>>?,
)
