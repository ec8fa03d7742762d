/*
 * Connects an Android WebView's navigation, loading and error callbacks to the hosting browser
 * tab, to analytics and to ad blocking. Navigation requests go through handleExternalUrl, which
 * returns false only for http and https URLs so the WebView loads them itself; it consumes
 * everything else, handing intent and market links to the tab or launching an app that can open
 * them. Each callback finds the tab again by walking webView.webViewChangeListener through two
 * OwnerCallback owners, and skips tab updates when that chain yields null. Resource requests go to
 * the ad blocker first, and page-like URLs that are not intercepted are reported to the web view
 * on the main handler.
 */
package app.webview.client

import app.callback.OwnerCallback
import app.config.RemoteConfig
import app.filter.SiteWhitelist
import app.log.Logger
import app.provider.AppProvider
import app.stats.BrowseStats
import app.util.AnalyticsLogger
import app.util.UrlMatchers
import app.video.VideoUrlParser
import app.web.parent.SynerixWebView
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import free.video.downloader.converter.music.web.ui.WebFragment
import free.video.downloader.converter.music.web.webview.WebViewGroup
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern
import com.synerix.android.vidma.player.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context is used only to resolve and start external apps, so with a null context every
 * non-web link is consumed and nothing is opened.
 */
class MediaWebViewClient(
    val webView: SynerixWebView,
    val context: Context?,
) : WebViewClient() {

    val logTag = "MediaWebClient"

    /**
     * Starts empty, so recordVisitedHistory takes the first URL unconditionally; after that it
     * changes only when the history URL counts as a different page.
     */
    var lastUrl: String? = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        recordVisitedHistory(view, url, isReload)

        Logger.d { "doUpdateVisitedHistory: isReload=${isReload}" }

        // 统计浏览过的不同页面数量
        if (!url.isNullOrEmpty()) {
            // add returns true only for a URL not seen before, so the event fires once per
            // distinct URL and carries the running count; for example, the third distinct URL logs
            // "3" as "site".
            if (BrowseStats.visitedUrls.add(url)) {
                val size = BrowseStats.visitedUrls.size
                val bundle = Bundle()
                bundle.putString("site", size.toString())
                BrowseStats.logEvent(bundle, "browse_pages")
            }
        }
        // Runs after recordVisitedHistory, which has already updated lastUrl and called the
        // platform default.
        val label = findLabelByWebView()
        if (label != null) {
            label.updateNavigationState()

            label.viewModel?.updateUrl(webView.url)
        }

        webView.refreshPage(isReload)
    }

    /**
     *  重写此方法才能够处理在浏览器中的重定向
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Logger.d { "shouldOverrideUrlLoading: url=${request?.url} request=${request}" }

        // A false result means a normal web URL: the WebView loads it, and the tab is also told
        // about the redirect unless it equals the current webUrl.
        val isHandle = handleRequestUrl(view, request)
        if (!isHandle) {
            findLabelByWebView()?.let { label ->
                val originUrl = webView.webUrl
                Logger.d { "shouldOverrideUrlLoading1: originUrl=${originUrl}, url=${request?.url}" }
                if (originUrl == null || !originUrl.equals(request?.url.toString())) {
                    webView.post { label.loadRedirectUrl(request?.url?.toString()) }
                }
            }
        }
        return isHandle
    }

    /**
     * String-based overload that follows the same flow, keyed on the raw URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val isHandle = handleUrlString(view, url)
        if (!isHandle) {
            findLabelByWebView()?.let { label ->
                val originUrl = webView.webUrl
                Logger.d { "shouldOverrideUrlLoading1: originUrl=${originUrl}, url=${url}" }
                if (originUrl == null || !originUrl.equals(url)) {
                    webView.post { label.loadRedirectUrl(url) }
                }
            }
        }
        return isHandle
    }

    fun handleUrlString(view: WebView?, url: String?): Boolean {
        // The platform default's result is discarded, so the decision comes solely from
        // handleExternalUrl.
        super.shouldOverrideUrlLoading(view, url)
        return handleExternalUrl(url)
    }

    fun handleRequestUrl(view: WebView?, request: WebResourceRequest?): Boolean {
        super.shouldOverrideUrlLoading(view, request)
        return handleExternalUrl(request?.url?.toString())
    }

    /**
     * Checks run in order and the first match decides; true means the WebView must not load the
     * URL. A null or empty URL, a matched custom scheme, intent and market links, about:blank and
     * the fullscreen-video scheme are all consumed, while http and https return false.
     */
    fun handleExternalUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return true
        val scheme = if (TextUtils.isEmpty(url)) null else Uri.parse(url).scheme
        if (TextUtils.equals(scheme, "bilibili")) {
            return true
        }
        if (handleIntentUrl(url)) {
            return true
        }
        if (url.startsWith("http:") || isHttpsUrl(url)) {
            return false
        }
        if (url.contentEquals("about:blank")) {
            return true
        }
        if (url.startsWith("fb://fullscreen_video")) {
            Logger.d { "shouldOverrideUrlLoading: fb fullscreen video, url=$url" }
            return true
        }
        // Any scheme not matched above reaches this point and is treated as a link to another app.
        val activity = context ?: return true

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // When no installed activity can handle the intent, the link is silently consumed.
        if (activity.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_ALL
            ) == null
        ) return true
        Logger.e { "shouldOverrideUrlLoading: 跳转APP拦截，不在拦截范围内, url is: $url" }
        // Required because the context may not be an Activity, and starting an activity from a
        // non-Activity context needs a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            activity.startActivity(intent)
        } catch (throwable: Exception) {
            AnalyticsLogger.recordError(throwable, null)
        }
        return true
    }

    /**
     * Returns true for intent and market links even when no tab is found, in which case the link
     * is dropped. The tab's action runs on its lifecycle scope, so it is cancelled if the tab is
     * destroyed first.
     */
    private fun handleIntentUrl(url: String): Boolean {
        val isIntentUrl = url.startsWith("intent://")
        val isMarketUrl = url.startsWith("market://")
        if (isIntentUrl || isMarketUrl) {
            findLabelByWebView()?.let { label ->
                label.lifecycleScope.launch(Dispatchers.Main) {
                    label.onReceiveOpenUrlAction(url)
                }
            }
            return true
        }
        return false
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        val settings = view.settings
        // Runs on every resource load, so the viewport override is applied again as the page adds
        // content; the view must be narrower than 1300 pixels, use a wide viewport and be in
        // desktop mode.
        if (settings.useWideViewPort && view.width < 1300 && view is SynerixWebView) {
            if (view.isDesktopMode()) {
                view.evaluateJavascript("document.querySelector('meta[name=\"viewport\"]').setAttribute('content', 'width=1200px');", null)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        handlePageStarted(view, url, favicon)
        Logger.d { "onPageStarted: url=${url}" }

        if (view != null && view is SynerixWebView) {
            // Element hiding needs both the web view's own ad-block state and the remote flag; a
            // missing state counts as disabled.
            val adBlockEnabled = view.adBlockState?.isEnabled() ?: false
            if (adBlockEnabled && RemoteConfig.instance().isEnabled("is_adblock_hide_element_enable")) {
                view.adBlockHelper.performScript(view, url)
            }
        }

        val label = findLabelByWebView()
        if (label != null) {
            // The highlight uses the top-level-domain check, but the overlay decision below uses
            // only the whitelist and the tab's setting.
            label.binding?.viewModel?.highlighted?.value = isAdultSiteUrl(url)
            // 判断当前是否是成人网站
            label.isShowAdultSite(!SiteWhitelist.isTrusted(url ?: "") && label.isAdultCheckEnabled)
            // Overlay and tips from the previous page are hidden when a new page starts loading.
            if (label.overlayView?.visibility == View.VISIBLE) {
                label.overlayView?.visibility = View.GONE
            }
            if (label.tipsView?.visibility == View.VISIBLE) {
                label.tipsView?.visibility = View.GONE
            }
            label.viewModel?.updateUrl(webView.url)
        }

        if (view != null) {
            // The asset script is injected at every page start, and only when it can be read.
            val script = AppProvider.readAssetScript("adaptation_synerix.js")
            if (script != null) {
                view.evaluateJavascript(script) {}
            }
        }
    }

    fun handlePageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        (webView as? SynerixWebView)?.webUrl
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val label = findLabelByWebView()
        // Tab updates are skipped once the hosting activity is gone or finishing.
        if (label != null && label.activity != null && !label.activity!!.isFinishing) {
            label.updateTitle(url)

            // 记录站内搜索关键词
            if (url.isNotEmpty()) {
                // runCatching guards the parse, because getQueryParameter throws on
                // non-hierarchical URIs such as "mailto:" links.
                runCatching {
                    val query = Uri.parse(url).getQueryParameter("q")
                    // Repeats are suppressed: loading "?q=cats" twice in a row logs one search
                    // event.
                    if (query != null && query != BrowseStats.lastSearchQuery) {
                        BrowseStats.lastSearchQuery = query
                        val bundle = Bundle()
                        bundle.putString("site", query)
                        BrowseStats.logEvent(bundle, "action_nav_search_any")
                    }
                }
            }

            label.viewModel?.updateUrl(webView.url)
        }
        Logger.d { "onPageFinished" }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        val synerixWebView = view as? SynerixWebView
        var webUrl = synerixWebView?.webUrl

        if (webUrl == null || request?.isForMainFrame != true || error?.description != "net::ERR_CONNECTION_REFUSED") return

        // 连接被拒绝时，IP 地址的 https 链接改用 http 重新加载
        if (!(webUrl.startsWith("https://"))) return
        if (webUrl.isEmpty()) return
        var ip: String? = null
        try {
            // The first octet must be 1 to 255 and the other three 0 to 255, so a leading 0 does
            // not match.
            val pattern =
                Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
            val matcher = pattern.matcher(webUrl)
            if (matcher.find()) {
                if (matcher.groupCount() > 0) {
                    ip = matcher.group(0)
                }
                if (ip == null) return
                val split = ip.split(".")
                if (split.size < 4) return
                for (i in 0 until 4) {
                    try {
                        val temp = split[i].toInt()
                        if (temp < 0 || temp > 255) return
                    } catch (e: Exception) {
                        return
                    }
                }
            } else {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        webUrl = webUrl.replaceFirst("https://", "http://")
        (view as SynerixWebView).loadUrl(webUrl)
        return
    }

    /**
     * Returning true tells the platform the renderer loss was handled, so the app process is not
     * killed. The tab's WebView is rebuilt through its WebViewGroup when the tab data can be
     * found.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        if (Build.VERSION.SDK_INT >= 26) {
            Logger.d { "onRenderProcessGone: didCrash=${detail?.didCrash()}" }
        }
        val listener = webView.webViewChangeListener
        if (listener != null) {
            val group = (listener as OwnerCallback).owner as WebViewGroup
            val data = WebViewGroup.findLabelData(group, webView)
            if (data != null) {
                group.recreateWebView(data)
            }
        }
        return true
    }

    /**
     * Called off the UI thread, so onPageRequest is posted to the main handler, while
     * onResourceRequested runs on the calling thread. Both run only when the ad blocker returned
     * no response.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val response = interceptAdRequest(view, request)
        if (response == null) {
            val url = request?.url?.toString()
            if (view == null || view is SynerixWebView) {
                if (isPageRequestUrl(url)) {
                    App.instance?.mainHandler?.post {
                        (view as? SynerixWebView)?.onPageRequest(request)
                    }
                }
            }
            val requestUrl = request?.url?.toString()
            if (requestUrl != null) {
                webView.onResourceRequested(requestUrl)
            }
        }
        return response
    }

    /**
     * Logs a start event for every request while ad blocking is on. Any non-null helper result
     * ends the lookup and its resourceResponse is returned, even when shouldBlock is false;
     * otherwise the platform default is used.
     */
    fun interceptAdRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (view != null && view is SynerixWebView && request != null) {
            val adBlockEnabled = view.adBlockState?.isEnabled() ?: false
            if (adBlockEnabled) {
                AnalyticsLogger.logEvent(AppProvider.app, "adblock_start_new_intercept", null)
                val webUrl = webView.webUrl
                if (webUrl != null) {
                    val result = view.adBlockHelper.shouldIntercept(view, webUrl, request)
                    if (result != null) {
                        if (result.shouldBlock) {
                            val bundle = Bundle()
                            bundle.putString("site", result.name)
                            bundle.putString("from", result.rule)
                            AnalyticsLogger.logEvent(AppProvider.app, "adblock_intercept_new_success", bundle)
                        }
                        return result.resourceResponse
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    fun recordVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        val bundle = Bundle()
        bundle.putString("site", url)
        AnalyticsLogger.logEvent(view?.context, "track_tag_doUpdateVisitedHistory", bundle)
        if (lastUrl?.isNotEmpty() == true) {
            // 同一视频页或跳转到 #show-related 时不更新 lastUrl
            if (!isSameVideoPage(url, lastUrl) && !(!url.isNullOrEmpty()
                        && VideoUrlParser.XVIDEO_PATTERN.matcher(url).find()
                        && url.endsWith("#show-related"))
            ) {
                lastUrl = url
            }
        } else {
            lastUrl = url
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * Two non-empty URLs match if they are identical, if they share a host and agree before
     * "#back_url", or if they share a host and have equal non-empty video IDs.
     */
    private fun isSameVideoPage(url1: String?, url2: String?): Boolean {
        if (url1?.isNotEmpty() == true && url2?.isNotEmpty() == true) {
            if (url1 == url2) return true

            val url1Host = UrlMatchers.extractHost(url1)
            val url2Host = UrlMatchers.extractHost(url2)
            if (!url1Host.isNullOrEmpty() && !url2Host.isNullOrEmpty() && url1Host == url2Host) {
                val isSamePage =
                    UrlMatchers.extractHost(url1) == UrlMatchers.extractHost(url2) && url1.split("#back_url")[0] == url2.split(
                        "#back_url"
                    )[0]
                if (isSamePage) return true
                val videoId1 = VideoUrlParser.getVideoId(url1)
                val videoId2 = VideoUrlParser.getVideoId(url2)
                return !videoId1.isNullOrEmpty() && !videoId2.isNullOrEmpty() && videoId1 == videoId2
            }
        }

        return false
    }

    /**
     * Judges only the last host label: "a.example.xyz" gives "xyz", which starts with "x" and
     * returns true. Other labels match when they contain any listed suffix, and a malformed URL is
     * reported and returns false.
     */
    private fun isAdultSiteUrl(url: String?): Boolean {
        if (url.isNullOrEmpty() || url == "about:blank") return false
        try {
            val host = URL(url).host
            if (!host.isNullOrEmpty() && host.contains(".")) {
                // 按顶级域名判断
                val suffix = host.substring(host.lastIndexOf(".") + 1)
                if (suffix.startsWith("x")) return true
                return UrlMatchers.adultSiteSuffixes.any { suffix.contains(it) }
            }
        } catch (e: MalformedURLException) {
            AnalyticsLogger.recordError(e, null)
            e.printStackTrace()
        }
        return false
    }

    // 排除图片、脚本、样式、字体、字幕等静态资源请求
    private fun isPageRequestUrl(url: String?): Boolean {
        // Substring checks are case-insensitive and match anywhere in the URL. The "\.js\b" regex
        // matches ".js?v=1" but not ".json", which has its own check.
        return url != null && !url.contains("blob:", true) && !url.contains(".jpg", true)
                && !url.contains(".jpeg", true) && !url.contains(".png", true) && !Pattern.compile("\\.js\\b", Pattern.CASE_INSENSITIVE).matcher(url).find()
                && !url.contains(".css", true) && !url.contains(".webp", true) && !url.contains(".svg", true)
                && !url.contains(".gif", true) && !url.contains(".ttf", true) && !url.contains(".ico", true)
                && !url.contains(".woff", true) && !url.contains(".json", true) && !url.contains(".svg", true)
                && !url.contains(".eot", true) && !url.contains(".srt", true) && !url.contains(".vtt", true)
                && !url.contains("/js/", true) && !UrlMatchers.resourcePattern.matcher(url).find()
    }

    /**
     * Expects the listener and the group's fragmentCallback to be OwnerCallback instances whose
     * owners are a WebViewGroup and a WebFragment; any other type makes the cast throw.
     */
    private fun findLabelByWebView(): WebFragment? {
        val listener = webView.webViewChangeListener ?: return null
        val fragmentCallback = ((listener as OwnerCallback).owner as WebViewGroup).fragmentCallback ?: return null
        return (fragmentCallback as OwnerCallback).owner as WebFragment
    }

    private fun isHttpsUrl(url: String): Boolean {
        return url.startsWith("https:")
    }

}
