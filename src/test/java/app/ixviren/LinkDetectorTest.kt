/*
 * Drives LinkDetector from the Online tab's link box, and from LinkActivity, against one
 * MockWebServer per test. Each site's host or server is pointed at it through a JVM system
 * property. Each test sets the server's answers, sets the property, pastes or opens a link, then
 * idles the main looper until a select sheet, a started activity or a downloader task appears.
 * stop clears every property any test sets, so no redirection carries over to later tests in the
 * same JVM. The helpers share one flow: serve routes paths, pasteAndSheet opens the tab and waits
 * for the sheet, and request searches the server's recorded requests in the order they were taken.
 */
package app.ixviren

import app.download.ui.MediaSelectDialog
import app.download4.OnlineFragmentTest.Companion.openOnlineTab
import app.download4.OnlineFragmentTest.Companion.paste
import app.download4.OnlineFragmentTest.Companion.waitFor
import free.video.downloader.converter.music.main.WebMainActivity
import free.video.downloader.converter.music.view.activity.LinkActivity
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import parse.ParseInfo
import start.AppRunner
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * LinkDetector.parseLink from the Online tab's link box: an Instagram post parsed by ParseWorker
 * on WorkManager from a page served here (the Instagram web host setting pointed at this
 * machine) lists its media; so do a Facebook page, a Twitter status, a TikTok video (the parser
 * server), a Pinterest pin (asked again without its "#..." when refused), a marked Spotify link
 * (the Spotify API) and a Spotify link the parse server answers, each site's host or server set to
 * this machine; a server parse that fails sends the link to the in-app browser, from the Online tab
 * and from the link screen that the browser opens for a Spotify link, where an Instagram link that
 * fails asks to log in first. The Instagram sidecar's photo and the Pinterest video download from
 * the sheet, whose header shows a duration as time or nothing.
 */
@RunWith(AppRunner::class)
class LinkDetectorTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh server and request queue.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // System properties are process-wide, so each one a test sets is cleared here whether the
        // test passed or failed.
        System.clearProperty("app.instagram.web")
        System.clearProperty("app.parser.tube")
        listOf("app.facebook.web", "vidma.twitter.api", "app.parser.server", "app.pinterest.api", "app.spotify.api")
            .forEach { System.clearProperty(it) }
        server.shutdown()
    }

    @Test
    fun instagramPostLinkListsItsMedia() {
        // All media URLs are on this server, so the sheet's size probes reach the dispatcher's mp4
        // fallback.
        val video = server.url("/v/post.mp4").toString()
        val cover = server.url("/v/cover.jpg").toString()
        val photo = server.url("/v/photo.jpg").toString()
        // Post 31 has two sidecar children: 32 repeats the post's video, and 33 is a photo with no
        // video_url.
        val media = """{"id":"31","is_video":true,"video_url":"$video","display_url":"$cover","owner":{"username":"alice"},""" +
            """"edge_sidecar_to_children":{"edges":[{"node":{"id":"32","is_video":true,"video_url":"$video","display_url":"$cover"}},""" +
            """{"node":{"id":"33","is_video":false,"display_url":"$photo"}}]}}"""
        // Only the post page gets HTML; any other path, media included, gets a ten-byte mp4.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/p/CxPost42/" -> MockResponse().setHeader("Content-Type", "text/html").setBody(
                    "<html><body><script>window._sharedData = {\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":$media}}]}};</script></body></html>"
                )
                else -> MockResponse().setHeader("Content-Type", "video/mp4").setBody("0123456789")
            }
        }
        // With the Instagram web host set to the server root, the pasted post is fetched as
        // /p/CxPost42/.
        System.setProperty("app.instagram.web", server.url("/").toString())
        val (activity, tab) = openOnlineTab()

        paste(activity, tab, "https://www.instagram.com/p/CxPost42/")
        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("MediaSelectDialog") as MediaSelectDialog? }
        // Destructuring takes only the first two items: the video first, then the photo.
        val (item, image) = (sheet.adapter!!.items as List<*>).map { it as ParseInfo }
        assertEquals(listOf(video), item.mediaUrlList)
        assertEquals("post.mp4", item.name)
        assertEquals(1, item.fileType)
        // The sheet's header shows no duration for an item without one.
        assertEquals("", sheet.binding!!.rightLabel.text.toString())

        // The sidecar's photo, an image: chosen in the sheet, it is downloaded as an image.
        assertEquals(listOf(photo), image.mediaUrlList)
        assertEquals(2, image.fileType)
        // Row 1 is the photo, so the task made from it must keep fileType 2.
        downloadFromSheet(sheet, 1)
        val task = waitFor { com.synerix.android.downloader.NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == photo } }
        assertEquals(2, task.fileType)
    }

    @Test
    fun failedServerParseOpensTheLinkInTheBrowser() {
        // No dispatcher is set here, so MockWebServer answers from its queue, and this single 500
        // answers the first request.
        server.enqueue(MockResponse().setResponseCode(500))
        // Routes the Spotify track to the parse server at /ParserTubeAS; its 500 counts as a
        // failed parse.
        System.setProperty("app.parser.tube", server.url("/ParserTubeAS").toString())
        val (activity, tab) = openOnlineTab()
        val link = "https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC"

        paste(activity, tab, link)
        // On failure the tab opens the browser with the pasted link instead of showing a sheet.
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(WebMainActivity::class.java.name, started.component?.className)
        assertEquals(link, started.getStringExtra("input_url"))
        // Confirms that the request answered 500 went to the path named by the property.
        assertEquals("/ParserTubeAS", server.takeRequest().path)
        assertNull(activity.supportFragmentManager.findFragmentByTag("MediaSelectDialog"))
    }

    @Test
    fun linkScreenFromTheBrowserOpensAFailedLinkInTheBrowserWithoutParsingItAgain() {
        // Every path gets 500, so the parse fails whichever endpoint is asked.
        start.Browser.serve(server) { MockResponse().setResponseCode(500) }
        System.setProperty("app.parser.tube", server.url("/ParserTubeAS").toString())
        val link = "https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC"
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val browser = org.robolectric.Robolectric.buildActivity(WebMainActivity::class.java,
            android.content.Intent(context, WebMainActivity::class.java).setData(android.net.Uri.parse("vidma://spotify?trackUrl=" + android.net.Uri.encode(link)))).setup().get()
        // Drains the browser's started activities, skipping any other screen, until the
        // LinkActivity intent turns up.
        val linkIntent = waitFor { generateSequence { shadowOf(browser).nextStartedActivity }.firstOrNull { it.component?.className == LinkActivity::class.java.name } }
        val screen = org.robolectric.Robolectric.buildActivity(LinkActivity::class.java, linkIntent).setup().get()

        // LinkActivity's own parse fails, so it hands the link to the browser.
        val started = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(WebMainActivity::class.java.name, started.component?.className)
        assertEquals(link, started.getStringExtra("input_url"))
        // Lets the looper and background threads run well past the hand-off, so a second parse
        // would have time to reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // Only LinkActivity's request arrived, so the link was not parsed a second time.
        assertEquals(1, server.requestCount)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun linkScreenAsksToLogInForAnInstagramLinkThatFailsAndTheNoticeOpensTheLoginPage() {
        start.Browser.serve(server) { MockResponse().setResponseCode(500) }
        // The failing post page sends LinkActivity to its Instagram login notice instead of the
        // browser.
        System.setProperty("app.instagram.web", server.url("/").toString())
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val link = "https://www.instagram.com/p/CxGone1/"
        val screen = org.robolectric.Robolectric.buildActivity(LinkActivity::class.java, android.content.Intent(context, LinkActivity::class.java)
            .setData(android.net.Uri.parse("vidma://instagram?trackUrl=" + android.net.Uri.encode(link)))).setup().get()

        // Waits until the notice exists and is showing.
        val notice = waitFor { screen.loginDialog?.takeIf { it.isShowing } }
        // The notice's login view starts LoginActivity with "Instagram" as its link type.
        notice.findViewById<View>(com.synerix.android.vidma.player.R.id.dialog_ins_login_view7)!!.performClick()
        val started = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(free.video.downloader.converter.music.brasatro.ui.LoginActivity::class.java.name, started.component?.className)
        assertEquals("Instagram", started.getStringExtra("link_type_key"))
    }

    @Test
    fun facebookPageListsItsVideo() {
        val video = server.url("/v/fb.mp4").toString()
        // The og tags supply the item: title "Beach day" becomes the name "Beach_day.mp4", with
        // its space turned into an underscore.
        serve(mapOf("/watch/" to """<html><head><meta property="og:title" content="Beach day" />
            <meta property="og:image" content="${server.url("/v/fb.jpg")}" />
            <meta property="og:video" content="$video" /></head></html>"""))
        System.setProperty("app.facebook.web", server.url("/").toString())

        val item = pasteAndList("https://www.facebook.com/watch/?v=1234").single()
        assertEquals(listOf(video), item.mediaUrlList)
        assertEquals(1, item.fileType)
        // An og:video item is listed with the quality "SD".
        assertEquals("SD", item.quality)
        assertEquals("Beach_day.mp4", item.name)
        // The page is asked with the pasted link's path and query.
        assertEquals("/watch/?v=1234", request("/watch/").path)
    }

    @Test
    fun twitterStatusListsItsVideo() {
        val video = server.url("/tw/1280x720/clip.mp4").toString()
        val cover = server.url("/tw/cover.jpg").toString()
        // The guest token from activate.json ("g1") must come before the status lookup.
        serve(mapOf(
            "/1.1/guest/activate.json" to """{"guest_token":"g1"}""",
            "/1.1/statuses/show/4242.json" to """{"full_text":"hi","extended_entities":{"media":[{"type":"video",
                "media_url_https":"$cover","video_info":{"variants":[{"url":"${server.url("/tw/pl.m3u8")}"},{"url":"$video"}]}}]}}"""
        ))
        // Given without a trailing slash; the requests then reach paths that start with "/1.1/".
        System.setProperty("vidma.twitter.api", server.url("/").toString().trimEnd('/'))

        val item = pasteAndList("https://twitter.com/alice/status/4242").single()
        assertEquals(listOf(video), item.mediaUrlList)
        assertEquals("clip.mp4", item.name)
        // The status request carries the token from activate.json.
        assertEquals("g1", request("/1.1/statuses/show/4242.json").getHeader("x-guest-token"))
    }

    @Test
    fun tiktokLinkListsWhatTheParserServerFound() {
        val video = server.url("/tt/dance.mp4").toString()
        // The duration 15500 becomes 15.5 seconds, and the sheet header shows it as "00:15".
        serve(mapOf("/ParserTube" to """{"msg":"ok","status":"ok","statistic_type":"tt","data_list":[{"media_name":"dance.mp4",
            "media_url":"$video","duration":15500,"thumbnail":"${server.url("/tt/c.jpg")}","media_size":10}]}"""))
        System.setProperty("app.parser.server", server.url("/ParserTube").toString())
        val link = "https://www.tiktok.com/@alice/video/7123"

        val sheet = pasteAndSheet(link)
        val item = items(sheet).single()
        assertEquals(listOf(video), item.mediaUrlList)
        assertEquals("dance.mp4", item.name)
        assertEquals(15.5f, item.duration)
        assertEquals("00:15", sheet.binding!!.rightLabel.text.toString())
        // The parser server receives the pasted link as the "url" field of its JSON body.
        assertEquals(link, JSONObject(request("/ParserTube").body.readUtf8()).getString("url"))
    }

    @Test
    fun pinterestPinListsItsVideo() {
        val video = server.url("/pin/v720.mp4").toString()
        // The V_720P entry gives the quality "720P", and the pin's title gives the name "Cake".
        serve(mapOf("/resource/PinResource/get" to """{"resource_response":{"data":{"title":"Cake","videos":{"id":"v",
            "video_list":{"V_720P":{"url":"$video","width":724,"height":1280,"thumbnail":"${server.url("/pin/c.jpg")}","duration":9000}}}}}}"""))
        System.setProperty("app.pinterest.api", server.url("/").toString().trimEnd('/'))

        val sheet = pasteAndSheet("https://www.pinterest.com/pin/98765/")
        val item = items(sheet).single()
        assertEquals(video, item.sourceUrl)
        assertEquals("720P", item.quality)
        assertEquals("Cake", item.name)
        // The pin id goes quoted inside the "data" query parameter.
        assertTrue(request("/resource/PinResource/get").requestUrl!!.queryParameter("data")!!.contains("\"98765\""))
        // Its download button makes the video's task.
        downloadFromSheet(sheet, 0)
        waitFor { com.synerix.android.downloader.NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == video } }
    }

    @Test
    fun pinterestPinRefusedWithItsFragmentIsAskedAgainWithout() {
        val video = server.url("/pin/v.mp4").toString()
        // The thumbnail is left empty, unlike the other Pinterest test.
        val found = """{"resource_response":{"data":{"title":"Cake","videos":{"id":"v",
            "video_list":{"V_720P":{"url":"$video","width":720,"height":1280,"thumbnail":"","duration":9000}}}}}}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Paths other than the API get the mp4 so the sheet's size probes succeed.
                if (url.encodedPath != "/resource/PinResource/get") return MockResponse().setHeader("Content-Type", "video/mp4").setBody("0123456789")
                // Only a "data" holding "123" in quotes is answered; the "123#share" form gets
                // 404, which forces the second ask.
                return if (url.queryParameter("data")!!.contains("\"123\"")) MockResponse().setBody(found) else MockResponse().setResponseCode(404)
            }
        }
        System.setProperty("app.pinterest.api", server.url("/").toString().trimEnd('/'))

        val item = pasteAndList("https://www.pinterest.com/pin/123#share").single()
        assertEquals(video, item.sourceUrl)
        // request consumes what it reads, so these two calls find the API requests in order: first
        // with the fragment, then without it.
        assertTrue(request("/resource/PinResource/get").requestUrl!!.queryParameter("data")!!.contains("\"123#share\""))
        assertTrue(request("/resource/PinResource/get").requestUrl!!.queryParameter("data")!!.contains("\"123\""))
    }

    @Test
    fun markedSpotifyLinkListsTheTrackTheApiFound() {
        val song = server.url("/sp/song.mp3").toString()
        // Matched on the exact path "/sp/"; the query with the link is ignored by the route.
        serve(mapOf("/sp/" to """{"name":"My Song","audio":{"url":"$song","size":10},"album":{"cover":"${server.url("/sp/c.jpg")}"}}"""))
        System.setProperty("app.spotify.api", server.url("/sp/").toString())

        val item = pasteAndList("https://open.spotify.com/track/4uLU6hMCjMIatlasvshotcut").single()
        assertEquals(listOf(song), item.mediaUrlList)
        // "My Song" becomes "MySong.mp3" with its space dropped, and the item is an audio item
        // (fileType 3).
        assertEquals("MySong.mp3", item.name)
        assertEquals(3, item.fileType)
        // The API is asked with the link cut after "4uLU6hMCjMI", not with the whole pasted link.
        assertEquals("https://open.spotify.com/track/4uLU6hMCjMI", request("/sp/").requestUrl!!.queryParameter("link"))
    }

    @Test
    fun spotifyLinkListsWhatTheParseServerFound() {
        val song = server.url("/tube/song.mp3").toString()
        serve(mapOf("/ParserTubeAS" to """{"name":"Tune","audio":{"url":"$song","size":10}}"""))
        System.setProperty("app.parser.tube", server.url("/ParserTubeAS").toString())

        // The same track as the failing-parse test, but here the server answers with a track, so
        // the sheet lists "Tune.mp3".
        val item = pasteAndList("https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC").single()
        assertEquals(listOf(song), item.mediaUrlList)
        assertEquals("Tune.mp3", item.name)
    }

    /** Answers each path of routes with its text, any other path with a short mp4 (the sheet probes sizes). */
    private fun serve(routes: Map<String, String>) {
        // Routes match on the encoded path only, so "/watch/?v=1234" is answered by "/watch/".
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                routes[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) }
                    ?: MockResponse().setHeader("Content-Type", "video/mp4").setBody("0123456789")
        }
    }

    /** Pastes link in the Online tab's link box and returns the items of the select sheet it brings. */
    private fun pasteAndList(link: String): List<ParseInfo> = items(pasteAndSheet(link))

    /** Pastes link in the Online tab's link box and returns the select sheet it brings. */
    private fun pasteAndSheet(link: String): MediaSelectDialog {
        // Opens a fresh home screen for each paste.
        val (activity, tab) = openOnlineTab()
        paste(activity, tab, link)
        return waitFor { activity.supportFragmentManager.findFragmentByTag("MediaSelectDialog") as MediaSelectDialog? }
    }

    /**
     * The sheet's adapter items in order, each cast to ParseInfo.
     */
    private fun items(sheet: MediaSelectDialog) = (sheet.adapter!!.items as List<*>).map { it as ParseInfo }

    /** Taps the sheet's row at index (past the buttons' 500 ms debounce), then its download button. */
    private fun downloadFromSheet(sheet: MediaSelectDialog, index: Int) {
        val rows = sheet.binding!!.recyclerView
        // The sheet's taps are debounced for the process's life while each test's clock starts
        // afresh: the clock is moved past the earlier tests' taps, as a device's clock would be.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofHours(++sheetsUsed))
        // Idles past the 500 ms debounce so the row tap is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A measure and layout pass at 1080 px wide so the RecyclerView binds rows and
        // findViewHolderForAdapterPosition returns a holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        // Tapping the row's root layout chooses that item in the sheet.
        DataBindingUtil.getBinding<app.ui.binding.TaskItemBinding>(rows.findViewHolderForAdapterPosition(index)!!.itemView)!!.rootLayout.performClick()
        // A second wait, so the download tap is not dropped within 500 ms of the row tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.requireView().findViewById<View>(com.synerix.android.vidma.player.R.id.tv_download).performClick()
    }

    /**
     * Shared by every test in this class: the first downloadFromSheet advances the clock 1 hour,
     * the second 2 hours, so each shift lands past every earlier tap.
     */
    private companion object {
        /** Each sheet used moves the clock an hour further than the one before it. */
        var sheetsUsed = 0L
    }

    /** The first request the server took for path. */
    private fun request(path: String): RecordedRequest =
        generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.requestUrl!!.encodedPath == path }
}
