/*
 * Downloads a file from a local server and tests its menu on the downloads screen. One test
 * recreates the screen while the menu is open and expects no restored menu, then opens it again.
 * The other gives the file a known duration through the shadow retriever and expects the info
 * dialog to show it. Both find the menu under the tag "TaskActionDialog".
 */
package app.ui.media

import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.service.adapter.ServiceAdapter
import com.synerix.android.downloader.LocalMediaServer
import com.synerix.android.downloader.NovaDownloader
import free.video.downloader.converter.music.downloading.DownloadingActivity
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.downloaded
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.openScreen
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.row
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import com.synerix.android.vidma.player.R
import start.DeviceVideos
import java.time.Duration
import com.synerix.android.downloader.NovaDownloaderTest
import start.AppRunner
import start.waitFor
import kotlin.random.Random

/**
 * A downloaded item's menu on the downloads screen, while Android recreates the screen (a
 * rotation): the screen comes back without a crash, the old menu closed, and the menu opens again.
 * Its info shows the duration read from the file when the download has none.
 */
@RunWith(AppRunner::class)
class DownloadedVideoMenuDialogTest {
    /**
     * A fresh local web server for each test, which serves the files set in its files map.
     */
    @get:Rule
    val web = LocalMediaServer()
    /**
     * The application context, needed to start the downloads screen.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun openMenuSurvivesTheScreensRecreation() {
        // 64 KiB of random bytes with seed 1, so the file is the same on every run.
        web.files["/clip.mp4"] = Random(1).nextBytes(64 * 1024)
        // Served throttled: a download that ends before NovaDownloader lists its task loses its completion.
        web.bytesPer100Ms = 16 * 1024
        NovaDownloaderTest.download(web, "clip.mp4", web.url("/clip.mp4"))
        // Waits until the downloader lists clip.mp4 as complete.
        waitFor("downloaded") { NovaDownloader.allTaskList.any { it.name == "clip.mp4" && it.isComplete } }

        ServiceAdapter.showDownloadHistory(app, "home", "more")
        // Builds the downloads screen from the intent that showDownloadHistory started.
        val screen = Robolectric.buildActivity(DownloadingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        row(screen.get(), "clip.mp4").menuIcon.performClick()
        waitFor("menu") { screen.get().supportFragmentManager.findFragmentByTag("TaskActionDialog") != null }

        // Recreates the activity as a rotation would, with the menu still open.
        screen.recreate()
        // Runs what the recreation posted before the new instance is checked.
        idle()
        val again = screen.get()
        // The menu from before the recreation is not restored.
        assertNull(again.supportFragmentManager.findFragmentByTag("TaskActionDialog"))
        row(again, "clip.mp4").menuIcon.performClick()
        waitFor("menu again") { again.supportFragmentManager.findFragmentByTag("TaskActionDialog") != null }
        val menu = again.supportFragmentManager.findFragmentByTag("TaskActionDialog") as DownloadedVideoMenuDialog
        assertTrue(menu.dialog!!.isShowing)
        // The reopened menu belongs to the completed task.
        assertTrue(menu.task.isComplete)
    }

    @Test
    fun infoShowsTheFilesOwnDurationWhenTheDownloadHasNone() {
        val file = downloaded(web, "talk.mp4")
        // Gives the file a duration of 9000 ms, which the info dialog reads from the file.
        ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "9000")
        val screen = openScreen()
        row(screen, "talk.mp4").menuIcon.performClick()
        waitFor("menu") { screen.supportFragmentManager.findFragmentByTag("TaskActionDialog") != null }
        // The fourth action opens the info dialog, tagged "MediaInfoDialog".
        screen.supportFragmentManager.findFragmentByTag("TaskActionDialog")!!.requireView().findViewById<View>(R.id.fourth_action).performClick()
        waitFor("info") { screen.supportFragmentManager.findFragmentByTag("MediaInfoDialog")?.view != null }
        // Gives the dialog 100 ms of main-looper time to fill in the duration after its view
        // exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val info = screen.supportFragmentManager.findFragmentByTag("MediaInfoDialog")!!.requireView()
        // 9000 ms is shown as 00:09; on a failure, the message lists the texts shown.
        assertTrue(DeviceVideos.texts(info).toString(), "00:09" in DeviceVideos.texts(info))
    }

    /**
     * Runs all pending main-thread work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
