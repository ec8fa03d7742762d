/*
 * Stores an 8x8 PNG and a download row pointing at it in the media database, and loads the rows
 * into the downloader. It then starts the browser with that row's id and polls for the activity
 * the browser starts. That intent is used to build the preview, which must show the stored file.
 * Between steps the code both idles the paused main looper and sleeps in real time, so that work
 * the looper does not drive can finish.
 */
package free.video.downloader.converter.music.view.activity

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.permission.StoragePermissions
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.MediaInfoDatabase
import free.video.downloader.converter.music.main.WebMainActivity
import java.io.File
import java.time.Duration
import media.DownloadTask2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/**
 * A downloaded photo opens in the preview: the browser started with the download's task_id (as
 * the download notification and list start it) opens ImgPreviewActivity on the image's file.
 */
@RunWith(AppRunner::class)
class ImgPreviewActivityTest {

    /**
     * Advances the paused main looper's clock by ms and runs whatever falls due; with the default
     * 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun downloadedImageTaskOpensThePreview() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(*StoragePermissions.permissions)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        val file = File(app.filesDir, "photo.png")
        // Writes a real, decodable image, so the path given to the preview names an actual PNG and
        // not an empty file.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The 31 here is the same value put on the browser's intent as task_id below.
        val row = DownloadTask2("http://127.0.0.1/photo.png", 31L, 1000L)
        row.name = "photo.png"
        row.fileType = 2
        row.mediaUrlList = mutableListOf("http://127.0.0.1/photo.png")
        row.fromUrl = "http://127.0.0.1/page.html"
        row.localUri = file.absolutePath
        MediaInfoDatabase.getInstance(app).mediaInfoDao().insertMediaInfo(row)
        // The load is followed by idle, sleep, idle, so results finished in real time are
        // delivered through the looper before the browser looks up the task.
        NovaDownloader.fetchAll()
        idle()
        Thread.sleep(200)
        idle()

        val intent = android.content.Intent(app, WebMainActivity::class.java).putExtra("task_id", 31L)
        val browser = Robolectric.buildActivity(WebMainActivity::class.java, intent).setup().get()
        var started: android.content.Intent? = null
        // Polls for up to 10 s. If nothing has started by then, started stays null and the !!
        // below fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(50)
            started = shadowOf(browser).nextStartedActivityForResult?.intent
        }
        assertEquals(ImgPreviewActivity::class.java.name, started!!.component!!.className)

        // The preview is built from the exact intent the browser started, so that intent's extras
        // decide which imagePath it ends up with.
        val preview = Robolectric.buildActivity(ImgPreviewActivity::class.java, started).setup().get()
        idle()
        assertEquals(file.absolutePath, preview.imagePath)
    }
}
