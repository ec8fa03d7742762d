package free.video.downloader.converter.music.web.ui

import android.app.Application
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import free.video.downloader.converter.music.data.db.LabelBeanDatabase
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import start.AppRunner
import start.Browser
import start.Browser.engineLoads
import start.Browser.idle

/**
 * The browser screen's own jobs, from a URL typed in the Online tab: its back and forward
 * buttons move through the page history (back on the first page leaves the browser); a link that
 * opens a new window opens it in a new tab, which back closes, returning to the page that opened
 * it; a page's video shown full screen hides the page, and back brings the page back.
 */
@RunWith(AppRunner::class)
class WebFragmentTest {
    private val server = MockWebServer()

    @Before
    fun serve() = start.Browser.serve(server) { request ->
        val name = request.path!!.removePrefix("/").substringBefore(".html")
        MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><head><title>Page $name</title></head><body><a href=\"/two.html\">two</a></body></html>")
    }

    @After
    fun stop() = server.shutdown()

    private fun page(name: String) = "http://127.0.0.1:${server.port}/$name.html"

    @Test
    fun backAndForwardButtonsMoveThroughThePageHistory() {
        val browser = Browser.openFromOnlineTab(page("one"))
        val fragment = browser.webFragment!!
        val webView = fragment.currentWebView!!
        engineLoads(webView, page("one"))
        // The user follows the page's link.
        engineLoads(webView, page("two"))
        val bar = fragment.binding!!

        bar.backIcon.performClick()
        idle()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(page("one"), webView.url)
        engineLoads(webView, page("one"), newEntry = false)
        assertTrue(bar.nextIcon.isEnabled)
        assertEquals(page("one"), bar.subtitleText.text.toString())

        bar.nextIcon.performClick()
        idle()
        assertEquals(page("two"), webView.url)
        engineLoads(webView, page("two"), newEntry = false)
        assertFalse(bar.nextIcon.isEnabled)
        assertEquals(page("two"), bar.subtitleText.text.toString())

        // Back twice: page one, then nothing left to go back to, and the browser closes.
        bar.backIcon.performClick()
        engineLoads(webView, page("one"), newEntry = false)
        assertFalse(browser.isFinishing)
        bar.backIcon.performClick()
        idle()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun linkOpeningANewWindowOpensATabThatBackCloses() {
        val browser = Browser.openFromOnlineTab(page("one"))
        val fragment = browser.webFragment!!
        val opener = fragment.currentWebView!!
        engineLoads(opener, page("one"))
        val group = fragment.binding!!.webContainer

        // The user taps a target="_blank" link: the engine asks the page's chrome client for a
        // new window and waits for the web view it is given.
        shadowOf(opener).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, page("two")))
        val transport = opener.WebViewTransport()
        val resultMsg = Message.obtain(android.os.Handler(android.os.Looper.getMainLooper())).apply { obj = transport }
        assertTrue(shadowOf(opener).webChromeClient.onCreateWindow(opener, false, true, resultMsg))
        idle()
        val tab = fragment.currentWebView!!
        assertNotSame(opener, tab)
        assertSame(tab, transport.webView)
        assertEquals(2, group.labelList.size)
        assertSame(group.labelList.first { it != group.curLabel }, group.curLabel!!.createLabel)
        engineLoads(tab, page("two"))
        assertEquals(page("two"), fragment.binding!!.subtitleText.text.toString())

        // Back in the new tab (no history of its own) closes it and shows its opener again.
        browser.onBackPressed() // what the system calls on the back key
        idle()
        assertFalse(browser.isFinishing)
        assertSame(opener, fragment.currentWebView)
        assertEquals(1, group.labelList.size)
        assertEquals(listOf(page("one")), waitForStoredTabs(1))
    }

    /** The tabs kept in Room (label_db), once their number is [count]. */
    private fun waitForStoredTabs(count: Int): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            val stored = LabelBeanDatabase.instance!!.labelBeanDao().getAll()
            if (stored.size == count) return stored.map { it.url }
            idle(50)
            Thread.sleep(50)
        }
        throw AssertionError("the stored tabs did not come to $count")
    }

    @Test
    fun fullScreenVideoHidesThePageUntilBack() {
        val browser = Browser.openFromOnlineTab(page("one"))
        val fragment = browser.webFragment!!
        val webView = fragment.currentWebView!!
        engineLoads(webView, page("one"))
        val b = fragment.binding!!

        // The page's video player asks for full screen: the engine hands its view to the client.
        val videoView = View(ApplicationProvider.getApplicationContext<Application>())
        shadowOf(webView).webChromeClient.onShowCustomView(videoView, WebChromeClient.CustomViewCallback { })
        idle()
        assertEquals(View.GONE, b.webContainer.visibility)
        assertEquals(View.VISIBLE, b.adContainer.visibility)
        assertSame(b.adContainer, videoView.parent)
        assertTrue(browser.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)

        browser.onBackPressed() // what the system calls on the back key
        idle()
        assertFalse(browser.isFinishing)
        assertEquals(View.VISIBLE, b.webContainer.visibility)
        assertEquals(View.GONE, b.adContainer.visibility)
        assertEquals(0, b.adContainer.childCount)
        assertEquals(0, browser.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
