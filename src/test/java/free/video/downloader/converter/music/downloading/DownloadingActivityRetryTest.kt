package free.video.downloader.converter.music.downloading

import com.synerix.android.downloader.LocalMediaServer
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.NovaDownloaderTest
import com.synerix.android.downloader.db.task.NovaTask
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.openScreen
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.row
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner
import start.waitFor
import java.util.concurrent.CountDownLatch
import kotlin.random.Random

/**
 * Retry of a failed download from its row on the downloads screen. A class of its own, so a JVM of
 * its own: Aria keeps process-wide state that a resume after other tests' downloads finds stale
 * (see NovaDownloaderPauseTest).
 */
@RunWith(AppRunner::class)
class DownloadingActivityRetryTest {
    @get:Rule
    val web = LocalMediaServer()

    @Test
    fun failedDownloadRetriedFromItsRowCompletes() {
        // The server knows no such file yet (404) and answers once the task is listed.
        web.gate = CountDownLatch(1)
        web.bytesPer100Ms = 64 * 1024
        NovaDownloaderTest.download(web, "late.mp4", web.url("/late.mp4"))
        web.gate!!.countDown()
        waitFor("failed") { task()!!.isFail }

        val bytes = Random(8).nextBytes(256 * 1024)
        web.files["/late.mp4"] = bytes
        val activity = openScreen()
        // A failed task is listed under Downloading; its status icon starts it again.
        activity.binding.tvDownloading.performClick()
        row(activity, "late.mp4").statusIcon.performClick()
        waitFor("complete") { task()!!.isComplete }
        assertArrayEquals(bytes, NovaDownloaderTest.fileOf(task()!!).readBytes())
    }

    private fun task(): NovaTask? = NovaDownloaderTest.task("late.mp4")
}
