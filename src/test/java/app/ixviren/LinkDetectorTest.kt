package app.ixviren

import app.download.ui.MediaSelectDialog
import app.download4.OnlineFragmentTest.Companion.openOnlineTab
import app.download4.OnlineFragmentTest.Companion.paste
import app.download4.OnlineFragmentTest.Companion.waitFor
import free.video.downloader.converter.music.main.WebMainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import parse.ParseInfo
import start.AppRunner

/**
 * LinkDetector.parseLink from the Online tab's link box: an Instagram post parsed by ParseWorker
 * on WorkManager from a page served here (the Instagram web host setting pointed at this
 * machine) lists its media; a server parse that fails sends the link to the in-app browser.
 */
@RunWith(AppRunner::class)
class LinkDetectorTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        System.clearProperty("app.instagram.web")
        System.clearProperty("app.parser.tube")
        server.shutdown()
    }

    @Test
    fun instagramPostLinkListsItsMedia() {
        val video = server.url("/v/post.mp4").toString()
        val cover = server.url("/v/cover.jpg").toString()
        val media = """{"id":"31","is_video":true,"video_url":"$video","display_url":"$cover","owner":{"username":"alice"}}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/p/CxPost42/" -> MockResponse().setHeader("Content-Type", "text/html").setBody(
                    "<html><body><script>window._sharedData = {\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":$media}}]}};</script></body></html>"
                )
                else -> MockResponse().setHeader("Content-Type", "video/mp4").setBody("0123456789")
            }
        }
        System.setProperty("app.instagram.web", server.url("/").toString())
        val (activity, tab) = openOnlineTab()

        paste(activity, tab, "https://www.instagram.com/p/CxPost42/")
        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("MediaSelectDialog") as MediaSelectDialog? }
        val item = (sheet.adapter!!.items as List<*>).single() as ParseInfo
        assertEquals(listOf(video), item.mediaUrlList)
        assertEquals(cover, item.thumbnailUrl)
        assertEquals("post.mp4", item.name)
    }

    @Test
    fun failedServerParseOpensTheLinkInTheBrowser() {
        server.enqueue(MockResponse().setResponseCode(500))
        System.setProperty("app.parser.tube", server.url("/ParserTubeAS").toString())
        val (activity, tab) = openOnlineTab()
        val link = "https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC"

        paste(activity, tab, link)
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(WebMainActivity::class.java.name, started.component?.className)
        assertEquals(link, started.getStringExtra("input_url"))
        assertEquals("/ParserTubeAS", server.takeRequest().path)
        assertNull(activity.supportFragmentManager.findFragmentByTag("MediaSelectDialog"))
    }
}
