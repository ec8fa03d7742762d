package app.download.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.home.ui.NavAction
import app.home.ui.NavDestination
import app.media2.GlobalConfig
import app.service.adapter.ServiceAdapter
import com.synerix.android.vidma.player.R
import free.video.downloader.converter.music.downloading.DownloadingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/**
 * The tutorial as the downloads screen shows it (its help button): it opens on its second tab,
 * walks its pages with the next button, and its finish closes the screen and asks the home screen
 * for the download page of the tab it ended on.
 */
@RunWith(AppRunner::class)
class TutorialDialogFragmentTest {
    @Test
    fun downloadsScreenHelpWalksTheTutorialAndItsFinishAsksForTheDownloadPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ServiceAdapter.showDownloadHistory(app, "home", "more")
        val activity = Robolectric.buildActivity(DownloadingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val posted = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        (GlobalConfig.resultLiveData as androidx.lifecycle.LiveData<Any?>).observeForever { posted.add(it) }

        // Taps are dropped within 500 ms of the last (of the device's clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<android.view.View>(R.id.iv_help).performClick()
        idle()
        val guide = activity.supportFragmentManager.findFragmentByTag("InstructionsGuideDialog") as TutorialDialogFragment
        assertEquals("history_tutorial", guide.from)
        assertEquals(2, guide.selectedTab)
        repeat(guide.pageItems.size - 1) {
            assertEquals(activity.getString(R.string.next), guide.binding.titleView.text.toString())
            guide.binding.titleView.performClick()
            idle()
        }
        assertEquals(activity.getString(R.string.finish), guide.binding.titleView.text.toString())

        guide.binding.titleView.performClick()
        idle()
        assertFalse(guide.isAdded)
        assertTrue(activity.isFinishing)
        assertEquals(NavAction(NavDestination.GOTO_DOWNLOAD, "history_tutorial" to 2), posted.last())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
