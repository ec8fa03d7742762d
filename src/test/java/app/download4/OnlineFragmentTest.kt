package app.download4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import app.download.ui.AddedDialog
import app.download.ui.MediaSelectDialog
import app.download.ui.TutorialDialogFragment
import app.search2.WebSearchUtils
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.HomeActivity
import free.video.downloader.converter.music.main.WebMainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import parse.ParseInfo
import start.AppRunner

/**
 * The Online tab from the app's home screen: a pasted link is checked and parsed, its media listed
 * in the select sheet, and the chosen item handed to the downloader; text that is no link is
 * refused; the search box opens the in-app browser.
 */
@RunWith(AppRunner::class)
class OnlineFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pastedMediaLinkIsListedAndItsChoiceStartsItsDownload() {
        val clip = ByteArray(4096) { it.toByte() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "video/mp4").setBody(Buffer().write(clip))
        }
        val link = server.url("/media/clip.mp4").toString()
        val (activity, tab) = openOnlineTab()

        paste(activity, tab, link)
        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("MediaSelectDialog") as MediaSelectDialog? }
        val item = (sheet.adapter!!.items as List<*>).single() as ParseInfo
        assertEquals("clip.mp4", item.name)
        assertEquals(listOf(link), item.mediaUrlList)
        waitFor { item.totalSize.takeIf { it == 4096L } }

        // The sheet's buttons drop a tap within 500 ms of the last (of the device's clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.requireView().findViewById<View>(R.id.tv_download).performClick()
        idle()
        // NovaDownloader.download took the item (its storage check passed: no refusal toast) and
        // the "added" sheet names it. What the engine does next is the downloads' own tests.
        assertNull(ShadowToast.getTextOfLatestToast())
        val added = activity.supportFragmentManager.findFragmentByTag("AddedTaskDialog") as AddedDialog
        assertEquals("clip.mp4", added.name)
        assertTrue(texts(added.requireView()).any { it.contains("clip.mp4") })
        val task = waitFor { NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == link } }
        assertEquals("clip.mp4", task.name)
    }

    @Test
    fun linkBoxTutorialWalksItsPagesAndItsSecondTabEndsInTheBrowser() {
        val (activity, tab) = openOnlineTab()

        tab.binding.sortButton.performClick()
        idle()
        val guide = tab.childFragmentManager.findFragmentByTag("InstructionsGuideDialog") as TutorialDialogFragment
        assertEquals(1, guide.selectedTab)
        assertEquals(3, guide.pageItems.size)
        assertEquals(activity.getString(R.string.next), guide.binding.titleView.text.toString())

        // Its second tab, walked page by page with the next button to the finish.
        guide.binding.countView.performClick()
        idle()
        assertEquals(2, guide.selectedTab)
        repeat(guide.pageItems.size - 1) {
            guide.binding.titleView.performClick()
            idle()
        }
        assertEquals(activity.getString(R.string.finish), guide.binding.titleView.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        guide.binding.titleView.performClick()
        idle()
        assertTrue(!guide.isAdded)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebMainActivity::class.java.name, started.component?.className)
        assertEquals(WebSearchUtils.videoSearchUrl("tiktok"), started.getStringExtra("input_url"))
        assertEquals("online_link_tutorial", started.getStringExtra("input_from"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun textThatIsNoLinkIsRefused() {
        val (activity, tab) = openOnlineTab()

        paste(activity, tab, "funny cat videos")
        idle()
        assertEquals(activity.getString(R.string.download_unsupported_link_desc), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("MediaSelectDialog"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun searchBoxOpensTheBrowserWithTheQuery() {
        val (activity, tab) = openOnlineTab()

        tab.binding.fdEditorView.setText("funny cats")
        tab.binding.fdEditorView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebMainActivity::class.java.name, started.component?.className)
        assertEquals(WebSearchUtils.videoSearchUrl("funny cats"), started.getStringExtra("input_url"))
        assertEquals("search", started.getStringExtra("input_from"))
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** The app's home screen with the Online tab chosen in its bottom bar. */
        fun openOnlineTab(): Pair<HomeActivity, OnlineFragment> {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            idle()
            activity.findViewById<View>(R.id.action_layout).performClick()
            idle()
            val tab = activity.supportFragmentManager.findFragmentByTag("OnlineFragment") as OnlineFragment
            assertTrue(tab.isVisible)
            // The start's media-permission prompts (the Video and Music tabs ask): the user leaves them.
            while (shadowOf(activity).nextStartedActivity != null) { }
            return activity to tab
        }

        /** Copies text to the clipboard, taps the link box's paste label, then its download button. */
        fun paste(activity: FragmentActivity, tab: OnlineFragment, text: String) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("link", text))
            tab.binding.hintLabel.performClick()
            assertTrue(tab.binding.bottomLayout.isEnabled)
            tab.binding.bottomLayout.performClick()
        }

        /** Idles the main looper until value gives non-null (background work runs meanwhile), for up to 20 s. */
        fun <T> waitFor(value: () -> T?): T {
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                idle()
                value()?.let { return it }
                Thread.sleep(50)
            }
            throw AssertionError("not reached in 20 s")
        }
    }
}
