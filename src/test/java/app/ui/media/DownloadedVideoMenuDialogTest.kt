package app.ui.media

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.service.adapter.ServiceAdapter
import app.ui.binding.TaskItemBaseBinding
import com.synerix.android.downloader.LocalMediaServer
import com.synerix.android.downloader.NovaDownloader
import free.video.downloader.converter.music.downloading.DownloadingActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.synerix.android.downloader.NovaDownloaderTest
import start.AppRunner
import start.waitFor
import kotlin.random.Random

/**
 * A downloaded item's menu on the downloads screen, while Android recreates the screen (a
 * rotation): the screen comes back without a crash, the old menu closed, and the menu opens again.
 */
@RunWith(AppRunner::class)
class DownloadedVideoMenuDialogTest {
    @get:Rule
    val web = LocalMediaServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun openMenuSurvivesTheScreensRecreation() {
        web.files["/clip.mp4"] = Random(1).nextBytes(64 * 1024)
        // Served throttled: a download that ends before NovaDownloader lists its task loses its completion.
        web.bytesPer100Ms = 16 * 1024
        NovaDownloaderTest.download(web, "clip.mp4", web.url("/clip.mp4"))
        waitFor("downloaded") { NovaDownloader.allTaskList.any { it.name == "clip.mp4" && it.isComplete } }

        ServiceAdapter.showDownloadHistory(app, "home", "more")
        val screen = Robolectric.buildActivity(DownloadingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        row(screen.get()).menuIcon.performClick()
        waitFor("menu") { screen.get().supportFragmentManager.findFragmentByTag("TaskActionDialog") != null }

        screen.recreate()
        idle()
        val again = screen.get()
        assertNull(again.supportFragmentManager.findFragmentByTag("TaskActionDialog"))
        row(again).menuIcon.performClick()
        waitFor("menu again") { again.supportFragmentManager.findFragmentByTag("TaskActionDialog") != null }
        val menu = again.supportFragmentManager.findFragmentByTag("TaskActionDialog") as DownloadedVideoMenuDialog
        assertTrue(menu.dialog!!.isShowing)
        assertTrue(menu.task.isComplete)
    }

    private fun row(activity: DownloadingActivity): TaskItemBaseBinding {
        fun rows(): List<TaskItemBaseBinding> {
            val recycler = activity.binding.recycler
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 20_000)
            return (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<TaskItemBaseBinding>(recycler.getChildAt(it)) }
        }
        waitFor("row") { rows().any { it.task?.name == "clip.mp4" } }
        return rows().first { it.task?.name == "clip.mp4" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
