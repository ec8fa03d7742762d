package app.download4

import android.os.Looper
import android.view.View
import com.synerix.android.downloader.LocalMediaServer
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import parse.ParseInfo
import start.AppRunner

/**
 * The Online tab's recent-downloads row (DownloadViewModel's finished downloads): a download
 * that finishes shows there in place of the "go to download" entry, and its thumbnail opens it
 * in the video player. (A class of its own: the downloader keeps its tasks for the JVM's life.)
 */
@RunWith(AppRunner::class)
class DownloadViewModelTest {
    @get:Rule
    val web = LocalMediaServer()

    @Test
    fun finishedDownloadShowsInTheRecentRowWhichOpensIt() {
        web.files["/media/recent.mp4"] = ByteArray(1 shl 20) { 3 }
        // Served throttled, as in the other download tests (a download that ends before it is listed loses its completion).
        web.bytesPer100Ms = 64 * 1024
        val (activity, tab) = OnlineFragmentTest.openOnlineTab()
        assertEquals(View.VISIBLE, tab.binding.tvGotoDownload.visibility)
        assertEquals(View.GONE, tab.binding.rvDownloaded.visibility)

        // A download the user started earlier finishes.
        val info = ParseInfo(web.url("/page.html"))
        info.name = "recent.mp4"
        info.mediaUrlList = mutableListOf(web.url("/media/recent.mp4"))
        NovaDownloader.download(info)
        val row = tab.binding.rvDownloaded
        val adapter = row.adapter as app.ui.adapter.ThumbnailAdapter
        val position = OnlineFragmentTest.waitFor { adapter.currentList.indexOfFirst { (it as NovaTask).name == "recent.mp4" }.takeIf { it >= 0 } }
        assertEquals(View.GONE, tab.binding.tvGotoDownload.visibility)
        assertEquals(View.VISIBLE, row.visibility)

        // Its thumbnail opens it in the video player.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1080, 400)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        OnlineFragmentTest.idle()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(com.synerix.android.vidma.player.preview.video.VidmaVideoActivity::class.java.name, player.component?.className)
    }
}
