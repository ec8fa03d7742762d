package free.video.downloader.converter.music.brasatro.ui

import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.executor.StoryListBuilder
import java.time.Duration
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

/**
 * The Instagram login: LoginActivity opens the login page (served from 127.0.0.1, the Instagram
 * host setting pointed there) in its WebView; once a page of the login sets the session cookie,
 * the parsers see the login and the screen closes.
 */
@RunWith(AppRunner::class)
class LoginActivityTest {
    private val server = MockWebServer()

    @Before
    fun serve() {
        server.enqueue(MockResponse().setBody("<html><body><form>login</form></body></html>"))
        server.enqueue(MockResponse().addHeader("Set-Cookie", "sessionid=abc123; Path=/").setBody("<html><body>feed</body></html>"))
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("app.instagram.web", "http://127.0.0.1:${server.port}" + "/")
    }

    @After
    fun stop() {
        System.clearProperty("app.instagram.web")
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** What the WebView does for one page: fetch it, keep its cookies, report start and finish. */
    private fun engineLoads(activity: LoginActivity, url: String) {
        val webView = activity.webView!!
        val connection = java.net.URL(url).openConnection()
        connection.getInputStream().use { it.readBytes() }
        connection.headerFields["Set-Cookie"]?.forEach { CookieManager.getInstance().setCookie(url, it) }
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
        idle()
    }

    @Test
    fun instagramLoginKeepsTheSessionCookieAndCloses() {
        val loginUrl = "http://127.0.0.1:${server.port}" + "/accounts/login/"
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
            .putExtra("link_type_key", "Instagram").putExtra("load_url", loginUrl)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idle()
        assertEquals(loginUrl, shadowOf(activity.webView!!).lastLoadedUrl)

        // The login form: no session yet, the screen stays and shows the page's address.
        engineLoads(activity, loginUrl)
        assertEquals(loginUrl, activity.binding!!.includedLayout!!.labelView.text.toString())
        assertFalse(StoryListBuilder.isLoggedIn())
        assertFalse(activity.isFinishing)

        // The user signs in: the next page sets the session cookie.
        val feedUrl = "http://127.0.0.1:${server.port}" + "/"
        engineLoads(activity, feedUrl)
        assertTrue(StoryListBuilder.isLoggedIn())
        assertTrue(activity.isFinishing)
    }
}
