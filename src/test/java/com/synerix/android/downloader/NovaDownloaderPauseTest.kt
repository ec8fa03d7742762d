package com.synerix.android.downloader

import android.net.Uri
import android.os.Looper
import cache.CacheDirProvider
import com.synerix.android.downloader.db.task.NovaTask
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import parse.ParseInfo
import start.AppRunner
import java.io.File
import kotlin.random.Random

/**
 * Pause and resume of a download through NovaDownloader on Aria, as the app starts it. A class of
 * its own, so a JVM of its own: Aria keeps process-wide state (its manager, queue and database
 * bound to the first test's context), which a test after another download in the same JVM finds
 * stale (the stop never reaches the task). One process, one Aria: as on a device.
 */
@RunWith(AppRunner::class)
class NovaDownloaderPauseTest {
    private val web = LocalMediaServer()

    @Before
    fun freeSpace() {
        // The device's free storage, which Aria checks before it writes (Robolectric reports none).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
    }

    @After
    fun stop() = web.server.shutdown()

    @Test
    fun slowDownloadPausedStopsGrowingAndResumedCompletes() {
        val bytes = Random(2).nextBytes(1 shl 20)
        web.files["/slow.mp4"] = bytes
        web.bytesPer100Ms = 4096
        val before = cacheFiles()
        val info = ParseInfo(web.url("/slow.mp4"))
        info.name = "slow.mp4"
        info.mediaUrlList = mutableListOf(web.url("/slow.mp4"))
        info.fromUrl = web.url("/page.html")
        NovaDownloader.download(info)
        val partBytes = { (cacheFiles() - before).sumOf { it.length() } }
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
        assertArrayEquals(bytes, File(Uri.parse(task()!!.localUri).path!!).readBytes())
    }

    /** The files under the download cache folder (where Aria writes a download's parts). */
    private fun cacheFiles(): Set<File> = CacheDirProvider.cacheDir.value!!.walk().filter { it.isFile }.toSet()

    private fun task(): NovaTask? = NovaDownloader.allTaskList.firstOrNull { it.name == "slow.mp4" }

    private fun waitFor(what: String, timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
