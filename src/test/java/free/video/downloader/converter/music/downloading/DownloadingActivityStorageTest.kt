package free.video.downloader.converter.music.downloading

import com.synerix.android.downloader.LocalMediaServer
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.downloaded
import free.video.downloader.converter.music.downloading.DownloadingActivityTest.Companion.openScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import start.AppRunner
import start.waitFor

/**
 * The downloads screen's storage line (StorageInfoLoader): what the finished downloads take and
 * the space left on the device. A class of its own, so a JVM of its own: the task list of other
 * tests' downloads would count in.
 */
@RunWith(AppRunner::class)
// The empty screen's case first: a finished download stays for the rest of the JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DownloadingActivityStorageTest {
    @get:Rule
    val web = LocalMediaServer()

    @Test
    fun anEmptyScreenTellsItsStorageInBytes() {
        val activity = openScreen()
        val storage = activity.binding.viewModel!!.storageText
        waitFor("storage text") { storage.value != null }
        assertTrue(storage.value, storage.value!!.startsWith("Used 0.00B,"))
    }

    @Test
    fun storageLineTellsWhatTheDownloadsTakeAndTheSpaceLeft() {
        downloaded(web, "banner.mp4")
        val activity = openScreen()
        val storage = activity.binding.viewModel!!.storageText
        // The download: 256 KiB.
        waitFor("storage text") { storage.value?.contains("256.00KB") == true }
        assertEquals("Used 256.00KB, 2.0GB free", storage.value)
    }
}
