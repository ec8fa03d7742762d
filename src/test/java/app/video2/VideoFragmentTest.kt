/*
 * Drives the home screen's video tab through the media permission. One test clicks the permission
 * panel's allow button in an install that was never granted and expects the app's details page in
 * the system settings. The other expects start-up to request READ_MEDIA_VIDEO, and a grant to
 * replace the panel with the list of device videos. Both tests build HomeActivity fresh and run
 * queued work with DeviceVideos.idle before they read the tab's views.
 */
package app.video2

import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class VideoFragmentTest {
    @Test
    fun withoutTheMediaPermissionThePanelsAllowAsksForIt() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        DeviceVideos.idle(2)
        val tab = DeviceVideos.videoTab(home)
        val allow = tab.requireView().findViewById<View>(R.id.btn_permission_v)
        assertTrue("the permission panel shows", allow != null && allow.isShown)
        // Drains the activities started during setup, so the next nextStartedActivity read returns
        // the one the click starts and not an earlier launch.
        while (shadowOf(app).nextStartedActivity != null) { }
        allow.performClick()
        DeviceVideos.idle(1)
        // Never granted: the user is sent to the app's own page of the system settings to allow it.
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, asked?.action)
        assertEquals("package", asked!!.data!!.scheme)
    }

    @Test
    fun theStartAsksForTheMediaPermissionAndAGrantListsTheVideos() {
        // Installed before HomeActivity is built, so the clip added next already exists when the
        // app first looks for videos.
        start.FakeMediaStore.install()
        DeviceVideos.add("Camera", "beach.mp4", 5000, 640, 360, 2000)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        DeviceVideos.idle(2)
        assertTrue(DeviceVideos.videoTab(home).requireView().findViewById<View>(R.id.btn_permission_v).isShown)
        val asked = shadowOf(home).lastRequestedPermission
        assertTrue(asked!!.requestedPermissions.contains(android.Manifest.permission.READ_MEDIA_VIDEO))
        // The user allows all: the system grants and answers the request.
        shadowOf(home.application).grantPermissions(*asked.requestedPermissions)
        // Answers as the system does after a grant: IntArray fills with zeros, and zero is
        // PERMISSION_GRANTED, so the array holds one granted result per requested permission.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        DeviceVideos.idle(3)
        assertEquals(listOf("beach.mp4"), DeviceVideos.names(DeviceVideos.videoList(home)))
        // The permission panel is gone and the list shows.
        val panel = DeviceVideos.videoTab(home).requireView().findViewById<View>(R.id.btn_permission_v)
        // panel?.isShown != true holds both when the button is gone from the layout (null) and
        // when it is only hidden.
        assertTrue(panel?.isShown != true && DeviceVideos.videoList(home).requireView().isShown)
    }
}
