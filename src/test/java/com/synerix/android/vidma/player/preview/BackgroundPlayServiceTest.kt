/*
 * Covers background playback in two cases. With the Playback setting switched on, stopping a
 * playing player must start BackgroundPlayService, whose foreground notification names the video.
 * Playback then has to advance while off screen, and the notification's intent, delivered back to
 * the same controller, must stop the service while playback goes on. With the setting left off,
 * stopping the player must start no service, and the position must freeze. Both tests start from
 * playing(), which returns only once a second of the clip has played.
 */
package com.synerix.android.vidma.player.preview

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.ui.binding.lLBackgroundPlay
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.mp4
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.openPlayer
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.waitFor
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.synerix.android.vidma.player.setting.PlaybackSettingActivityTest.Companion.waitUntil
import com.synerix.android.vidma.player.setting.SettingActivityTest
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.AppRunner

/** Background play: with the setting on, a playing video goes on when the player leaves the screen, under a notification. */
@RunWith(AppRunner::class)
class BackgroundPlayServiceTest {

    /**
     * A getter, so each use fetches the application context of the app the current test runs.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** clip.mp4 opened as a file manager's VIEW intent would, playing. */
    private fun playing(): ActivityController<VidmaVideoActivity> {
        // The clip is written into the app's files dir so a file Uri can point at it; its 8
        // seconds leave room for the later one-second waits.
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(mp4(seconds = 8)) }
        val controller = openPlayer(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4"))
        // A full second of position shows the player is really playing, not only prepared, before
        // any lifecycle change.
        waitFor(what = "playback") { controller.get().binding.videoView.getCurrentPosition() >= 1000 }
        return controller
    }

    @Test
    fun withBackgroundPlayOnLeavingThePlayerKeepsPlayingUnderTheNotification() {
        // Settings > Playback: the background-play switch, stored for the player.
        val settings = SettingActivityTest.openSettings()
        val playback = SettingActivityTest.follow(settings, settings.binding.settingItem5, PlaybackSettingActivity::class.java)
        playback.binding.lLBackgroundPlay.binding!!.icon.performClick()
        // The switch's write reaches DataStore later, so the test polls until the stored value
        // reads true before opening the player.
        waitUntil { runBlocking { app.dataStore.data.first()[PreferenceKeys.storedValue12.value] } == true }

        val controller = playing()
        val view = controller.get().binding.videoView
        // Cleared so that the next started service read after stopping is the one the stop caused.
        shadowOf(app).clearStartedServices()
        controller.pause().stop()
        val started = shadowOf(app).nextStartedService
        assertEquals(BackgroundPlayService::class.java.name, started?.component?.className)
        // The system runs the service: its notification names the video.
        val service = Robolectric.buildService(BackgroundPlayService::class.java, started).create().startCommand(0, 1).get()
        // 4321 is the foreground notification id the test requires, and the same id fetches the
        // notification from NotificationManager.
        assertEquals(4321, shadowOf(service).lastForegroundNotificationId)
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(4321)
        assertEquals("clip.mp4", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        val left = view.getCurrentPosition()
        // Position must move a full second past where it stood when the player left the screen.
        waitFor(what = "playback off screen") { view.getCurrentPosition() >= left + 1000 }

        // A tap on the notification brings the same player back (it sits on top of its task, and
        // is singleTop): the video plays on and the service is stopped.
        val back = shadowOf(posted.contentIntent).savedIntent
        // The notification's intent must resolve to VidmaVideoActivity declared singleTop, which
        // is why it is delivered below through newIntent on the existing controller.
        val info = app.packageManager.getActivityInfo(back.component!!, 0)
        assertEquals(VidmaVideoActivity::class.java.name, info.name)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode)
        // restart, start, newIntent and resume replay how a stopped singleTop activity returns to
        // the top of its task.
        controller.restart().start().newIntent(back).resume()
        assertFalse(controller.get().isFinishing)
        // Returning to the screen must stop the service.
        assertEquals(BackgroundPlayService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        val back1 = view.getCurrentPosition()
        waitFor(what = "playback on screen again") { view.getCurrentPosition() >= back1 + 500 }
    }

    @Test
    fun withTheSettingOffLeavingThePlayerPausesItAndStartsNoService() {
        val controller = playing()
        val view = controller.get().binding.videoView
        shadowOf(app).clearStartedServices()
        controller.pause().stop()
        assertNull(shadowOf(app).nextStartedService)
        // The player's thread takes the pause a moment later: its position then holds.
        var left = -1L
        // Polls every 300 ms and passes once two reads in a row give the same position, with left
        // keeping the latest read; for example, reads of 2300, 2500 and 2500 end with left = 2500.
        waitFor(stepMs = 300, what = "the pause") { view.getCurrentPosition().let { now -> (now == left).also { left = now } } }
        // One real second and then two seconds of looper time pass, and the position must still
        // equal the frozen value.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(left, view.getCurrentPosition())
    }
}
