/*
 * Carries one page's parse result: status, source page, cookies, user agent, referer, optional
 * native parse data, and separate video, suggested and audio lists.
 */
package free.video.downloader.converter.music.web.data

import androidx.annotation.Keep

/**
 * The lists and host are nullable vars, so they can be reassigned after construction.
 */
@Keep
data class WebMediaModel(
    val status: String,
    val fromType: String,
    val cookies: String? = null,
    val mediaUrlIsHls: Boolean? = null,
    val userAgent: String? = null,
    val showDialog: Boolean = false,
    val referer: String? = null,
    val parseType: String,
    val fromUrl: String,
    val jsName: String? = null,
    val webNativeParseData: WebJsonDataModel? = null,
    var dataList: List<WebMediaParseInfo>?,//网页视频下载数据
    var alternativeList: List<WebMediaParseInfo>?,//网页推荐下载数据
    var audioList: List<WebMediaParseInfo>?,//网页音频下载数据
    var host: String?,//来源host
    var dontUsedNativeTitle: Boolean?,//视频名字是否不采用原生标题
    var dataSource: String,//数据来源
)
