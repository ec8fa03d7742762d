/*
 * Tests the Video tab's list of device videos. It checks the list's order and that the list
 * reloads when isLoadingLiveData turns true. It also checks that a tap on a video hands the whole
 * list to PlaylistManager with the tapped video current, and that the player opened from it stays
 * on that video.
 */
package app.video2

import android.os.Looper
import app.player.ui2.PlaylistManager
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class RecentPlayFragmentTest {
    @Test
    fun videoTabListsTheDevicesVideos() {
        val home = DeviceVideos.startHome()
        // The name shows somewhere in the home window.
        assertTrue(DeviceVideos.texts(home.window.decorView).contains("beach.mp4"))
        // The seeded videos are listed beach.mp4 first, then city.mp4.
        assertEquals(listOf("beach.mp4", "city.mp4"), DeviceVideos.names(DeviceVideos.videoList(home)))
    }

    @Test
    fun theListReloadsWhenPremiumTurnsOn() {
        val home = DeviceVideos.startHome()
        // Adds dawn.mp4 to Camera after the list has loaded, so it shows only if the list reloads.
        DeviceVideos.add("Camera", "dawn.mp4", 3000, 640, 360, 3000)
        // Set by the tests alone: the billing stand-in never makes the user premium.
        app.media2.GlobalConfig.isLoadingLiveData.value = true
        DeviceVideos.idle(1)
        // After the reload, dawn.mp4 is listed first.
        assertEquals(listOf("dawn.mp4", "beach.mp4", "city.mp4"), DeviceVideos.names(DeviceVideos.videoList(home)))
    }

    @Test
    fun aTapOnAVideoOpensThePlayerWithTheListAtItsIndex() {
        val home = DeviceVideos.startHome()
        val list = DeviceVideos.videoList(home)
        val app = home.application
        // Drains the activities already started, so the next one read is the player.
        while (shadowOf(app).nextStartedActivity != null) { }
        val rv = list.recyclerView()
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { DeviceVideos.find(it, "city.mp4") != null }.performClick()
        DeviceVideos.idle(1)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VidmaVideoActivity::class.java.name, started?.component?.className)
        // The playlist is the whole list, not only the tapped video.
        assertEquals(listOf("beach.mp4", "city.mp4"), PlaylistManager.getPlaylist().map { it.displayName })
        // The tapped video, at index 1, is the current item.
        assertEquals("city.mp4", PlaylistManager.currentItem.value?.displayName)
        // The player that opens stays on the tapped video.
        val player = org.robolectric.Robolectric.buildActivity(VidmaVideoActivity::class.java, started).setup().get()
        DeviceVideos.idle(1)
        // Starting the player does not move the current item.
        assertEquals("city.mp4", PlaylistManager.currentItem.value?.displayName)
        // The player's title shows the tapped video's name.
        assertEquals("city.mp4", player.binding.tvTitle.text.toString())
    }
}
