package com.synerix.android.vidma.player.preview.video

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.media3.MediaInfo2
import app.settings2.VideoLauncherSettings
import app.tls.ClickExtensions
import org.robolectric.android.controller.ActivityController
import androidx.test.core.app.ApplicationProvider
import app.player.ui2.PlaylistManager
import app.player2.PlayerCore
import app.player2.SurfaceRenderer
import database.DatabaseProvider
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

@RunWith(AppRunner::class)
class VidmaVideoActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun viewIntent(): Intent {
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(mp4(seconds = 8)) }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        // The activity a file manager's VIEW intent reaches, through the manifest's filter.
        val component = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(VidmaVideoActivity::class.java.name, component.name)
        return intent
    }

    @Test
    fun aViewIntentOfAnMp4OpensThePlayerAndPlays() {
        val view = openPlayer(viewIntent()).get().binding.videoView
        waitFor(what = "playback") { view.getCurrentPosition() >= 1000 }
    }

    @Test
    fun aVideoOfTheLibraryPlaysPausesTakesSpeedRecordsThePositionAndResumesFromIt() {
        // The Video tab's launch of a library video (a tap on its row).
        val file = File(app.filesDir, "library.mp4").apply { writeBytes(mp4(seconds = 8)) }
        val item = MediaInfo2().apply {
            id = 42L; title = "library"; displayName = "library.mp4"; uri = Uri.fromFile(file); localPathString = file.path
        }
        VideoLauncherSettings.startVideoFromList(app, listOf(item), 0, "video", "home")
        val controller = openPlayer(shadowOf(app).nextStartedActivity)
        val activity = controller.get()
        val view = activity.binding.videoView
        waitFor(what = "playback") { view.getCurrentPosition() >= 1000 }

        activity.binding.ivPlayBtn.performClick()
        // The player's thread takes the pause, then the main looper hears of it.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val paused = view.getCurrentPosition()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(paused, view.getCurrentPosition())

        activity.binding.ivVSpeed.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.speedDialog!!
        dialog.onSpeedChanged!!(1.5f)
        assertEquals(1.5f, view.mMediaPlayer!!.playSpeed)

        val id = PlaylistManager.currentItem.value!!.id
        activity.binding.ivBack.performClick()
        controller.pause().stop().destroy()
        waitFor(what = "the recent play") {
            var played: Long? = null
            thread { played = DatabaseProvider.getInstance().recentlyPlayDao().getByMediaId(id)?.playTimeMs }.join()
            played == paused
        }

        // A new play of the same video starts where the last one was left (at its sync sample,
        // 1 s apart in this clip), not from the start.
        VideoLauncherSettings.startVideoFromList(app, listOf(item), 0, "video", "home")
        val again = openPlayer(shadowOf(app).nextStartedActivity).get().binding.videoView
        assertTrue("resumed at ${again.getCurrentPosition()} of $paused", again.getCurrentPosition() >= 900)
    }

    companion object {
    /** Idles the main looper in steps of [stepMs] until [done] holds or [timeoutMs] of real time passes. */
    @JvmStatic
    fun waitFor(timeoutMs: Long = 20000, stepMs: Long = 100, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(20)
        }
    }

    /**
     * Opens a fresh 8 s mp4 as a file manager's VIEW intent would, brings up the video surface,
     * waits for the duration and taps through the first-run gesture guide.
     */
    @JvmStatic
    fun openPlayer(intent: Intent): ActivityController<VidmaVideoActivity> {
        // A fresh process on a device: the app-wide tap filter starts afresh (the JVM keeps it
        // between tests, while each test's clock starts again).
        ClickExtensions::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val controller = Robolectric.buildActivity(VidmaVideoActivity::class.java, intent).setup()
        val activity = controller.get()
        surfaceUp(activity.binding.videoView)
        waitFor(what = "the duration") { activity.binding.rightTime.text.toString() == "00:08" }
        // The first play shows the gesture guide over a paused video; the user taps through it.
        waitFor(what = "the player's first-run setup") { activity.stateRestored }
        while (activity.guideVisible) {
            activity.binding.controlStub.root.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller
    }

    /** The video view's surface comes up, as the window system makes it on a device. */
    @JvmStatic
    fun surfaceUp(view: PlayerCore) {
        val renderer = view.mRenderView as SurfaceRenderer
        renderer.surfaceCreated(renderer.holder)
        renderer.surfaceChanged(renderer.holder, 0, 1080, 1920)
    }

    /** A short mp4 (one H.263 video track of [seconds] one-second samples), as a camera would save it. */
    @JvmStatic
    fun mp4(seconds: Int): ByteArray {
        fun box(type: String, vararg parts: ByteArray): ByteArray {
            val body = parts.fold(ByteArray(0)) { a, b -> a + b }
            val out = ByteArrayOutputStream()
            DataOutputStream(out).apply { writeInt(body.size + 8); writeBytes(type); write(body) }
            return out.toByteArray()
        }
        fun ints(vararg v: Int): ByteArray {
            val out = ByteArrayOutputStream()
            DataOutputStream(out).apply { v.forEach { writeInt(it) } }
            return out.toByteArray()
        }
        fun shorts(vararg v: Int): ByteArray {
            val out = ByteArrayOutputStream()
            DataOutputStream(out).apply { v.forEach { writeShort(it) } }
            return out.toByteArray()
        }
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val duration = seconds * 1000
        val sampleSize = 16
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isommp41".toByteArray())
        fun moov(mdatOffset: Int): ByteArray {
            val mvhd = box("mvhd", ints(0, 0, 0, 1000, duration, 0x10000), shorts(0x100, 0), ints(0, 0), matrix, ByteArray(24), ints(2))
            val tkhd = box("tkhd", ints(3, 0, 0, 1, 0, duration, 0, 0), shorts(0, 0, 0, 0), matrix, ints(176 shl 16, 144 shl 16))
            val mdhd = box("mdhd", ints(0, 0, 0, 1000, duration), shorts(0x55c4, 0))
            val hdlr = box("hdlr", ints(0, 0), "vide".toByteArray(), ints(0, 0, 0), byteArrayOf(0))
            val vmhd = box("vmhd", ints(1), shorts(0, 0, 0, 0))
            val dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))))
            val entry = box("H263", ByteArray(6), shorts(1), ByteArray(16), shorts(176, 144), ints(0x480000, 0x480000, 0), shorts(1), ByteArray(32), shorts(0x18, 0xffff))
            val stbl = box("stbl",
                box("stsd", ints(0, 1), entry),
                box("stts", ints(0, 1, seconds, 1000)),
                box("stsc", ints(0, 1, 1, seconds, 1)),
                box("stsz", ints(0, sampleSize, seconds)),
                box("stco", ints(0, 1, mdatOffset)))
            val trak = box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl)))
            return box("moov", mvhd, trak)
        }
        val moovSize = moov(0).size
        return ftyp + moov(ftyp.size + moovSize + 8) + box("mdat", ByteArray(sampleSize * seconds))
    }
}
}
