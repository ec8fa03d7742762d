package free.video.downloader.converter.music.main

import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.Browser
import start.Browser.engineLoads
import start.Browser.idle
import start.Browser.waitFor

/**
 * The in-app browser from the Online tab: a URL typed in the tab's search box opens
 * WebMainActivity, whose browser loads it; once the page has loaded (the test plays the WebView
 * engine's part, fetching the served page and reporting it to the app's clients as Chromium
 * would) the page is in the browser history with its title.
 */
@RunWith(AppRunner::class)
class WebMainActivityTest {
    private val server = MockWebServer()
    private val photo = ByteArray(64 * 1024) { (it % 251).toByte() }

    /** The image's host: ranges honoured, served throttled (a download that ends before its task is listed loses its completion). */
    @get:org.junit.Rule
    val files = com.synerix.android.downloader.LocalMediaServer()

    @Before
    fun serve() = start.Browser.serve(server) { request ->
        when (request.path) {
            "/page.html" -> MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><head><title>Local page</title></head><body><video src=\"/clip.mp4\"></video></body></html>")
            "/clip.mp4" -> MockResponse().setHeader("Content-Type", "video/mp4")
                .setHeader("Content-Disposition", "attachment; filename=\"clip.mp4\"")
                .setBody(okio.Buffer().write(ByteArray(4096) { 7 }))
            else -> MockResponse().setResponseCode(404)
        }
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun typedUrlOpensTheBrowserOnThePageAndEntersHistory() {
        val url = "http://127.0.0.1:${server.port}" + "/page.html"
        val activity = Browser.openFromOnlineTab(url)
        val webView = activity.webFragment!!.currentWebView!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        engineLoads(webView, url)
        val dao = core.AppHolder.getDatabase(activity).webHistoryDao()
        val entry = waitFor("history entry") { dao.queryByUrl(url)?.takeIf { it.title.isNotEmpty() } }
        assertEquals("Local page", entry.title)
        assertNotNull(activity.webFragment!!.binding!!.titleText.text)
    }

    @Test
    fun pageVideoShowsTheDownloadButtonAndThePromptStartsTheDownload() {
        val url = "http://127.0.0.1:${server.port}" + "/page.html"
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), WebMainActivity::class.java)
            .putExtra("input_url", url).putExtra("input_from", "search")
        val activity = Robolectric.buildActivity(WebMainActivity::class.java, intent).setup().get()
        idle(600)
        val fragment = activity.webFragment!!
        val webView = fragment.currentWebView!!
        engineLoads(webView, url)
        // The client injected the adaptation script at the page's start; the test runs its part:
        // the page's <video> sources go to the ADAPTATION_HOLDER bridge.
        val script = activity.assets.open("adaptation_synerix.js").bufferedReader().readText()
        assertEquals(script, shadowOf(webView).lastEvaluatedJavascript)
        val html = java.net.URL(url).readText()
        val video = java.net.URL(java.net.URL(url), Regex("<video src=\"(.*?)\"").find(html)!!.groupValues[1]).toString()
        val bridge = shadowOf(webView).getJavascriptInterface("ADAPTATION_HOLDER") as web.AdapterJsBridge
        bridge.setParseBtnType("adapter", "bottom", "adaptation_synerix")
        bridge.startDetectWebsite("adaptation_synerix")
        bridge.receiveJsParseResult(
            "{\"status\":\"complete\",\"fromType\":\"adaptation_synerix\",\"parseType\":\"adapter\",\"fromUrl\":\"$url\"," +
                "\"dataList\":[{\"sourceUrl\":\"$url\",\"name\":\"Local page\",\"fromUrl\":\"$url\",\"mediaUrlList\":[\"$video\"]}]," +
                "\"alternativeList\":[],\"audioList\":[],\"host\":\"127.0.0.1\",\"dontUsedNativeTitle\":false,\"dataSource\":\"adaptation_synerix\"}"
        )
        idle(100)
        val button = fragment.binding!!.downloadButton
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(playback.ButtonStatus.COMPLETE, button.btnStatus)

        // The user taps the page's link to the file: the engine reports a download (headers of
        // the served file), the prompt shows it, and its download button hands it to NovaDownloader.
        val head = java.net.URL(video).openConnection() as java.net.HttpURLConnection
        head.requestMethod = "HEAD"
        shadowOf(webView).downloadListener.onDownloadStart(
            video, webView.settings.userAgentString, head.getHeaderField("Content-Disposition"),
            head.contentType, head.getHeaderField("Content-Length")?.toLong() ?: -1L
        )
        idle()
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.download.ui.DownloadPromptDialog
        assertTrue(prompt.isShowing)
        assertEquals("clip.mp4", prompt.title)
        prompt.binding!!.textView4.performClick()
        idle()
        val task = waitFor("the download task") {
            com.synerix.android.downloader.NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == video }
        }
        assertEquals("clip", task.name.substringBeforeLast('.'))
    }

    @Test
    fun fileWithoutContentDispositionShowsTheDownloadPrompt() {
        val url = "http://127.0.0.1:${server.port}" + "/page.html"
        val activity = Browser.openFromOnlineTab(url)
        val webView = activity.webFragment!!.currentWebView!!
        engineLoads(webView, url)

        val file = "http://127.0.0.1:${server.port}" + "/report.pdf"
        shadowOf(webView).downloadListener.onDownloadStart(file, webView.settings.userAgentString, null, "application/octet-stream", 4096L)
        idle()
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.download.ui.DownloadPromptDialog
        assertTrue(prompt.isShowing)
        assertEquals("report.pdf", prompt.title)
    }

    @Test
    fun imageFromTheDownloadPromptCompletesIntoTheAlbum() {
        start.FakeMediaStore.install()
        files.files["/photo.jpg"] = photo
        files.bytesPer100Ms = 16 * 1024
        val url = "http://127.0.0.1:${server.port}" + "/page.html"
        val image = files.url("/photo.jpg")
        val activity = Browser.openFromOnlineTab(url)
        val webView = activity.webFragment!!.currentWebView!!
        engineLoads(webView, url)
        // Saving to the album, which the browser's first start on the install turns on (the
        // downloader's setting object outlives a test in this JVM, its preferences do not).
        com.synerix.android.downloader.NovaDownloader.downloadLocationConfig.downloadToAlbum.value = true

        // The user taps the page's link to the image: the engine reports a download, the prompt's
        // button starts it.
        shadowOf(webView).downloadListener.onDownloadStart(image, webView.settings.userAgentString, null, "image/jpeg", photo.size.toLong())
        idle()
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.download.ui.DownloadPromptDialog
        prompt.binding!!.textView4.performClick()
        idle()
        val task = waitFor("the image saved into the album") {
            com.synerix.android.downloader.NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == image && it.getStatus() == merge.MergeState.ALL_COMPLETE }
        }
        val saved = android.net.Uri.parse(task.localUri)
        assertEquals("content", saved.scheme)
        assertTrue(photo.contentEquals(activity.contentResolver.openInputStream(saved)!!.readBytes()))
        // Its album entry is named after the file, extension included.
        val name = activity.contentResolver.query(saved, arrayOf(android.provider.MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        assertTrue(name, name.startsWith("photo") && name.endsWith(".jpg"))
    }
}
