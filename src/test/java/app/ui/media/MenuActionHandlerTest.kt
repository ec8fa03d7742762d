/*
 * Drives the more menu of a row in the Video tab's list. It covers rename, delete, info and share.
 * Rename and delete are checked in both MediaStore (through storeNames) and the shown list. Info
 * is checked against the dialog's texts, and share against the last share intent.
 */
package app.ui.media

import android.view.View
import android.widget.EditText
import app.dialog.ConfirmDialogFragment
import app.dialog.RenameDialogFragment
import app.dialog.VideoInfoDialogFragment
import app.video2.RecentPlayFragment
import com.synerix.android.vidma.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class MenuActionHandlerTest {
    /**
     * Opens the named row's more menu, using the holder's ivMoreMenu, and taps the menu item with
     * the given id.
     */
    private fun menu(list: RecentPlayFragment, name: String, item: Int) =
        DeviceVideos.menu(list, list.recyclerView(), name, item) { (it as app.video2.MediaOperationJob).binding.ivMoreMenu }

    @Test
    fun renameRefusesAnEmptyNameThenRenamesInMediaStoreAndTheList() {
        val home = DeviceVideos.startHome()
        val list = DeviceVideos.videoList(home)
        // The fifth action opens RenameDialogFragment under "RenameDialog".
        menu(list, "beach.mp4", R.id.fifth_action)
        val rename = list.childFragmentManager.findFragmentByTag("RenameDialog") as RenameDialogFragment
        val editor = rename.requireView().findViewById<EditText>(R.id.dialog_rename_edit_text1)
        // The field is filled with the name without its extension.
        assertEquals("beach", editor.text.toString())
        // A name made only of spaces counts as empty.
        editor.setText("  ")
        rename.requireView().findViewById<View>(R.id.text_view).performClick()
        DeviceVideos.idle(1)
        // The empty name is refused with the rename_empty_tips toast.
        assertEquals(rename.getString(R.string.rename_empty_tips), ShadowToast.getTextOfLatestToast())
        // After the refusal the dialog stays open.
        assertTrue(rename.isAdded)
        editor.setText("sunset")
        rename.requireView().findViewById<View>(R.id.text_view).performClick()
        DeviceVideos.idle(2)
        // The rename keeps the .mp4 extension in MediaStore.
        assertEquals(listOf("sunset.mp4", "city.mp4"), DeviceVideos.storeNames())
        assertTrue(DeviceVideos.names(list).toString(), "sunset.mp4" in DeviceVideos.names(list))
    }

    @Test
    fun deleteAsksThenRemovesTheVideoFromMediaStoreAndTheList() {
        val home = DeviceVideos.startHome()
        val list = DeviceVideos.videoList(home)
        // The second action asks first, through ConfirmDialogFragment.
        menu(list, "beach.mp4", R.id.second_action)
        val confirm = list.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialogFragment
        // Nothing is deleted until the dialog is confirmed.
        assertEquals(listOf("beach.mp4", "city.mp4"), DeviceVideos.storeNames())
        confirm.binding.textTwo.performClick()
        DeviceVideos.idle(2)
        assertEquals(listOf("city.mp4"), DeviceVideos.storeNames())
        assertEquals(listOf("city.mp4"), DeviceVideos.names(list))
        // The dialog is dismissed after the delete.
        assertFalse(confirm.isAdded)
    }

    @Test
    fun infoShowsTheVideosDurationAndResolution() {
        val home = DeviceVideos.startHome()
        val list = DeviceVideos.videoList(home)
        menu(list, "city.mp4", R.id.fourth_action)
        val info = list.childFragmentManager.findFragmentByTag("MediaInfoDialog") as VideoInfoDialogFragment
        DeviceVideos.idle(1)
        val shown = DeviceVideos.texts(info.requireView())
        // The 8-second seeded city.mp4 is shown as 00:08.
        assertTrue(shown.toString(), "00:08" in shown)
        assertTrue(shown.toString(), "1280x720" in shown)
    }

    @Test
    fun shareSendsTheVideoThroughTheSystemChooser() {
        val home = DeviceVideos.startHome()
        val list = DeviceVideos.videoList(home)
        // Drains the activities already started, so they are not taken for this share.
        while (org.robolectric.Shadows.shadowOf(home.application).nextStartedActivity != null) { }
        menu(list, "city.mp4", R.id.sixth_action)
        assertEquals("video/*" to "city.mp4", DeviceVideos.lastShare())
    }
}
