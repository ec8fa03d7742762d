package app.video2

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.synerix.android.vidma.player.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.DeviceVideos
import start.FakeMediaStore

@RunWith(AppRunner::class)
class RecentPlayFragmentTest {
    @Test
    fun videoTabListsTheDevicesVideos() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        FakeMediaStore.install()
        DeviceVideos.add("Camera", "beach.mp4", 5000, 640, 360, 1000)
        DeviceVideos.add("Movies", "city.mp4", 8000, 1280, 720, 2000)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        DeviceVideos.idle(3)
        val shown = DeviceVideos.texts(home.window.decorView)
        assertTrue(shown.toString(), "beach.mp4" in shown && "city.mp4" in shown)
    }
}
