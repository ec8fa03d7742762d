package discover

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synerix.android.vidma.player.home.HomeActivity
import java.time.Duration
import net.ixrino.NetworkMonitor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import vidma.mkv.xvideo.player.videoplayer.free.R

/**
 * The Discover tab: its WebView opens the page that remote config's vp_discover_info.homeUrl
 * names (served here from 127.0.0.1); a load error while offline shows the failure layout, and
 * the page is loaded again once the network is back.
 */
@RunWith(AppRunner::class)
class DiscoverFragmentTest {
    private val server = MockWebServer()
    private lateinit var pageUrl: String

    @Before
    fun serve() {
        server.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Discover</body></html>"))
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        pageUrl = "http://127.0.0.1:${server.port}" + "/discover.html"
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("vp_discover_info" to "{\"homeUrl\":\"$pageUrl\"}"))
    }

    @After
    fun stop() = server.shutdown()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the app's home screen and taps the nav bar's Discover entry. */
    private fun openDiscoverTab(): DiscoverFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(500)
        home.currentFragment!!.requireView().findViewById<View>(R.id.home_nav_bar_layout_header_layout).performClick()
        idle(500)
        return home.supportFragmentManager.findFragmentByTag("DiscoverFragment") as DiscoverFragment
    }

    @Test
    fun discoverTabLoadsTheConfiguredPage() {
        val fragment = openDiscoverTab()
        val webView = fragment.binding.webView
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)

        // The engine's part: the page is fetched and reported started and finished.
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, pageUrl, null)
        assertTrue(fragment.binding.progress.visibility == View.VISIBLE)
        assertTrue(java.net.URL(pageUrl).readText().contains("Discover"))
        client.onPageFinished(webView, pageUrl)
        assertFalse(fragment.binding.progress.visibility == View.VISIBLE)
        assertFalse(fragment.binding.failedLayout.visibility == View.VISIBLE)
    }

    @Test
    fun offlineErrorShowsFailureAndReconnectionReloads() {
        val fragment = openDiscoverTab()
        val webView = fragment.binding.webView
        // The network goes away and the page load fails.
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        NetworkMonitor.instance!!.updateState()
        idle()
        fragment.handleLoadError("onReceivedError", "$pageUrl?sub=1")
        assertTrue(fragment.binding.failedLayout.visibility == View.VISIBLE)
        assertTrue(fragment.loadFailed)

        // Back online: the page is asked for again.
        webView.loadUrl("about:blank")
        NetworkMonitor.instance!!.updateState(true)
        idle(100)
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)
    }
}
