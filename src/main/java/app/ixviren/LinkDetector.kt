/*
 * Picks a parser for a pasted link by testing it against a fixed sequence of link patterns, and
 * reports whether any parser accepted it. Each branch starts work that finishes later in the
 * background and hands results to a ParseResultCallback. That callback carries this detector, the
 * link, the site and a different integer per branch. The detector keeps the state those results
 * use: pendingRequests, the save bean whose directory is attached to parsed items, the dialogs and
 * the failure callback. A link that matches no branch returns false without showing anything.
 */
package app.ixviren

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ins.InsParseCallbacks
import app.ins.InsParseConfig
import app.log.requestLogger
import app.parser.link.LinkParser
import app.browser.DetectionHost
import app.ui.action.ClickActionHandler
import app.ui.media.MenuActionHandler
import app.util.AnalyticsLogger
import app.util.FileUtils
import app.util.UrlMatchers
import app.util.isInstagram
import app.util.isSearchEngine
import app.util.isTwitter
import com.synerix.android.ump.ins.parse.ParseWorker
import com.synerix.android.vidma.player.App
import free.video.downloader.converter.music.data.OutsideSaveBean
import java.net.URL
import parse.ParseInfo
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LinkDetector(
    val fragmentManager: FragmentActivity,
    val callback: (String, LinkSource) -> Unit
) {
    /**
     * Shared by the parser branches and by result handling, which removes a link from it after a
     * successful parse.
     */
    val pendingRequests = DetectionHost(5)

    /**
     * Read when a parse succeeds to set each item's target save directory.
     */
    var saveBean: OutsideSaveBean? = null

    @JvmField
    val bridge = FbResultNotifier(this)

    val dialogs = LinkDialogs(fragmentManager)

    companion object {
        @JvmField
        val lifecycleStore = MutableLiveData<Any?>()
    }

    /**
     * Only dismisses the dialogs; it cancels none of the work started by parseLink.
     */
    fun dispose() {
        dialogs.dismissDialogs()
    }

    /**
     * Branches are tried in order, so a link matching several tests takes the first one. A true
     * result means work was queued, not that parsing succeeded.
     */
    fun parseLink(link: String, site: String): Boolean {
        val linkFrom = LinkSource.LINK
        requestLogger.record {
            Pair(site, link)
        }
        var isValidUrl = when {
            link.isInstagram() -> {
                pendingRequests.handleLink(com.bumptech.glide.AppUtils.toLinkType(linkFrom), link)
                // Reassigned on every Instagram link, so the callback installed is always that of
                // the most recent link.
                InsParseConfig.resultCallback = ParseResultCallback(this, link, site, 1)
                // One-time setup of the shared parse configuration, guarded by the initialized
                // flag.
                if (!InsParseConfig.initialized) {
                    InsParseConfig.context = App.instance
                    InsParseConfig.initialized = true
                    ParseWorker.callback = InsParseCallbacks(16)
                    InsParseConfig.listener = InsParseListener()
                    InsParseConfig.handler = InsParseHandler(1)
                }
                // Instagram links are parsed by a background worker
                val constraints = Constraints.Builder().build()
                val requestBuilder = OneTimeWorkRequest.Builder(ParseWorker::class.java)
                requestBuilder.setConstraints(constraints)
                val inputData = Data.Builder()
                // An empty link gets no url inputs, but the work request is still enqueued.
                if (link.isNotEmpty()) {
                    inputData.putString("from_url", link)
                    inputData.putBoolean("is_auto_download", true)
                    inputData.putString("from_tag", "link_download")
                }
                // Errors while building or enqueuing the request are swallowed, and the branch
                // still returns true.
                try {
                    inputData.putBoolean("notification_enable", false)
                    requestBuilder.setInputData(inputData.build())
                    WorkManager.getInstance().enqueue(requestBuilder.build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            link.isSearchEngine() -> {
                pendingRequests.handleLink(com.bumptech.glide.AppUtils.toLinkType(linkFrom), link)
                val callback = ParseResultCallback(this, link, site, 2)
                // Initialized before the task is launched, so the background task sees a ready
                // parser.
                SearchLinkParser.initialize()
                GlobalScope.launch(Dispatchers.IO) {
                    FbBrasaTroTask(link, callback).run()
                }
                true
            }
            link.isTwitter() -> {
                pendingRequests.handleLink(com.bumptech.glide.AppUtils.toLinkType(linkFrom), link)
                val callback = ParseResultCallback(this, link, site, 3)
                if (!SearchLinkParser.twitterReady) {
                    App.instance
                    SearchLinkParser.twitterReady = true
                }
                GlobalScope.launch(Dispatchers.IO) {
                    BrasaTroCoroutine(link, callback, null).invokeSuspend(Unit)
                }
                true
            }
            else -> {
                val path = try {
                    Uri.parse(link).path?.takeIf { it.isNotEmpty() && it != "/" }
                } catch (e: Exception) {
                    null
                }
                if (path != null
                    && !link.endsWith("foryou?is_from_webapp=v1&is_copy_url=1")
                    && Pattern.compile("^http(s|):\\/\\/.*tiktok\\.com.*\\/.*$").matcher(link).matches()
                    && Patterns.WEB_URL.matcher(link).matches()
                ) {
                    val actionHandler = ParseResultCallback(this, link, site, 4)
                    LinkParser.parse(link, com.bumptech.glide.AppUtils.toLinkType(linkFrom), pendingRequests, actionHandler, null)
                    true
                } else if (Pattern.compile("https?://(?:[^/]+\\.)?pinterest\\.(?:com|fr|de|ch|jp|cl|ca|it|co\\.uk|nz|ru|com\\.au|at|pt|co\\.kr|es|com\\.mx|dk|ph|th|com\\.uy|co|nl|info|kr|ie|vn|com\\.vn|ec|mx|in|pe|co\\.at|hu|co\\.in|co\\.nz|id|com\\.ec|com\\.py|tw|be|uk|com\\.bo|com\\.pe).*")
                        .matcher(link).find()
                ) {
                    val actionHandler =
                        MenuActionHandler(
                            pendingRequests,
                            link,
                            ParseResultCallback(this, link, site, 5)
                        )
                    GlobalScope.launch(Dispatchers.IO) {
                        // A retry count of 0 marks the first attempt, so the resolver sends its
                        // START state.
                        PinResolver.resolvePin(link, actionHandler, 0)
                    }
                    true
                } else if (Pattern.compile("https://open.spotify.com/([a-zA-Z]+)/([0-9a-zA-Z]+).?")
                        .matcher(link).find()
                ) {
                    // The marker text is removed from the link before parsing. Links without it
                    // use the tube endpoint through requestParserTube instead.
                    if (link.contains("atlasvshotcut")) {
                        val spotifyLink = link.replace("atlasvshotcut", "")
                        val handler = ClickActionHandler(
                            ChangeTarget(this, spotifyLink, site, pendingRequests),
                            10,
                            spotifyLink
                        )
                        GlobalScope.launch(Dispatchers.IO) {
                            parseLinkCoroutine(spotifyLink, handler)
                        }
                    } else {
                        requestParserTube(link, site, pendingRequests)
                    }
                    true
                } else if (UrlMatchers.videoExtensionPattern.matcher(link).find() || UrlMatchers.audioExtensionPattern.matcher(link).find()) {
                    // A direct media link is itself the one item (named after its file; its size is
                    // probed when the result arrives), delivered like the server parse (code 0).
                    val isVideo = UrlMatchers.videoExtensionPattern.matcher(link).find()
                    // The file name and host are both derived from the link, and the link is also
                    // its single media URL.
                    val info = ParseInfo(link).apply {
                        name = FileUtils.filePath(link)
                        mediaUrlList.add(link)
                        // Video is tested first, so a link that matches both extension patterns is
                        // treated as video.
                        fileType = if (isVideo) 1 else 3
                        fromUrl = link
                        dataSource = "link_parse==" + UrlMatchers.extractHost(link)
                    }
                    val callback = ParseResultCallback(this, link, site, 0)
                    // The one-item result is delivered on the IO dispatcher instead of on the
                    // caller's thread.
                    GlobalScope.launch(Dispatchers.IO) { callback.onResult(true, listOf(info)) }
                    true
                } else false
            }
        }
        // The loading dialog and trigger event appear only for accepted links.
        if (isValidUrl) {
            dialogs.showLoadingDialog(true)
            AnalyticsLogger.logEvent(
                fragmentManager,
                "downloader_detect_trigger",
                Bundle().apply {
                    putString("site", site)
                    putString("isLink", link)
                }
            )
        }
        return isValidUrl
    }

    /**
     * The endpoint comes from the "app.parser.tube" system property, with a built-in default. A
     * malformed value makes the URL constructor throw here.
     */
    fun requestParserTube(
        link: String,
        site: String,
        bridge: DetectionHost
    ) {
        val linkFrom = LinkSource.LINK
        // This uses the same code 0 as the direct-media branch.
        val callback = ParseResultCallback(this, link, site, 0)
        val url = URL(System.getProperty("app.parser.tube", "https://functions.example/ParserTubeAS"))
        LinkParser.parse(link, com.bumptech.glide.AppUtils.toLinkType(linkFrom), bridge, callback, url)
    }
}
