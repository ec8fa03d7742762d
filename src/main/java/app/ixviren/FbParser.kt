/*
 * Turns a parsed payload into download entries and drives one shared web view that loads watch
 * pages. initialize fills FbContext once. buildItems maps each non-null payload field to a
 * ParseInfo through createItem. parseVideoUrl builds the web view on the first call and releases
 * the previous call's page-load latch. It then loads the watch page for the given id and queues a
 * MultiTaskRunnable on the client's executor, which reports through a ResultForwarder. webHolder,
 * loading, initialized and title are shared by every call on the object.
 */
package app.ixviren

import adapter.DataLogSupplier
import analytics.LinkSourceTracker
import android.webkit.CookieManager
import android.webkit.WebView
import app.AppHolder
import callback.ParseCallback
import com.synerix.android.ump.facebook.FbWebViewLogSupplier as ClientLogSupplier
import com.synerix.android.ump.facebook.FbContext
import com.synerix.android.ump.facebook.MediaSniffer as FbHDParseClient
import com.synerix.android.ump.facebook.ParsedMedia as FbVideoData
import com.synerix.android.ump.facebook.FbInitLogSupplier
import com.synerix.android.vidma.player.R
import app.download.ui.ParserCallback as ResultForwarder
import app.network2.FetchResult
import log.Logs
import parse.ParseInfo
import app.dispatch3.MultiTaskRunnable
import app.settings.MultiWebViewClient
import app.tls.AppHelper
import weblog.LoadUrlLogSupplier
import app.webview.base.BaseWebView
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

object FbParser {
    /**
     * Matches http or https facebook.com story urls, with or without www, and with an optional
     * prefix ending in a slash before stories.
     */
    val facebookPattern: Pattern = Pattern.compile("https?://(www\\.)?facebook\\.com/(.*?/)?(stories)/.*")
    var title: String? = null
    @JvmField
    var initialized: Boolean = false
    val webHolder = FbHDParseClient()
    var loading: Boolean = false
    /**
     * The initialized flag makes repeat calls return at once, so it is set up only the first time.
     */
    fun initialize() {
        if (initialized) return

        FbContext.app = AppHolder.app()
        title = AppHolder.app().resources?.getString(R.string.MPCP)
        initialized = true
        FbContext.logger = logging.AppLogger
        FbContext.configProvider = EventLogger(0)
    }
    fun createItem(
        source: String,
        targetUrl: String?,
        quality: String?,
        extraFileNamePart: String?,
        title: String,
        type: Int
    ): ParseInfo? {
        // A null targetUrl yields null, and buildItems skips null. Otherwise the entry lists
        // targetUrl as its only media url and has a fileSize of 0.
        return if (targetUrl != null) {
            ParseInfo(targetUrl).apply {
                fileType = type
                this.quality = quality
                fromUrl = source
                mediaUrlList = ArrayList<String>().apply {
                    add(targetUrl)
                }
                fileSize = 0L
                this.extraFileNamePart = extraFileNamePart
                this.title = title
                // dataSource is the link_parse== prefix followed by whatever LinkSourceTracker
                // returns for the source url.
                dataSource = "link_parse==" + LinkSourceTracker.sourceOf(this.fromUrl)
            }
        } else {
            null
        }
    }
    fun buildItems(
        result: FetchResult,
        source: String,
        overrideTitle: String?,
        extraFileNamePart: String?
    ): ArrayList<ParseInfo> {
        // A null payload skips every step below and returns an empty list.
        val DNACoordinator = result.payload as FbVideoData?
        val resultList = ArrayList<ParseInfo>()

        if (DNACoordinator != null) {
            Logs.logger.logLazily(DataLogSupplier(20, DNACoordinator))

            val title = overrideTitle ?: DNACoordinator.fileNamePart
            // When the payload title is null or empty, names are built from fbs_ followed by the
            // current time in milliseconds.
            val backupTitle = if (DNACoordinator.title.isNullOrEmpty()) {
                "fbs_${System.currentTimeMillis()}"
            } else
                DNACoordinator.title
            // The thumbnail value becomes a type 3 entry. Its quality is the object's title field
            // and its name ends in .mp3.
            DNACoordinator.thumbnail?.let {
                createItem(
                    source,
                    it,
                    this.title,
                    null,
                    AppHelper.fileName(backupTitle, ".mp3"),
                    3
                ).let {
                    if (it != null) {
                        resultList.add(it)
                    }
                }
            }
            // When extraFileNamePart is given, it replaces the videoUrl value as the target url of
            // this SD entry.
            DNACoordinator.videoUrl?.let {
                createItem(
                    source,
                    extraFileNamePart ?: it,
                    "SD",
                    title,
                    AppHelper.fileName(backupTitle, ".mp4"),
                    1
                ).let {
                    if (it != null) {
                        resultList.add(it)
                    }
                }
            }

            // The mediaType value is used as the target url of an HD entry.
            DNACoordinator.mediaType?.let {
                createItem(
                    source,
                    it,
                    "HD",
                    title,
                    AppHelper.fileName(backupTitle, ".mp4"),
                    1
                ).let {
                    if (it != null) {
                        resultList.add(it)
                    }
                }
            }
            // Each header key becomes a quality label with P appended, so key 720 gives 720P, and
            // the key's value is the target url. A value that is not a String makes the cast
            // throw. Entries come out in this order: thumbnail, SD, HD, then headers.
            DNACoordinator.headers?.let { headers ->
                headers.keys.forEach { label ->
                    val quality = label
                    val targetUrl = headers[label] as String?
                    createItem(
                        source,
                        targetUrl,
                        "${quality}P",
                        title,
                        AppHelper.fileName(backupTitle, ".mp4"),
                        1
                    ).let {
                        if (it != null) {
                            resultList.add(it)
                        }
                    }
                }
            }
        }

        return resultList
    }

    fun parseVideoUrl(
        url: String?,
        source: String,
        overrideTitle: String?,
        extraFileNamePart: String?,
        callback: Function2<Boolean, List<ParseInfo>?, Unit>
    ) {
        val client = webHolder
        // The url argument is used as the video id in the watch url below.
        val shortId = url
        // the web view is set up only on the first call
        if (!loading) {
            initialize()
            loading = true

            Logs.logger.logLazily(ClientLogSupplier(client, 0))
            // A view is built only when the holder has none.
            if (client.webView == null) {
                Logs.logger.logLazily(FbInitLogSupplier.instance)
                // If construction throws, client.webView stays null. This call then skips the page
                // load below and reports failure, and the next call tries construction again.
                val view: WebView? = try {
                    BaseWebView(AppHolder.app())
                } catch (e: Exception) {
                    e.printStackTrace()
                    loading = false
                    null
                }
                client.webView = view
                if (view != null) {
                    // Lets this view keep third-party cookies.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
                    view.settings.apply {
                        // Pages load with a desktop browser user agent and JavaScript on, while
                        // images are neither loaded nor fetched.
                        userAgentString =
                            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.55 Safari/537.36"
                        javaScriptEnabled = true
                        loadsImagesAutomatically = false
                        blockNetworkImage = true
                    }
                    // The web view client and the jswc JavaScript interface are both bound to the
                    // same shared client.
                    view.webViewClient = MultiWebViewClient(2, client)
                    view.addJavascriptInterface(
                        FbHDParseClient.JSWebContent(client),
                        "jswc"
                    )
                }
            }
        }
        // Wraps the caller's callback together with source, extraFileNamePart and overrideTitle,
        // so the runnable can report through it.
        val commonCallback = ResultForwarder(
            callback,
            source,
            extraFileNamePart,
            overrideTitle,
            2
        )
        Logs.logger.logLazily(ClientLogSupplier(client, 1))
        val latch = client.pageLoadLatch
        // Counting down the previous latch releases anything still waiting on the earlier page
        // load. On the first call the latch is null and this is skipped.
        latch?.countDown()
        val webView = client.webView
        if (webView != null) {
            // Each load gets a fresh latch with a count of 1.
            client.pageLoadLatch = CountDownLatch(1)
            // The base comes from the app.facebook.web system property, with the default used when
            // it is unset. For example, id 123 gives the base followed by /watch/?v=123.
            val url = System.getProperty("app.facebook.web", "https://www.facebook.com") + "/watch/?v=$shortId"
            Logs.logger.logLazily(LoadUrlLogSupplier(url, 7))
            webView.loadUrl(url)
            client.executor.execute(
                MultiTaskRunnable(client, url, commonCallback, shortId, 12)
            )
        } else {
            // With no web view, the call reports failure at once and loads nothing.
            callback(false, null)
        }
    }

}
