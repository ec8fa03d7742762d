/*
 * Carries the details of one media item found on a web page and converts them into a ParseInfo;
 * clone2ParseInfo is its only logic.
 */
package free.video.downloader.converter.music.web.data

import androidx.annotation.Keep
import parse.ParseInfo
import java.util.ArrayList

@Keep
data class WebMediaParseInfo(
    var sourceUrl: String? = "",
    var name: String? = "",
    var duration: Float = -1f,
    var width: Int = 0,
    var height: Int = 0,
    var thumbnailUrl: String? = null,
    var fromUrl: String? = null,
    var quality: String? = null,
    var totalSize: Long = -1L,
    var mediaUrlList: MutableList<String> = mutableListOf(),
    var isAdaptationWebsite: Boolean = true,   //是否为适配网站
    var headerReferer: String? = null,
    var headerUserAgent: String? = null,
    var videoId: String? = null,
) {
    /**
     * Requires at least one url in mediaUrlList, since the first one builds the ParseInfo; a null
     * name becomes empty, isAdaptationWebsite is forced to true, and sourceUrl is not copied.
     */
    fun clone2ParseInfo(isTimeLine: Boolean = false, fileType: Int = 1): ParseInfo {
        return ParseInfo(mediaUrlList[0]).apply {
            this.name = this@WebMediaParseInfo.name ?: ""
            this.duration = this@WebMediaParseInfo.duration
            this.width = this@WebMediaParseInfo.width
            this.height = this@WebMediaParseInfo.height
            this.thumbnailUrl = this@WebMediaParseInfo.thumbnailUrl
            this.fromUrl = this@WebMediaParseInfo.fromUrl
            this.quality = this@WebMediaParseInfo.quality
            this.totalSize = this@WebMediaParseInfo.totalSize
            // The cast hands over the same list, not a copy, and succeeds only while mediaUrlList
            // is an ArrayList, as the default mutableListOf() gives.
            this.mediaUrlList = this@WebMediaParseInfo.mediaUrlList as ArrayList<String>
            this.isAdaptationWebsite = true
            this.isTimeLine = isTimeLine
            this.fileType = fileType
            this.headerReferer = this@WebMediaParseInfo.headerReferer
            this.headerUserAgent = this@WebMediaParseInfo.headerUserAgent
            this.videoId = this@WebMediaParseInfo.videoId
        }
    }
}
