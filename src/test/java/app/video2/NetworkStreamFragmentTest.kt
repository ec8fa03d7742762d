/*
 * Tests the Stream page, the Video tab's third page, on top of the NetworkStreamBean table. One
 * test adds a stream and plays it from a local HTTP server. Others add, edit and delete streams,
 * refuse an empty URL, and show the empty state. openPage gets the page, fill saves through its
 * bookmark dialog, and waitFor polls until a condition holds. streams() counts the stored rows, so
 * what the list shows can be checked against what was saved.
 */
package app.video2

import android.os.Looper
import android.Manifest
import android.view.View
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

    /**
     * Polls done(); each round gives the main looper 100 ms and sleeps 20 ms of real time so
     * background work can move on. It fails with the given name once timeoutMs (20 s by default)
     * has passed.
     */
    private fun waitFor(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Counts the stored streams on a separate thread and joins it, so the query does not run on
     * the test's thread. It returns -1 if the query fails in that thread.
     */
    private fun streams(): Int {
        var count = -1
        thread {
            DatabaseProvider.getDatabase().openHelper.readableDatabase
                .query("SELECT COUNT(*) FROM NetworkStreamBean").use { it.moveToFirst(); count = it.getInt(0) }
        }.join()
        return count
    }

    /**
     * Grants the media-read permissions, starts home, selects tab index 2 and waits for the page's
     * view. "f2" is the tag ViewPager2's FragmentStateAdapter gives the page with item id 2.
     */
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

    /**
     * Opens the add dialog, fills the name and URL and taps save. It returns the dialog, so
     * callers can check whether it stayed open.
     */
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
        // Port 0 lets the system pick a free port on the loopback address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/clip.mp4") { exchange ->
            exchange.responseHeaders.add("Content-Type", "video/mp4")
            // Sends the full length first, so the body is the whole MP4 in one response.
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.use { it.write(video) }
        }
        server.start()
        try {
            // Uses the port the server was given.
            val url = "http://127.0.0.1:${server.address.port}/clip.mp4"
            val page = openPage()
            fill(page, "Clip", url)
            waitFor("the listed stream") { page.binding.rvStream.adapter?.itemCount == 1 }
            val list = page.binding.rvStream
            // Measures and lays out the list, so rows exist and the holder at position 0 can be
            // found.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            row.performClick()
            val intent = shadowOf(page.requireActivity()).nextStartedActivity
            assertEquals(NetworkStreamActivity::class.java.name, intent.component!!.className)

            // Builds the stream player from the intent that the row started.
            val activity = Robolectric.buildActivity(NetworkStreamActivity::class.java, intent).setup().get()
            val view = activity.binding.videoView
            // Brings up the video view's surface, which playback needs.
            VidmaVideoActivityTest.surfaceUp(view)
            // A position of 1000 ms or more shows at least a second has played.
            waitFor("stream playback") { view.getCurrentPosition() >= 1000 }
        } finally {
            // Stops the server even when the test fails.
            server.stop(0)
        }
    }

    @Test
    fun twoStreamsAreAddedOneEditedAndOneDeletedFromItsMoreMenu() {
        start.DeviceVideos.freshTapFilter()
        val page = openPage()
        val list = page.binding.rvStream
        // The names the rows show, as laid out on the screen.
        fun shown(): List<String> {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as StreamViewHolder).binding.labelText.text.toString() }
        }
        // Streams that an earlier test of this process stored stay below the new ones.
        waitFor("the stored streams") { list.adapter!!.itemCount == streams() }
        // The rows stored earlier, in the order shown, which the new rows are added above.
        val before = shown()
        fill(page, "One", "http://127.0.0.1:9/one.mp4")
        waitFor("the first stream") { shown() == listOf("One") + before }
        fill(page, "Two", "http://127.0.0.1:9/two.mp4")
        // Each new stream goes to the top, so Two comes before One.
        waitFor("the second stream") { shown() == listOf("Two", "One") + before }
        // The more menu's Rename opens the stream's edit dialog, filled.
        val more = { holder: androidx.recyclerview.widget.RecyclerView.ViewHolder -> (holder as StreamViewHolder).binding.ivMoreMenu }
        // The fifth action, rename, opens the same bookmark dialog filled with the stream.
        start.DeviceVideos.menu(page, list, "One", com.synerix.android.vidma.player.R.id.fifth_action, more)
        val edit = page.bookmarkDialog!!
        // The dialog is filled with the stream's stored URL.
        assertEquals("http://127.0.0.1:9/one.mp4", edit.binding.subtitleBox.editText.text.toString())
        edit.binding.titleBox.editText.setText("One more")
        edit.binding.tvSave.performClick()
        // The edit keeps the row in its place.
        waitFor("the edited stream") { shown() == listOf("Two", "One more") + before }
        // The more menu's Delete asks, then the stream goes.
        start.DeviceSongs.later()
        start.DeviceVideos.menu(page, list, "Two", com.synerix.android.vidma.player.R.id.second_action, more)
        (page.childFragmentManager.findFragmentByTag("ConfirmDialog") as app.dialog.ConfirmDialogFragment).binding.textTwo.performClick()
        waitFor("the deleted stream") { shown() == listOf("One more") + before }
        // Of the two streams added, only the renamed one stays stored.
        assertEquals(before.size + 1, streams())
    }

    @Test
    fun anEmptyUrlIsRefused() {
        val page = openPage()
        // Counts the stored rows before the attempt.
        val before = streams()
        val dialog = fill(page, "Clip", "")
        // With an empty URL the save button is disabled and the dialog stays open.
        assertFalse(dialog.binding.tvSave.isEnabled)
        assertTrue(dialog.isShowing)
        // Waits in real time, so a save running in the background would have landed before the
        // second count.
        Thread.sleep(300)
        assertEquals(before, streams())
    }

    @Test
    fun deletingTheLastStreamShowsTheEmptyState() {
        // Empties the table on a separate thread, so the one stream added below is the last one.
        thread { DatabaseProvider.getDatabase().openHelper.writableDatabase.execSQL("DELETE FROM NetworkStreamBean") }.join()
        start.DeviceVideos.freshTapFilter()
        val page = openPage()
        val list = page.binding.rvStream
        fill(page, "One", "http://127.0.0.1:9/one.mp4")
        waitFor("the stream") { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val more = { holder: androidx.recyclerview.widget.RecyclerView.ViewHolder -> (holder as StreamViewHolder).binding.ivMoreMenu }
        start.DeviceSongs.later()
        start.DeviceVideos.menu(page, list, "One", com.synerix.android.vidma.player.R.id.second_action, more)
        (page.childFragmentManager.findFragmentByTag("ConfirmDialog") as app.dialog.ConfirmDialogFragment).binding.textTwo.performClick()
        // Waits until both the adapter and the table are empty.
        waitFor("the deleted stream") { list.adapter!!.itemCount == 0 && streams() == 0 }
        assertEquals(View.VISIBLE, page.binding.emptyState.root?.visibility)
        // When the list is empty, the empty state replaces it.
        assertEquals(View.GONE, list.visibility)
    }
}
