package free.video.downloader.converter.music.downloading

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import com.synerix.android.downloader.NovaDownloaderTest
import start.AppRunner
import start.waitFor
import java.io.File
import kotlin.random.Random

/**
 * The downloads screen as the app opens it (ServiceAdapter.showDownloadHistory, the More and
 * Online tabs' entry) over downloads served from 127.0.0.1: a finished row opens in the player,
 * its menu renames (an empty name refused) and deletes (row and file), the filter tabs list their
 * kind of download.
 */
@RunWith(AppRunner::class)
class DownloadingActivityTest {
    @get:Rule
    val web = LocalMediaServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun noPendingTaskList() {
        // The task list's LiveData outlives a test in this JVM; a post that an earlier test's
        // looper reset dropped would leave it pending for good (later posts never delivered).
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        pending.set(NovaDownloader.updateAllData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
    }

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
    fun finishedApkInstallsFromTheDialogsOkButton() {
        val activity = tapFinishedFile("app.apk")
        waitFor("the APK dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install?.action)
        assertEquals("application/vnd.android.package-archive", install?.type)
    }

    @Test
    fun finishedFileOpensWithReadAccessForTheChosenApp() {
        val activity = tapFinishedFile("notes.pdf")
        waitFor("the file's viewer") { shadowOf(activity).peekNextStartedActivity() != null }
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content", open.data?.scheme)
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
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

    @Test
    fun filterTabsListOnlyTheirKindOfDownload() {
        downloaded("film.mp4")
        // A song as the link parse gives one (fileType 3, audio).
        downloaded("song.mp3", fileType = 3)
        val activity = openScreen()
        row(activity, "film.mp4")
        row(activity, "song.mp3")
        // This test's downloads that the list holds under the selected tab (earlier tests' downloads
        // stay listed in this JVM).
        val names = { (activity.taskAdapter.items as List<*>).map { (it as NovaTask).name }.filter { it == "film.mp4" || it == "song.mp3" }.toSet() }

        tap(activity.binding.tvMusic)
        assertEquals(setOf("song.mp3"), names())
        assertTrue(activity.binding.tvMusic.isSelected && !activity.binding.tvAll.isSelected)
        tap(activity.binding.tvVideo)
        assertEquals(setOf("film.mp4"), names())
        tap(activity.binding.tvImage)
        assertEquals(emptySet<String>(), names())
        tap(activity.binding.tvAll)
        assertEquals(setOf("film.mp4", "song.mp3"), names())
    }

    private fun downloaded(name: String, fileType: Int = 1): File = downloaded(web, name, fileType)

    /** A finished download of the "other files" kind (fileType 4), tapped on the downloads screen. */
    private fun tapFinishedFile(name: String): DownloadingActivity {
        downloaded(name, fileType = 4)
        // FileProvider keeps the storage roots it first resolved, an earlier test's in this JVM.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val activity = openScreen()
        row(activity, name).root.performClick()
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : DialogFragment> dialog(activity: DownloadingActivity, tag: String): T {
        waitFor("dialog $tag") { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap on one of the screen's tabs, which drop a second tap within 500 ms (ClickUtils). */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    companion object {
        /** [name] served by [web], downloaded through NovaDownloader as a parsed page hands it on; its file. */
        fun downloaded(web: LocalMediaServer, name: String, fileType: Int = 1): File {
            val bytes = Random(name.hashCode()).nextBytes(256 * 1024)
            web.files["/$name"] = bytes
            // Served throttled: a download that ends before NovaDownloader lists its task loses its completion.
            web.bytesPer100Ms = 64 * 1024
            NovaDownloaderTest.download(web, name, web.url("/$name"), fileType)
            waitFor("$name downloaded") { NovaDownloader.allTaskList.any { it.name == name && it.isComplete } }
            return File(Uri.parse(NovaDownloader.allTaskList.first { it.name == name }.localUri).path!!)
        }

        /** The downloads screen as the More and Online tabs open it. */
        fun openScreen(): DownloadingActivity {
            val app = ApplicationProvider.getApplicationContext<Application>()
            ServiceAdapter.showDownloadHistory(app, "home", "more")
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(DownloadingActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        fun rows(activity: DownloadingActivity): List<TaskItemBaseBinding> {
            val recycler = activity.binding.recycler
            // Tall enough for every row to be laid out.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200_000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 200_000)
            // Row 0 is the list's header, not a task row.
            return (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? TaskItemBaseBinding }
        }

        fun row(activity: DownloadingActivity, name: String): TaskItemBaseBinding {
            waitFor("row $name") { rows(activity).any { it.task?.name == name } }
            return rows(activity).first { it.task?.name == name }
        }
    }
}
