/*
 * Drives the player's playlist sheet from start to end. It taps a video in the Video tab, then
 * opens the sheet from the player. In the sheet it removes a row, steps the repeat mode and adds a
 * video back through the add-videos screen. After each step it checks both the sheet's rows and
 * PlaylistManager's list, which back one another.
 */
package app.player.ui2

import android.os.Environment
import android.view.View
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.AddVideoActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class PlaylistSheetTest {

    /** The player as a tap on city.mp4 in the Video tab opens it, its playlist the tab's two videos. */
    private fun playerFromVideoTab(): VidmaVideoActivity {
        // Starts home with the seeded videos beach.mp4 and city.mp4.
        val home = DeviceVideos.startHome()
        // Writes a real 8-second MP4 over city.mp4, so the player has a readable file and its
        // length shows as 00:08.
        File(Environment.getExternalStorageDirectory(), "Movies/city.mp4").writeBytes(VidmaVideoActivityTest.mp4(seconds = 8))
        val app = home.application
        // Drains the activities already started, so the next one read is the one the tap starts.
        while (shadowOf(app).nextStartedActivity != null) { }
        val rv = DeviceVideos.videoList(home).recyclerView()
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { DeviceVideos.find(it, "city.mp4") != null }.performClick()
        DeviceVideos.idle(1)
        // Builds the player from the intent that the tap started.
        return VidmaVideoActivityTest.openPlayer(shadowOf(app).nextStartedActivity).get()
    }

    @Test
    fun thePlaylistListsTheVideosRemovesOneChangesTheRepeatModeAndAddsThroughAddVideos() {
        val player = playerFromVideoTab()
        // The playlist button shows the sheet under the tag "VideoPlaylistDialog".
        player.binding.ivVPlaylist.performClick()
        DeviceVideos.idle(1)
        val sheet = player.supportFragmentManager.findFragmentByTag("VideoPlaylistDialog") as PlaylistSheet
        val panel = sheet.bindingHolder!!.binding!!
        val list = panel.recycler
        // Each row shows its name followed by its duration, in list order.
        assertEquals(listOf("beach.mp4", "00:05", "city.mp4", "00:08"), DeviceVideos.texts(list))

        // A row's remove button (taps within half a second of the sheet's opening are ignored).
        Thread.sleep(600)
        (0 until list.childCount).map { list.getChildAt(it) }.first { DeviceVideos.find(it, "beach.mp4") != null }
            .findViewById<View>(R.id.icon1).performClick()
        // Lets the removal reach both PlaylistManager and the adapter before they are checked.
        DeviceVideos.idle(1)
        // Only city.mp4 is left in the manager's playlist.
        assertEquals(listOf("city.mp4"), PlaylistManager.getPlaylist().map { it.displayName })
        assertEquals(listOf("city.mp4", "00:08"), DeviceVideos.texts(list))

        // The repeat button steps the mode: in order, then shuffle.
        assertEquals(0, PlaylistManager.repeatMode.value)
        // The button named clearAll is the one that steps the repeat mode here, from 0 to 1.
        panel.clearAll.performClick()
        assertEquals(1, PlaylistManager.repeatMode.value)

        // "Add" opens the device's videos; beach's button puts it back in the playlist.
        panel.addLocalFile.performClick()
        // The add button starts AddVideoActivity, and its intent is taken from the player's
        // shadow.
        val intent = shadowOf(player).nextStartedActivity
        assertEquals(AddVideoActivity::class.java.name, intent.component?.className)
        // Builds that screen from the same intent, so it gets the same extras.
        val page = Robolectric.buildActivity(AddVideoActivity::class.java, intent).setup().get()
        val rows = page.getBinding().panelList
        // Waits until both device videos are listed, since they load asynchronously.
        start.waitFor("the device videos") { rows.childCount == 2 }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { DeviceVideos.find(it, "beach.mp4") != null }
            .let { (rows.getChildViewHolder(it) as ViewHolder).binding.imageView }.performClick()
        // The added video goes after city.mp4, at the end of the playlist.
        assertEquals(listOf("city.mp4", "beach.mp4"), PlaylistManager.getPlaylist().map { it.displayName })
    }
}
