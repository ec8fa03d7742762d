package start

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import app.download4.OnlineFragment
import com.synerix.android.vidma.player.home.HomeActivity
import free.video.downloader.converter.music.main.WebMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import vidma.mkv.xvideo.player.videoplayer.free.R

/** The in-app browser as the user reaches it, and the WebView engine's part in a page load. */
object Browser {
    /**
     * Serves [respond]'s answers from [server] on 127.0.0.1, on a device with the storage a
     * download needs (permissions granted, shared storage).
     */
    fun serve(server: okhttp3.mockwebserver.MockWebServer, respond: (okhttp3.mockwebserver.RecordedRequest) -> okhttp3.mockwebserver.MockResponse) {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = respond(request)
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(*app.permission.StoragePermissions.permissions)
        // A device's shared storage (Robolectric has none by default).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [get] gives a value (a page's load, a parse, a download's task). */
    fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            idle(50)
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Starts the app's home screen, goes to the Online tab, types [url] in its search box and
     * opens the browser it starts (its WebView is given [url] after the activity's short delay).
     */
    fun openFromOnlineTab(url: String): WebMainActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(500)
        home.currentFragment!!.requireView().findViewById<View>(R.id.action_layout).performClick()
        idle(500)
        val online = home.supportFragmentManager.findFragmentByTag("OnlineFragment") as OnlineFragment
        online.binding.fdEditorView.setText(url)
        online.binding.fdEditorView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(WebMainActivity::class.java.name, intent.component!!.className)
        val browser = Robolectric.buildActivity(WebMainActivity::class.java, intent).setup().get()
        idle(600)
        return browser
    }

    /**
     * What Chromium does while it loads [url] in [webView]: a new entry in the back/forward list
     * ([newEntry]; false when the user went back or forward to it), then start, visit, finish and
     * the page's title.
     */
    fun engineLoads(webView: WebView, url: String, newEntry: Boolean = true) {
        val html = java.net.URL(url).readText()
        val title = Regex("<title>(.*?)</title>").find(html)?.groupValues?.get(1)
        if (newEntry) shadowOf(webView).pushEntryToHistory(url)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        client.doUpdateVisitedHistory(webView, url, false)
        client.onPageFinished(webView, url)
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, title)
        idle()
    }
}
