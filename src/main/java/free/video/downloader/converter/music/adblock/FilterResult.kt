/*
 * Holds the outcome of checking one resource URL against a filter rule, with the blocking and
 * exception flags defaulting to false.
 */
package free.video.downloader.converter.music.adblock

import android.webkit.WebResourceResponse

import androidx.annotation.Keep

@Keep
data class FilterResult(
    val rule: String?,
    val resourceUrl: String,
    val resourceResponse: WebResourceResponse?,
    val shouldBlock: Boolean = false,
    val name:String?,
    val hasException: Boolean = false,
)
