package free.video.downloader.converter.music.downloading

import com.synerix.android.downloader.LocalMediaServer
import com.synerix.android.downloader.NovaDownloaderTest
import com.synerix.android.downloader.db.task.NovaTask
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.openScreen
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.row
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner
import start.waitFor
import kotlin.random.Random

/**
 * A running download on the downloads screen's Downloading tab: below the list's header row, its
 * row shows growing bytes as the downloader's notices come in, and its status icon pauses and
 * resumes it. A class of its own, so a JVM of its own: Aria keeps process-wide state that a resume
 * after other tests' downloads finds stale (see NovaDownloaderPauseTest).
 */
@RunWith(AppRunner::class)
class DownloadingActivityProgressTest {
    @get:Rule
    val web = LocalMediaServer()

    @Test
    fun runningRowShowsProgressAndPausesAndResumesFromItsStatusIcon() {
        val bytes = Random(5).nextBytes(1 shl 20)
        web.files["/slow.mp4"] = bytes
        web.bytesPer100Ms = 4096
        NovaDownloaderTest.download(web, "slow.mp4", web.url("/slow.mp4"))
        val activity = openScreen()
        activity.binding.tvDownloading.performClick()
        waitFor("running") { task()?.isRunning == true && task()!!.mergeBytesSoFar > 0 }

        // While a task runs, the header (row 0) fills the list: the user keeps the task's row in view.
        val taskRow = { activity.binding.recycler.scrollToPosition(1); row(activity, "slow.mp4") }
        val first = taskRow().durationView.text.toString()
        waitFor("the row redrawn") { taskRow().durationView.text.toString() != first }
        assertNotEquals("", taskRow().speedView.text.toString())

        taskRow().statusIcon.performClick()
        waitFor("paused") { task()!!.isStop }
        // The header row holds the list's state: nothing running, a task stopped.
        val header = activity.taskAdapter.headerBinding!!
        waitFor("the header's state") { header.mShowLoading == false && header.mShowError == true }
        web.bytesPer100Ms = 0
        taskRow().statusIcon.performClick()
        waitFor("complete") { task()!!.isComplete }
        assertArrayEquals(bytes, NovaDownloaderTest.fileOf(task()!!).readBytes())
    }

    private fun task(): NovaTask? = NovaDownloaderTest.task("slow.mp4")
}
