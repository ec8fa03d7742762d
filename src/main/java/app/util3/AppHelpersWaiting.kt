/*
 * Three top-level helpers: an App extension that reads a string from the application's manifest
 * metadata, a Context extension that starts WebMainActivity for a web URL, and collectWebMedia,
 * which sends each media URL of a WebMediaModel through HlsSource and adds the resulting parse
 * infos to a shared concurrent set.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.URLUtil
import app.analytics2.AnalyticsLogger
import app.hls.HlsSource
import app.naming.MediaNames
import app.web.UrlDataCache
import com.synerix.android.vidma.player.App
import free.video.downloader.converter.music.main.WebMainActivity
import free.video.downloader.converter.music.util.MediaNameType
import free.video.downloader.converter.music.web.data.WebMediaModel
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet

// App helpers of AppHelpers.kt that wait for classes not yet built: App (getMetaDataString; callers
// use AppHelpers.getMetaDataString(context, key)), WebMainActivity (openWebUrl), and UrlDataCache,
// MediaNames and the web ParseInfo fields (collectWebMedia, which nothing calls yet).

fun App.getMetaDataString(str: String): String {
    var result = ""
    try {
        result = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString(str) ?: result
    } catch (e: Exception) {
        // A thrown lookup, including a null metadata bundle, only prints its stack trace, and
        // result keeps its initial value.
        e.printStackTrace()
    }
    return result
}
fun Context.openWebUrl(fromUrl: String?, inputUrl: String?) {
    if (!inputUrl.isNullOrEmpty()) {
        // isNetworkUrl accepts only http and https URLs, so any other scheme or plain text starts
        // no activity.
        if (URLUtil.isNetworkUrl(inputUrl)) {
            val intent = Intent(this, WebMainActivity::class.java)
            intent.putExtra("from_url", fromUrl)
            intent.putExtra("input_url", inputUrl)
            startActivity(intent)
        }
    }
}
fun collectWebMedia(
    webMediaModel: WebMediaModel,
    mediaSet: CopyOnWriteArraySet<Any?>,
    urlDataCache: UrlDataCache?,
    dataSource: String,
    isShort: Boolean
) {
    val dataList = webMediaModel.dataList
    if (dataList != null) {
        for (mediaParseInfo in dataList) {
            val fromUrl = mediaParseInfo.fromUrl
            for (mediaUrl in mediaParseInfo.mediaUrlList) {
                // Each media URL gets its own HlsSource, with Referer set to the page URL and
                // User-Agent set to the model's agent, each falling back to an empty string when
                // null.
                val urlSource = HlsSource(
                    mediaUrl, fromUrl, pairsToHashMap(
                        Pair("Referer", fromUrl ?: ""),
                        Pair("User-Agent", webMediaModel.userAgent ?: "")
                    ), urlDataCache
                )
                // A null result from parse skips that URL; every returned info is stamped with the
                // page's data before it enters the set.
                val parseInfos = urlSource.parse()
                parseInfos?.forEach {
                    it.fromUrl = fromUrl
                    // With no name on the page entry, a generated video name becomes the title.
                    it.title = mediaParseInfo.name ?: MediaNames.generateName(MediaNameType.VIDEO)
                    it.coverThumbnail = mediaParseInfo.thumbnailUrl
                    it.isMediaInfo = true
                    // isMediaSuccess takes the caller's isShort flag for every info from this
                    // model.
                    it.isMediaSuccess = isShort
                    it.dataSource = dataSource
                    // A CopyOnWriteArraySet ignores an info equal to one already held and copies
                    // its backing array on each add; the analytics call still runs for every info.
                    mediaSet.add(it)
                    AnalyticsLogger.logPackageData(it.dataSource, it.fromUrl)
                }
            }
        }
    }
}
