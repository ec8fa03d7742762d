package app.download.ui

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoItemBaseBinding
import androidx.databinding.DataBindingUtil
import com.synerix.android.downloader.NovaDownloader
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import parse.ParseInfo
import start.AppRunner
import start.Browser
import start.Browser.engineLoads
import start.Browser.idle
import start.Browser.waitFor

/**
 * The browser's list of a page's media found by the common parse (a page the adaptation script
 * marks "common": the media files the page requests are collected): the download button shows
 * MergeTaskDialog with the requested video, and the row's download button hands it to
 * NovaDownloader.
 */
@RunWith(AppRunner::class)
class MergeTaskDialogTest {
    private val server = MockWebServer()

    @Before
    fun serve() = start.Browser.serve(server) { request ->
        when (request.path) {
            "/page.html" -> MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><head><title>Clip page</title></head><body><video src=\"/media/clip.mp4\"></video></body></html>")
            "/media/clip.mp4" -> MockResponse().setHeader("Content-Type", "video/mp4")
                .setBody(okio.Buffer().write(ByteArray(64 * 1024) { 5 }))
            else -> MockResponse().setResponseCode(404)
        }
    }

    @After
    fun stop() = server.shutdown()

    /** A request the page makes, as the engine reports it to the client. */
    private fun resourceRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun commonPageVideoIsListedAndItsDownloadButtonStartsIt() {
        val page = "http://127.0.0.1:${server.port}/page.html"
        val video = "http://127.0.0.1:${server.port}/media/clip.mp4"
        val browser = Browser.openFromOnlineTab(page)
        val fragment = browser.webFragment!!
        val webView = fragment.currentWebView!!
        engineLoads(webView, page)
        // The adaptation script classes the page as "common"; the page then requests its video.
        val bridge = shadowOf(webView).getJavascriptInterface("ADAPTATION_HOLDER") as web.AdapterJsBridge
        bridge.setParseBtnType("common", "bottom", "adaptation_synerix")
        shadowOf(webView).webViewClient.shouldInterceptRequest(webView, resourceRequest(video))
        idle()

        // The user taps the page's download button: the page's requests are parsed (the button
        // shows the count found), and a second tap lists them.
        val button = fragment.binding!!.downloadButton
        button.performClick()
        waitFor("the parse's end") { button.btnStatus.takeIf { it == playback.ButtonStatus.COMPLETE } }
        assertNull(fragment.childFragmentManager.findFragmentByTag("web_download_dialog"))
        button.performClick()
        val dialog = waitFor("the media dialog") {
            (fragment.childFragmentManager.findFragmentByTag("web_download_dialog") as? MergeTaskDialog)
                ?.takeIf { d -> (d.adapter?.items as List<*>?)?.any { (it as ParseInfo).mediaUrlList.contains(video) } == true }
        }
        val list = dialog.requireView().findViewById<RecyclerView>(vidma.mkv.xvideo.player.videoplayer.free.R.id.dialog_un_adaptation_download_list_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle()
        val row = DataBindingUtil.getBinding<VideoItemBaseBinding>(list.getChildAt(0))!!
        row.iconView.performClick()
        idle()
        val task = waitFor("the download task") { NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == video } }
        // The common parse names a found video by the time it was found (LinkParser.buildMediaFileName).
        val item = (dialog.adapter!!.items as List<*>).single() as ParseInfo
        assertEquals(item.name, task.name)
        assertTrue(task.name.endsWith(".mp4"))
        val added = browser.supportFragmentManager.findFragmentByTag("AddedTaskDialog") as AddedDialog
        assertEquals(task.name, added.name)
    }
}
