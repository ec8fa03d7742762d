package app.video2

import android.os.Looper
import android.Manifest
import androidx.test.core.app.ApplicationProvider
import com.synerix.android.vidma.player.home.HomeActivity
import com.sun.net.httpserver.HttpServer
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest
import database.DatabaseProvider
import java.net.InetSocketAddress
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

@RunWith(AppRunner::class)
class NetworkStreamFragmentTest {

    private fun waitFor(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun streams(): Int {
        var count = -1
        thread {
            DatabaseProvider.getDatabase().openHelper.readableDatabase
                .query("SELECT COUNT(*) FROM NetworkStreamBean").use { it.moveToFirst(); count = it.getInt(0) }
        }.join()
        return count
    }

    private fun openPage(): NetworkStreamFragment {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The Video tab's third page, "Stream".
        val video = home.supportFragmentManager.findFragmentByTag("VideoFragment") as VideoFragment
        video.binding.tabLayout.getTabAt(2)!!.select()
        waitFor("the stream page") { (video.childFragmentManager.findFragmentByTag("f2") as NetworkStreamFragment?)?.view != null }
        return video.childFragmentManager.findFragmentByTag("f2") as NetworkStreamFragment
    }

    private fun fill(page: NetworkStreamFragment, name: String, url: String): EditEntryDialog {
        page.binding.addLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.bookmarkDialog!!
        dialog.binding.titleBox.editText.setText(name)
        dialog.binding.subtitleBox.editText.setText(url)
        dialog.binding.tvSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun aStreamAddedOnThePageIsListedAndPlays() {
        val video = VidmaVideoActivityTest.mp4(seconds = 8)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/clip.mp4") { exchange ->
            exchange.responseHeaders.add("Content-Type", "video/mp4")
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.use { it.write(video) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/clip.mp4"
            val page = openPage()
            fill(page, "Clip", url)
            waitFor("the listed stream") { page.binding.rvStream.adapter?.itemCount == 1 }
            val list = page.binding.rvStream
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            row.performClick()
            val intent = shadowOf(page.requireActivity()).nextStartedActivity
            assertEquals(NetworkStreamActivity::class.java.name, intent.component!!.className)

            val activity = Robolectric.buildActivity(NetworkStreamActivity::class.java, intent).setup().get()
            val view = activity.binding.videoView
            VidmaVideoActivityTest.surfaceUp(view)
            waitFor("stream playback") { view.getCurrentPosition() >= 1000 }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anEmptyUrlIsRefused() {
        val page = openPage()
        val before = streams()
        val dialog = fill(page, "Clip", "")
        assertFalse(dialog.binding.tvSave.isEnabled)
        assertTrue(dialog.isShowing)
        Thread.sleep(300)
        assertEquals(before, streams())
    }
}
