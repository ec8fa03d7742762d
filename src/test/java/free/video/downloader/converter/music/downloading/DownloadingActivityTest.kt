package free.video.downloader.converter.music.downloading

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.dialog.ConfirmDialogFragment
import app.dialog.RenameDialogFragment
import app.dialog.fdEditorView
import app.player.ui2.PlaylistManager
import app.service.adapter.ServiceAdapter
import app.ui.binding.TaskItemBaseBinding
import com.synerix.android.downloader.LocalMediaServer
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowStatFs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.synerix.android.downloader.NovaDownloaderTest
import start.AppRunner
import start.waitFor
import java.io.File
import kotlin.random.Random

/**
 * The downloads screen as the app opens it (ServiceAdapter.showDownloadHistory, the More and
 * Online tabs' entry) over downloads served from 127.0.0.1: a finished row opens in the player,
 * its menu renames (an empty name refused) and deletes (row and file).
 */
@RunWith(AppRunner::class)
class DownloadingActivityTest {
    private val web = LocalMediaServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freeSpace() {
        // The device's free storage, which Aria checks before it writes (Robolectric reports none).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        // The task list's LiveData outlives a test in this JVM; a post that an earlier test's
        // looper reset dropped would leave it pending for good (later posts never delivered).
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        pending.set(NovaDownloader.updateAllData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
    }

    @After
    fun stop() = web.server.shutdown()

    @Test
    fun finishedDownloadIsListedAndOpensInThePlayer() {
        val file = downloaded("clip.mp4")
        val activity = openScreen()

        val row = row(activity, "clip.mp4")
        assertTrue(row.task!!.isComplete)
        row.root.performClick()
        waitFor("the player") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VidmaVideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(PlaylistManager.getPlaylist().any { it.uri?.path == file.absolutePath })
    }

    @Test
    fun menuRefusesAnEmptyNameAndDeletesTheRowAndFile() {
        val file = downloaded("talk.mp4")
        val activity = openScreen()

        row(activity, "talk.mp4").menuIcon.performClick()
        idle()
        val menu = dialog<DialogFragment>(activity, "TaskActionDialog")
        menu.requireView().findViewById<android.view.View>(R.id.first_action).performClick()
        idle()
        val rename = dialog<RenameDialogFragment>(activity, "RenameDialog")
        rename.binding.fdEditorView.setText("  ")
        rename.requireView().findViewById<android.view.View>(R.id.text_view).performClick()
        idle()
        assertEquals(app.getString(R.string.rename_empty_tips), ShadowToast.getTextOfLatestToast())
        assertTrue(rename.isAdded)
        assertEquals("talk.mp4", NovaDownloader.allTaskList.single { it.taskId == row(activity, "talk.mp4").task!!.taskId }.name)

        rename.dismiss()
        row(activity, "talk.mp4").menuIcon.performClick()
        idle()
        dialog<DialogFragment>(activity, "TaskActionDialog").requireView()
            .findViewById<android.view.View>(R.id.fifth_action).performClick()
        idle()
        val taskId = row(activity, "talk.mp4").task!!.taskId
        dialog<ConfirmDialogFragment>(activity, "ConfirmDialog").binding.textTwo.performClick()
        val dao = MediaInfoDatabase.getInstance(app).mediaInfoDao()
        waitFor("row and file gone") { dao.getMediaInfo(taskId) == null && !file.exists() }
        assertTrue(rows(activity).none { it.task?.taskId == taskId })
    }

    private fun downloaded(name: String): File {
        val bytes = Random(name.hashCode()).nextBytes(256 * 1024)
        web.files["/$name"] = bytes
        // Served throttled: a download that ends before NovaDownloader lists its task loses its completion.
        web.bytesPer100Ms = 64 * 1024
        NovaDownloaderTest.download(web, name, web.url("/$name"))
        waitFor("$name downloaded") { NovaDownloader.allTaskList.any { it.name == name && it.isComplete } }
        return File(Uri.parse(NovaDownloader.allTaskList.first { it.name == name }.localUri).path!!)
    }

    private fun openScreen(): DownloadingActivity {
        ServiceAdapter.showDownloadHistory(app, "home", "more")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(DownloadingActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun rows(activity: DownloadingActivity): List<TaskItemBaseBinding> {
        val recycler = activity.binding.recycler
        // Tall enough for every row to be laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200_000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 200_000)
        return (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<TaskItemBaseBinding>(recycler.getChildAt(it)) }
    }

    private fun row(activity: DownloadingActivity, name: String): TaskItemBaseBinding {
        waitFor("row $name") { rows(activity).any { it.task?.name == name } }
        return rows(activity).first { it.task?.name == name }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : DialogFragment> dialog(activity: DownloadingActivity, tag: String): T {
        waitFor("dialog $tag") { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
