/*
 * Serves a small HLS master playlist, its 720p variant playlist, its audio playlist and a key file
 * from a local MockWebServer, then checks what HlsSource.parseHlsPlaylist builds from them. setUp
 * must run first: it gives CacheDirProvider the test application before the parse saves the key.
 * The dispatcher answers only exact paths and gives 404 for anything else, so each asserted URL
 * shows how a relative URI was resolved.
 */
package app.hls

import androidx.test.core.app.ApplicationProvider
import cache.CacheDirProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * A master playlist served from 127.0.0.1 gives one ParseInfo per variant and per audio
 * rendition, each with its resolved segment URLs, duration and AES key (saved to the cache dir).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HlsSourceTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Set before any parse, since the key fetched from /key.bin is saved under the cache dir
        // and read back through keyPath.
        CacheDirProvider.appContext = ApplicationProvider.getApplicationContext()
        server.dispatcher = object : Dispatcher() {
            // Relative URIs resolve against their playlist's URL: "v720/index.m3u8" in
            // /master.m3u8 gives /v720/index.m3u8, and "audio/a.m3u8" gives /audio/a.m3u8.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/master.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n" +
                        "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",NAME=\"English\",URI=\"audio/a.m3u8\"\n" +
                        "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720,AUDIO=\"a\"\n" +
                        "v720/index.m3u8\n"
                )
                "/v720/index.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-TARGETDURATION:4\n" +
                        "#EXT-X-KEY:METHOD=AES-128,URI=\"/key.bin\",IV=0x01\n" +
                        "#EXTINF:4.0,\nseg0.ts\n#EXTINF:2.5,\nseg1.ts\n#EXT-X-ENDLIST\n"
                )
                "/audio/a.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXTINF:6.5,\nhttp://cdn.example/a0.aac\n#EXT-X-ENDLIST\n")
                "/key.bin" -> MockResponse().setBody("0123456789abcdef")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun masterPlaylistGivesVariantAndAudio() {
        val master = server.url("/master.m3u8").toString()
        // The Referer given here is the one asserted on the variant's headerReferer.
        val infos = HlsSource(master, "https://page.example/", mapOf("Referer" to "https://page.example/"), null)
            .parseHlsPlaylist()!!
        // One audio rendition plus one variant; the audio comes first in the list.
        assertEquals(2, infos.size)
        val audio = infos[0]
        assertEquals(3, audio.fileType)
        // The audio segment is already absolute, so it keeps its own host instead of resolving
        // against 127.0.0.1.
        assertEquals(listOf("http://cdn.example/a0.aac"), audio.mediaUrlList)
        val video = infos[1]
        // From RESOLUTION=1280x720: the height 720 gives "720P".
        assertEquals("720P", video.quality)
        assertEquals(1, video.fileType)
        // "seg0.ts" resolved against /v720/index.m3u8 gives /v720/seg0.ts.
        assertEquals(server.url("/v720/seg0.ts").toString(), video.mediaUrlList[0])
        assertEquals(2, video.mediaUrlList.size)
        // The sum of the variant's EXTINF values: 4.0 + 2.5 = 6.5.
        assertEquals(6.5f, video.duration, 0.001f)
        assertEquals("https://page.example/", video.headerReferer)
        // The IV keeps the text written in EXT-X-KEY, with its "0x" prefix.
        assertEquals("0x01", video.encryptionIv)
        assertNotNull(video.keyPath)
        // The saved file holds the /key.bin body as served.
        assertEquals("0123456789abcdef", File(video.keyPath!!).readText())
    }
}
