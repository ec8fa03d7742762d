/*
 * A WebView that keeps one parse cache for the page it shows, and sets up ad blocking, a
 * JavaScript bridge, its clients and a download listener when it is built. The clients call
 * onPageRequest and onResourceRequested as a page loads. refreshPage turns the current url into a
 * cache key, stops the previous cache, reuses or creates a UrlDataCache, and hands it to both
 * parse helpers and to the change listener. The same pass logs a first-seen host, can post a
 * report for a common-type page that parsed no resources, and may show an interstitial.
 * clearUrlDataCache detaches every cache's references and evicts them all.
 */
package app.web.parent

import kotlinx.coroutines.Dispatchers
import androidx.core.os.LocaleListCompat
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import free.video.downloader.converter.music.data.LabelData
import free.video.downloader.converter.music.web.ui.WebFragment
import free.video.downloader.converter.music.web.webview.WebViewGroup
import app.adblock.AdBlockHelper
import app.analytics2.AnalyticsLogger
import app.callback.ListenerAdapter
import app.core.AppHolder
import okhttp3.FormBody
import app.download.ui.DownloadPromptDialog
import app.download.ui.ValueProvider
import okhttp3.OkHttpClient
import app.compat.bridge.ComponentHolder as InternalEventBus
import app.page.CurrentPageHolder
import app.prineren.ViewUtilsBase
import okhttp3.Request
import app.tls.AppHelper
import app.ui.callback.LogMessageSupplier
import app.util.UrlMatchers
import app.web.LoadState
import app.web.ParseResult
import app.web.ParseState
import app.web.UrlDataCache
import app.web.WebLogSupplier
import app.web.WebTaskRunner
import app.web.JsResultCallback
import okhttp3.Callback
import app.web.parse.ParseSession
import app.web2.CommonParseHelper
import app.webview.base.BaseWebView
import app.webview.client.MediaWebViewClient
import app.webview.client.WebViewChromeClient
import app.webview.settings.WebViewSettings
import java.util.LinkedList
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import web.AdapterJsBridge
import kotlinx.coroutines.CoroutineScope
import app.ads2.AdShowHelper

class BrowserWebView(
    context: Context,
    val workScope: CoroutineScope,
    val labelData: LabelData
) : BaseWebView(context) {

    @JvmField
    val lazyValue: Lazy<*> = ViewUtilsBase.newLazy(ValueProvider(8))
    var downloadTipDialog: DownloadPromptDialog? = null
    var synerixChromeClient: WebViewChromeClient? = null
    var adBlockHelper: AdBlockHelper
    var adapterParseHelper: ParseSession
    var commonParseHelper: CommonParseHelper
    /**
     * Read from the key_desktop preference at construction; the user agent is chosen from it only
     * once, in init.
     */
    private var desktopMode: Boolean
    /**
     * Built with capacity 1, so putting a new key evicts the other page's cache; a key's cache is
     * reused only while nothing else was put after it.
     */
    var urlDataCacheMap: LruCache<String, UrlDataCache>
    var curUrlDataCache: UrlDataCache? = null
    /**
     * Holds at most 10 entries, because addRecentUrl drops the oldest first.
     */
    val recentUrlCache = LinkedList<String>()

    init {
        // Mode 0 is Context.MODE_PRIVATE.
        desktopMode = AppHolder.getAppContext().getSharedPreferences("common_sp", 0).getBoolean("key_desktop", false)
        adBlockHelper = AdBlockHelper().also { it.liveData = MutableLiveData() }
        adapterParseHelper = ParseSession(workScope)
        commonParseHelper = CommonParseHelper().also { it.pageHolder = CurrentPageHolder(workScope) }
        urlDataCacheMap = LruCache(1)

        // When adBlockFeature is null, no ad-blocking feature is started for this view.
        AdBlockHelper.adBlockFeature?.start(context, this)
        val handler = WebViewLogLambda(this, 0)
        // The same session is the bridge's target, so calls made by page script under
        // ADAPTATION_HOLDER land in the session that refreshPage points at the current cache.
        adapterParseHelper.task = this
        adapterParseHelper.loader = handler
        addJavascriptInterface(AdapterJsBridge(adapterParseHelper, this), "ADAPTATION_HOLDER")

        WebViewSettings.configure(this)
        val userAgent = if (desktopMode) {
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.114 Safari/537.36"
        } else {
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
        }
        settings.apply {
            setUserAgentString(userAgent)
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // A null state counts as not private; it is read once here, so database and DOM
            // storage stay as set for this view's lifetime.
            val privateBrowserState = WebViewGroup.privateBrowserOpen
            val isPrivate = privateBrowserState.value == true
            setDatabaseEnabled(!isPrivate)
            domStorageEnabled = !isPrivate
        }
        // For WebView, a scale of 0 leaves the initial zoom to the default behaviour.
        setInitialScale(DEFAULT_INITIAL_SCALE)
        setWebViewClient(MediaWebViewClient(this, context))
        synerixChromeClient = WebViewChromeClient(this)
        setWebChromeClient(synerixChromeClient)
        setDownloadListener(WebDownloadListener(this, context))
    }

    /** The ad blocking of this view (MediaWebViewClient asks it whether blocking is on). */
    val adBlockState: AdBlockHelper?
        get() = adBlockHelper

    /** Whether pages are shown as on a desktop browser. */
    fun isDesktopMode(): Boolean = desktopMode

    /** The current page's cache (WebDownloadListener's name). */
    val urlDataCache: UrlDataCache?
        get() = curUrlDataCache

    /** The current page's cache (WebTaskRunner's name, with urlKey = its page key). */
    val lastUrlData: UrlDataCache?
        get() = curUrlDataCache

    /**
     * The page requested [requestUrl] (off the UI thread): a common-type page keeps it for its
     * resource parse.
     */
    fun onResourceRequested(requestUrl: String) {
        // Nothing is recorded until refreshPage has set a current cache.
        val cache = curUrlDataCache ?: return
        if (cache.isCommonType()) cache.commonCacheProxy.addUrl(requestUrl)
    }

    /**
     * The page requested another page (on the UI thread): the page cache follows the url, which
     * single-page sites change without a load.
     */
    fun onPageRequest(request: android.webkit.WebResourceRequest?) {
        // Main-frame requests always refresh; other requests refresh only when the view's url has
        // moved off the cache's url. refreshPage then does nothing unless the normalized key
        // changed.
        if (request?.isForMainFrame == true || url != curUrlDataCache?.url) refreshPage(false)
    }

    val webViewChangeListener: WebViewChangeListener?
        get() = labelData.onWebViewChangeListener

    /**
     * Reports 100 when no chrome client is set.
     */
    val webProgress: Int
        get() = synerixChromeClient?.progress ?: 100

    val webUrl: String?
        get() = curUrlDataCache?.url

    fun setDesktopMode(desktopMode: Boolean) {
        this.desktopMode = desktopMode
    }

    @Synchronized
    fun addRecentUrl(urlMsg: String) {
        if (recentUrlCache.size >= 10) {
            recentUrlCache.removeFirst()
        }
        recentUrlCache.add(urlMsg)
    }

    /**
     * Passing true rebuilds the cache even when the key is unchanged, and it always creates a new
     * UrlDataCache rather than resetting the stored one.
     */
    fun refreshPage(isAdapterRefreshOfRunningTask: Boolean) {
        val originalUrl = this.url
        InternalEventBus.logLazily(LogMessageSupplier(originalUrl, 16))
        // Strip timestamp-like parameters (and, outside Google's #fpstate pages, the fragment) to get the cache key
        val formattedUrl = when {
            originalUrl != null && originalUrl.contains("google") && originalUrl.contains("#fpstate") -> {
                Pattern.compile("(&\\w*=)?\\b(16\\d{11}\\b|17\\d{11}\\b|16\\d{8}\\b|17\\d{8}\\b)")
                    .matcher(originalUrl).replaceAll("")
            }
            originalUrl != null -> {
                Pattern.compile("(&\\w*=)?\\b(16\\d{11}\\b|17\\d{11}\\b|16\\d{8}\\b|17\\d{8}\\b)|(#.*)")
                    .matcher(originalUrl).replaceAll("")
            }
            else -> null
        } ?: return

        // The key is compared with the current cache's name, so the same page seen again without
        // force leaves everything as it is.
        if (isAdapterRefreshOfRunningTask || formattedUrl != curUrlDataCache?.name) {
            InternalEventBus.logLazily(WebTaskRunner(isAdapterRefreshOfRunningTask, this, formattedUrl))

            val currentHost = UrlMatchers.extractHost(formattedUrl)
            // The map is used as a seen-set, so "action_web_view" is logged once for each host
            // while its entry remains.
            if (AnalyticsLogger.pendingEvents[currentHost] == null) {
                AnalyticsLogger.pendingEvents[currentHost] = "1"
                val bundle = Bundle()
                bundle.putString("site", currentHost)
                AnalyticsLogger.logEvent(bundle, "action_web_view")
            }
            val prevCache = curUrlDataCache
            // The report path needs four things: the old page started parsing, is common type, and
            // collected no resources, and its domain is not yet in the fromLazy set. That set
            // makes each domain report at most once.
            if (prevCache != null && prevCache.isParseStarted()) {
                if (prevCache.isCommonType() && prevCache.getCachedResources().isEmpty()) {
                    val prevHost = prevCache.url
                    if (!prevHost.isNullOrEmpty()) {
                        val siteDomain = UrlMatchers.extractHost(prevHost)
                        if (siteDomain != null && siteDomain != prevHost) {
                            @Suppress("UNCHECKED_CAST") val sitesSeen = AnalyticsLogger.fromLazy.value as MutableSet<String>
                            if (!sitesSeen.contains(siteDomain)) {
                                sitesSeen.add(siteDomain)
                                // Search engines are only reported for their video result pages
                                val invalidUrl = when {
                                    // For example, a Bing url that has both "videos" and
                                    // "view=detail" is reported, while any other Bing page yields
                                    // null and is skipped.
                                    siteDomain.contains("google") -> if (prevHost.contains("#fpstate")) prevHost else null
                                    siteDomain.contains("bing") -> if (prevHost.contains("videos") && prevHost.contains("view=detail")) prevHost else null
                                    siteDomain.contains("duckduckgo") -> if (prevHost.contains("iax=videos") && prevHost.contains("iai=https")) prevHost else null
                                    else -> prevHost
                                }
                                if (invalidUrl != null) {
                                    // The fields are a fixed version string, the default locale's
                                    // country and language (empty when absent), the page url and a
                                    // fixed package string.
                                    val formBuilder = FormBody.Builder().apply {
                                        add("entry.409352177", "3.12.0")
                                        val defaultLocale = LocaleListCompat.wrap(LocaleList.getDefault()).get(0)
                                        val country = defaultLocale?.country ?: ""
                                        add("entry.635445584", country)
                                        val defaultLocale2 = LocaleListCompat.wrap(LocaleList.getDefault()).get(0)
                                        val language = defaultLocale2?.language ?: ""
                                        add("entry.1962434360", language)
                                        add("entry.1991612081", invalidUrl)
                                        add("entry.1304900055", "vidma.mkv.xvideo.player.videoplayer.free")
                                    }
                                    // The endpoint comes from a system property with a default. A
                                    // new client is built for each report, and the answer goes to
                                    // ReportCallback.
                                    OkHttpClient().newCall(Request.Builder().url(System.getProperty("vidma.report.form.url", "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse")!!)
                                        .post(formBuilder.build()).build())
                                        .enqueue(ReportCallback)
                                }
                            }
                        }
                    }
                }
            }

            // The outgoing cache is marked not running under its own lock before it stops being
            // current.
            curUrlDataCache?.let { cache ->
                synchronized(cache) {
                    InternalEventBus.logLazily(WebLogSupplier(cache, 3))
                    cache.running = false
                }
            }
            // Both hosts are taken before curUrlDataCache is reassigned; the checkUrlChanged call
            // below compares them.
            val prevHostName = UrlMatchers.extractHost(curUrlDataCache?.url)
            val currentHostName = UrlMatchers.extractHost(originalUrl)
            // A holder is needed because UrlCacheRefresher captures it and later reads whichever
            // cache it ends up pointing to.
            val urlDataCacheRef = Ref.ObjectRef<UrlDataCache?>()
            urlDataCacheRef.element = urlDataCacheMap.get(formattedUrl)
            val existingCache = urlDataCacheRef.element
            // Reuse path: the cached entry's state is reset in place so it starts like a fresh
            // cache. Locks are always taken cache first, then each proxy.
            if (!isAdapterRefreshOfRunningTask && existingCache != null) {
                synchronized(existingCache) {
                    InternalEventBus.logLazily(WebLogSupplier(existingCache, 4))
                    existingCache.running = true
                    existingCache.parseType = LoadState.NONE
                    existingCache.needsRefresh = false
                    existingCache.started = false
                    existingCache.position = 0
                    existingCache.parseStatus = ParseState.NONE
                    val adapterProxy = existingCache.adapterCacheProxy
                    synchronized(adapterProxy) {
                        adapterProxy.parseType = ParseResult.NONE
                        adapterProxy.dataSet.clear()
                        adapterProxy.requestData = null
                        adapterProxy.useJSONParse = false
                    }
                    val commonProxy = existingCache.commonCacheProxy
                    synchronized(commonProxy) {
                        commonProxy.state = ParseResult.NONE
                        commonProxy.ids.clear()
                        commonProxy.urls.clear()
                        commonProxy.count = 0
                        commonProxy.cache.clear()
                    }
                    // Reset all recorded page urls to a placeholder value
                    val parseInfo = existingCache.parseInfo
                    parseInfo.pageUrl = "sample"
                    parseInfo.titleUrl = "sample"
                    parseInfo.adapterPageUrl = "sample"
                    parseInfo.commonPageUrl = "sample"
                    parseInfo.adapterUnitePageUrl = "sample"
                    parseInfo.adapterPageUrlCache = "sample"
                    parseInfo.lastUrl = "sample"
                    parseInfo.resourceUrl = "sample"
                    parseInfo.lastParsedUrl = "sample"
                }
            } else {
                // Also taken on a forced refresh when a cache exists: put replaces the stored
                // entry for this key. originalUrl cannot be null here, because a non-null key
                // needs a non-null url.
                val instagramCallback = UrlChangeHandler(this, 0)
                val adapterParseCallback = UrlChangeHandler(this, 1)
                val urlCacheRefresher = UrlCacheRefresher(this, urlDataCacheRef)
                val newCache = UrlDataCache(this, formattedUrl, originalUrl!!, instagramCallback, adapterParseCallback, urlCacheRefresher)
                urlDataCacheRef.element = newCache
                urlDataCacheMap.put(formattedUrl, newCache)
            }
            val finalCache = urlDataCacheRef.element!!
            curUrlDataCache = finalCache
            // The adapter parser's timeline is cleared before the session is pointed at the new
            // holder.
            adapterParseHelper.parser.timeline = null
            adapterParseHelper.holder = finalCache
            commonParseHelper.pageHolder.currentCache = urlDataCacheRef.element
            val changeListener = webViewChangeListener
            if (changeListener != null) {
                (changeListener as ListenerAdapter).openUrlDataCache(urlDataCacheRef.element!!)
            }

            addRecentUrl("reload=$isAdapterRefreshOfRunningTask, ${urlDataCacheRef.element!!.url}")

            // On a same-host change without force, page script gets the host and the full url,
            // each JSON-quoted. A null host becomes the text "null" through the template.
            if (!isAdapterRefreshOfRunningTask && prevHostName == currentHostName) {
                InternalEventBus.logLazily(ValueProvider(10))
                evaluateJavascript("javascript:checkUrlChanged(${JSONObject.quote("$currentHostName")},${JSONObject.quote("$originalUrl")})", JsResultCallback(1))
            }
            // About half the time (Math.random() > 0.5), a non-forced change to a host matching
            // any of the adult-site patterns shows an interstitial. It is launched on the
            // fragment's lifecycle scope on Main and is skipped when the fragment has no activity.
            if (!isAdapterRefreshOfRunningTask && Math.random() > 0.5 && currentHostName != null && (UrlMatchers.xhamsterPattern.matcher(currentHostName).find() || UrlMatchers.xvideosPattern.matcher(currentHostName).find() || UrlMatchers.spankbangPattern.matcher(currentHostName).find() || UrlMatchers.arabAdultSitesPattern.matcher(currentHostName).find() || UrlMatchers.otherAdultSitesPattern.matcher(currentHostName).find())) {
                val listener = webViewChangeListener
                if (listener != null) {
                    val infoChangedListener = ((listener as ListenerAdapter).target as WebViewGroup).infoChangedListener
                    if (infoChangedListener != null) {
                        val scope = ((infoChangedListener as ListenerAdapter).target as WebFragment).lifecycleScope
                        scope.launch(Dispatchers.Main) { ((infoChangedListener as ListenerAdapter).target as WebFragment).activity?.let { AdShowHelper.showInterstitial(it, false, null) } }
                    }
                }
            }
        }
    }

    /**
     * Works over a copy of the keys and nulls each cache's links to the bridge, helpers and
     * listener. Any throwable goes to wrapFailure, and eviction and the dialog release still run
     * afterwards.
     */
    fun clearUrlDataCache() {
        try {
            val keys = urlDataCacheMap.snapshot().keys
            for (key in ArrayList(keys)) {
                urlDataCacheMap.get(key)?.apply {
                    jsBridge = null
                    commonParseHelper = null
                    adapterParseHelper = null
                    webViewChangeListener = null
                }
            }
        } catch (e: Throwable) {
            AppHelper.wrapFailure(e)
        }
        urlDataCacheMap.evictAll()
        downloadTipDialog?.release()
    }

    companion object {
        const val DEFAULT_INITIAL_SCALE = 0
    }
}

/**
 * The invalid-site report's answer is not used; a failure is only logged.
 */
private object ReportCallback : Callback {
    override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
        InternalEventBus.logLazily { "invalid-site report failed: ${e.message}" }
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        // Closing the response releases its connection; the body is never read.
        response.close()
    }
}
