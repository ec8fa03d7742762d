/*
 * Opens the Folder page of the Video tab and checks that both folders are listed. It then taps
 * Movies and checks that SubFoldVideoFragment lists only that folder's video.
 */
package app.video2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class HomeVideoFragmentTest {
    @Test
    fun folderPageShowsTwoFoldersAndATapShowsThatFoldersVideo() {
        val home = DeviceVideos.startHome()
        val root = home.window.decorView
        (DeviceVideos.find(root, "Folder")!!.parent as android.view.View).performClick()
        DeviceVideos.idle(2)
        val shown = DeviceVideos.texts(root)
        assertTrue(shown.toString(), "Camera" in shown && "Movies" in shown)
        DeviceVideos.click(root, "Movies")
        DeviceVideos.idle(2)
        val folder = DeviceVideos.videoTab(home).childFragmentManager.findFragmentByTag("SubFoldVideoFragment") as SubFoldVideoFragment
        // Prints the folder page's texts for the test output.
        println("FOLDER: " + DeviceVideos.texts(folder.requireView()))
        // Movies holds only city.mp4.
        assertEquals(listOf("city.mp4"), DeviceVideos.names(folder))
        assertTrue(DeviceVideos.texts(folder.requireView()).contains("city.mp4"))
    }
}
