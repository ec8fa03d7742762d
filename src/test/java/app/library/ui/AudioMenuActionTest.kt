package app.library.ui

import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import app.audio.ui.AudioPlayerManager
import app.dialog.ConfirmDialogFragment
import app.dialog.MediaActionDialog
import app.dialog.RenameDialogFragment
import app.media3.MediaInfo2
import com.synerix.android.vidma.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.AppRunner
import start.DeviceSongs
import start.DeviceSongs.FIRST
import start.DeviceSongs.SECOND
import start.DeviceSpeaker
import start.DeviceVideos

/** A song's menu in the Music tab: rename (refusing another song's name) and delete. */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceSpeaker::class])
class AudioMenuActionTest {

    @After
    fun stopMusic() = AudioPlayerManager.reset()

    private fun names(list: AudioListFragment) = list.getListAdapter()!!.currentList.map { (it as MediaInfo2).displayName }

    private fun storeNames(): List<String> {
        val uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        DeviceSongs.app().contentResolver.query(uri, arrayOf("_display_name"), null, null, "_id")!!.use { c ->
            return generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    /** Opens the menu of the song's row and taps one of its items. */
    private fun menu(list: AudioListFragment, name: String, item: Int) {
        val rv = list.getRecyclerView()
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { DeviceVideos.find(it, name) != null }
        (rv.getChildViewHolder(row) as MenuItemHolder).binding.ivMoreMenu.performClick()
        DeviceVideos.idle(1)
        val dialog = list.childFragmentManager.findFragmentByTag("ActionDialog") as MediaActionDialog
        dialog.requireView().findViewById<View>(item).performClick()
        DeviceVideos.idle(1)
    }

    @Test
    fun renameRefusesAnotherSongsNameThenRenamesInMediaStoreAndTheList() {
        val home = DeviceSongs.openMusicTab()
        val list = DeviceSongs.songList(home)!!
        menu(list, FIRST, R.id.fifth_action)
        val rename = list.childFragmentManager.findFragmentByTag("RenameDialog") as RenameDialogFragment
        val editor = rename.requireView().findViewById<EditText>(R.id.dialog_rename_edit_text1)
        assertEquals("Alpha Song", editor.text.toString())
        editor.setText("Beta Tune")
        rename.requireView().findViewById<View>(R.id.text_view).performClick()
        DeviceVideos.idle(1)
        assertEquals("Audio Name Existed!", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(FIRST, SECOND), storeNames())

        DeviceSongs.later()
        menu(list, FIRST, R.id.fifth_action)
        val again = list.childFragmentManager.findFragmentByTag("RenameDialog") as RenameDialogFragment
        again.requireView().findViewById<EditText>(R.id.dialog_rename_edit_text1).setText("Gamma")
        again.requireView().findViewById<View>(R.id.text_view).performClick()
        assertTrue(DeviceSongs.waitFor { "Gamma.wav" in names(list) })
        assertEquals(listOf("Gamma.wav", SECOND), storeNames())
    }

    @Test
    fun deleteRemovesTheSongFromMediaStoreAndTheList() {
        val home = DeviceSongs.openMusicTab()
        val list = DeviceSongs.songList(home)!!
        menu(list, SECOND, R.id.second_action)
        val confirm = list.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialogFragment
        confirm.requireView().findViewById<View>(R.id.text_two).performClick()
        assertTrue(DeviceSongs.waitFor { names(list) == listOf(FIRST) })
        assertEquals(listOf(FIRST), storeNames())
    }
}
