package app.download.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.R
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.Browser
import start.Browser.idle
import start.Browser.waitFor

/**
 * The hint as the browser shows it: a download started from a Niconico watch page (the page's
 * video, found by the adaptation script, chosen in the page's media sheet) goes to NovaDownloader
 * and the hint tells the user about that site's downloads.
 */
@RunWith(AppRunner::class)
class HintDialogTest {
    private val server = MockWebServer()

    @Before
    fun serve() = start.Browser.serve(server) {
        MockResponse().setHeader("Content-Type", "video/mp4").setBody(okio.Buffer().write(ByteArray(64 * 1024) { 3 }))
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun downloadFromANiconicoPageShowsTheSiteHint() {
        val page = "https://www.nicovideo.jp/watch/sm9"
        val video = "http://127.0.0.1:${server.port}/media/sm9.mp4"
        val browser = Browser.openFromOnlineTab(page)
        val fragment = browser.webFragment!!
        val webView = fragment.currentWebView!!
        // The engine's part of the page's load, told to the app's client (nothing is fetched: the
        // page's video is the one served here).
        shadowOf(webView).pushEntryToHistory(page)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, page, null)
        client.doUpdateVisitedHistory(webView, page, false)
        client.onPageFinished(webView, page)
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "sm9")
        idle()
        val bridge = shadowOf(webView).getJavascriptInterface("ADAPTATION_HOLDER") as web.AdapterJsBridge
        bridge.setParseBtnType("adapter", "bottom", "adaptation_synerix")
        bridge.startDetectWebsite("adaptation_synerix")
        bridge.receiveJsParseResult(
            "{\"status\":\"complete\",\"fromType\":\"adaptation_synerix\",\"parseType\":\"adapter\",\"fromUrl\":\"$page\"," +
                "\"dataList\":[{\"sourceUrl\":\"$page\",\"name\":\"sm9\",\"fromUrl\":\"$page\",\"mediaUrlList\":[\"$video\"]}]," +
                "\"alternativeList\":[],\"audioList\":[],\"host\":\"www.nicovideo.jp\",\"dontUsedNativeTitle\":false,\"dataSource\":\"adaptation_synerix\"}"
        )
        idle(100)
        val button = fragment.binding!!.downloadButton
        assertEquals(playback.ButtonStatus.COMPLETE, button.btnStatus)

        button.performClick()
        val sheet = waitFor("the media sheet") { fragment.childFragmentManager.findFragmentByTag("web_download_dialog") as? MediaSelectDialog }
        // The sheet's buttons drop a tap within 500 ms of the last (of the device's clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.requireView().findViewById<View>(R.id.tv_download).performClick()
        idle()
        waitFor("the download task") { NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == video } }
        val hint = fragment.lifecycleDelegate.hintDialog as HintDialog
        assertTrue(hint.isShowing)
        assertEquals(browser.getString(R.string.download_nicovideo_hint), hint.findViewById<TextView>(R.id.text1).text.toString())
    }
}
