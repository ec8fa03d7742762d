package app.web.parent

import app.web.UrlDataCache
import free.video.downloader.converter.music.web.webview.WebViewGroup

/**
 * What a browser tab (LabelData.onWebViewChangeListener) tells about its page: the tab container
 * (WebViewGroup) sets one on the selected tab and clears it on the others, and the tab's web view
 * reports page-data changes through it.
 */
interface WebViewChangeListener {
    /** The tab container the tab belongs to. */
    val webViewGroup: WebViewGroup

    /** The tab's web view switched to the page cache [cache]. */
    fun openUrlDataCache(cache: UrlDataCache)

    /** The media found on the page of [cache] changed. */
    fun onDataChanged(cache: UrlDataCache)
}
