/*
 * Robolectric tests for the video player's picture-in-picture, run with the DevicePip shadow. The
 * playing helper installs that shadow, writes a generated 8-second MP4 and opens it with the video
 * test's openPlayer. It then waits until playback has reached one second, so every test starts
 * from a video that is really playing. idle flushes the main looper after each click, so dialogs
 * and mode changes are in place before the assertions. The last test calls aspectRatioOf directly,
 * without a player.
 */
package app.player.ui2

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.util.Rational
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog.PipAutoPopupDialog
import app.dialog.PipPermitDialogFragment
import app.media2.GlobalConfig
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.mp4
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.openPlayer
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.AppRunner
import start.DevicePip

/** Picture-in-picture of the video player, on a phone that offers it. */
@RunWith(AppRunner::class)
@Config(shadows = [DevicePip::class])
class PipActivityBaseTest {

    /**
     * A getter, so each use fetches the application context again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun playing(): ActivityController<VidmaVideoActivity> {
        // DevicePip must be installed before the player opens, so the player sees a device that
        // offers PiP.
        DevicePip.install()
        // Each call overwrites the same file in the app's private files directory.
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(mp4(seconds = 8)) }
        val controller = openPlayer(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4"))
        // Waiting for 1000 ms of progress ensures the PiP button is tried on a playing video.
        waitFor(what = "playback") { controller.get().binding.videoView.getCurrentPosition() >= 1000 }
        return controller
    }

    /**
     * Runs all tasks queued on the main looper, including posted fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePipButtonPutsThePlayingVideoInAWindowWithItsMediaSession() {
        val player = playing().get()
        assertTrue(player.binding.ivVPIP.isShown)
        player.binding.ivVPIP.performClick()
        idle()
        // The click alone must switch the activity into PiP mode.
        assertTrue(player.isInPictureInPictureMode)
        // The system reports the window: the player's own controls go.
        player.onPictureInPictureModeChanged(true, player.resources.configuration)
        idle()
        assertEquals(View.GONE, player.binding.videoControlContainer.visibility)
        // The window's buttons follow the player's media session: it tells that the video plays.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, MediaControllerCompat.getMediaController(player).playbackState.state)
    }

    @Test
    fun withPipTurnedOffForTheAppTheButtonAsksAndOpensTheSystemsPipSetting() {
        val player = playing().get()
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Marking the PiP app-op as ignored for this app's uid and package makes the player treat
        // PiP as turned off.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        player.binding.ivVPIP.performClick()
        idle()
        // No window is opened; the player shows the dialog tagged "PIPPermissionDialog", and
        // text_two confirms it.
        assertFalse(player.isInPictureInPictureMode)
        val dialog = player.supportFragmentManager.findFragmentByTag("PIPPermissionDialog") as PipPermitDialogFragment
        dialog.requireView().findViewById<View>(R.id.text_two).performClick()
        idle()
        val opened = shadowOf(player).nextStartedActivity
        assertEquals(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, opened.action)
        // The settings screen is opened for this app's package through a package: URI.
        assertEquals("package:${app.packageName}", opened.dataString)
    }

    @Test
    fun afterALeaveThePlayerOffersAutoPipAndOnceTakenLeavingEntersPip() {
        val controller = playing()
        val player = controller.get()
        // The user leaves while it plays and comes back: the player offers auto picture-in-picture.
        controller.pause().stop().restart().start().resume()
        idle()
        val offer = player.supportFragmentManager.findFragmentByTag("AutoPIPDialog") as PipAutoPopupDialog
        offer.requireView().findViewById<View>(R.id.text_two).performClick()
        idle()
        // Accepting the offer sets a flag in GlobalConfig, a process-wide object, not on the
        // activity.
        assertTrue(GlobalConfig.isCompactLayout)
        // Leaving now (home button) puts the playing video in a window.
        controller.userLeaving()
        assertTrue(player.isInPictureInPictureMode)
    }

    @Test
    fun theWindowTakesTheVideosShapeWithinTheRangeTheSystemAccepts() {
        // The system refuses a PiP ratio outside about 1:2.39 to 2.39:1.
        assertEquals(Rational(177, 100), PipActivityBase.aspectRatioOf(1920, 1080))
        // 3000 / 1000 = 3 lies above the limit, so it comes back as 238/100, just under 2.39.
        assertEquals(Rational(238, 100), PipActivityBase.aspectRatioOf(3000, 1000))
        // 1000 / 3000 = 0.333… lies below 1 / 2.39 ≈ 0.418, so it comes back as 42/100, just
        // inside the limit.
        assertEquals(Rational(42, 100), PipActivityBase.aspectRatioOf(1000, 3000))
    }
}
