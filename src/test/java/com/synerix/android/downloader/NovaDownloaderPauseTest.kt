package com.synerix.android.downloader

import com.synerix.android.downloader.db.task.NovaTask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner
import start.waitFor
import kotlin.random.Random

/**
 * Pause and resume of a download through NovaDownloader on Aria, as the app starts it. A class of
 * its own, so a JVM of its own: Aria keeps process-wide state (its manager, queue and database
 * bound to the first test's context), which a test after another download in the same JVM finds
 * stale (the stop never reaches the task). One process, one Aria: as on a device.
 */
@RunWith(AppRunner::class)
class NovaDownloaderPauseTest {
    @get:Rule
    val web = LocalMediaServer()

    @Test
    fun slowDownloadPausedStopsGrowingAndResumedCompletes() {
        val bytes = Random(2).nextBytes(1 shl 20)
        web.files["/slow.mp4"] = bytes
        web.bytesPer100Ms = 4096
        val before = NovaDownloaderTest.cacheFiles()
        NovaDownloaderTest.download(web, "slow.mp4", web.url("/slow.mp4"))
        val partBytes = { (NovaDownloaderTest.cacheFiles() - before).sumOf { it.length() } }
        waitFor("running") { task()?.isRunning == true && partBytes() > 0 }

        NovaDownloader.pauseTask(task())
        waitFor("stopped") { task()!!.isStop }
        val paused = partBytes()
        Thread.sleep(1500)
        assertEquals(paused, partBytes())
        assertTrue(paused < bytes.size)

        web.bytesPer100Ms = 0
        NovaDownloader.resumeTask(task())
        waitFor("complete") { task()!!.isComplete }
        assertArrayEquals(bytes, NovaDownloaderTest.fileOf(task()!!).readBytes())
    }

    private fun task(): NovaTask? = NovaDownloaderTest.task("slow.mp4")
}
