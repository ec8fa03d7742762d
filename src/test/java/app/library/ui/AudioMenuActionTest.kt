/*
 * Robolectric tests for a song's overflow menu in the Music tab. The menu helper finds a row by
 * its name, clicks that row's more-menu icon and picks an item by id. Each test then asserts
 * twice: against the adapter's list through names, and against MediaStore itself through
 * storeNames, so both the screen and the stored data are checked. The sort test also checks that
 * the chosen order is written to DataStore and read back by ConfigLoadJob.
 */
package app.library.ui

import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import app.audio.ui.AudioPlayerManager
import app.dialog.ConfirmDialogFragment
import app.dialog.RenameDialogFragment
import app.media3.MediaInfo2
import app.prefs.dataStore
import kotlinx.coroutines.flow.first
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

/** A song's menu in the Music tab: rename (refusing another song's name), delete and share. */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceSpeaker::class])
class AudioMenuActionTest {

    /**
     * AudioPlayerManager is a shared singleton, so it is cleared after each test.
     */
    @After
    fun stopMusic() = AudioPlayerManager.reset()

    /**
     * Reads the adapter's current data rather than the views, so rows that are not bound still
     * count.
     */
    private fun names(list: AudioListFragment) = list.getListAdapter()!!.currentList.map { (it as MediaInfo2).displayName }

    private fun storeNames(): List<String> {
        // Query the external audio volume for display names ordered by _id, so a renamed row keeps
        // its place and the list compares in insertion order.
        val uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        // The cursor is closed by use. Reading stops at the first step where moveToNext returns
        // false.
        DeviceSongs.app().contentResolver.query(uri, arrayOf("_display_name"), null, null, "_id")!!.use { c ->
            return generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    /**
     * The lambda maps a row's view holder to its more-menu icon; item is the menu entry's id.
     */
    private fun menu(list: AudioListFragment, name: String, item: Int) =
        DeviceVideos.menu(list, list.getRecyclerView(), name, item) { (it as MenuItemHolder).binding.ivMoreMenu }

    @Test
    fun renameRefusesAnotherSongsNameThenRenamesInMediaStoreAndTheList() {
        val home = DeviceSongs.openMusicTab()
        val list = DeviceSongs.songList(home)!!
        // The fifth_action item opens the rename dialog, found in the list's child fragments under
        // "RenameDialog".
        menu(list, FIRST, R.id.fifth_action)
        val rename = list.childFragmentManager.findFragmentByTag("RenameDialog") as RenameDialogFragment
        val editor = rename.requireView().findViewById<EditText>(R.id.dialog_rename_edit_text1)
        // The editor is prefilled with the title but not the extension, which the rename keeps:
        // "Gamma" becomes "Gamma.wav" below.
        assertEquals("Alpha Song", editor.text.toString())
        editor.setText("Beta Tune")
        rename.requireView().findViewById<View>(R.id.text_view).performClick()
        DeviceVideos.idle(1)
        // "Beta Tune" is the other song's title, so the rename is refused with a toast and
        // MediaStore stays unchanged.
        assertEquals("Audio Name Existed!", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(FIRST, SECOND), storeNames())

        DeviceSongs.later()
        menu(list, FIRST, R.id.fifth_action)
        val again = list.childFragmentManager.findFragmentByTag("RenameDialog") as RenameDialogFragment
        again.requireView().findViewById<EditText>(R.id.dialog_rename_edit_text1).setText("Gamma")
        again.requireView().findViewById<View>(R.id.text_view).performClick()
        // The rename is applied asynchronously, so the test polls until the list shows the new
        // name with .wav added back.
        assertTrue(DeviceSongs.waitFor { "Gamma.wav" in names(list) })
        assertEquals(listOf("Gamma.wav", SECOND), storeNames())
    }

    @Test
    fun deleteRemovesTheSongFromMediaStoreAndTheList() {
        val home = DeviceSongs.openMusicTab()
        val list = DeviceSongs.songList(home)!!
        // The second_action item asks for confirmation, and text_two confirms the delete.
        menu(list, SECOND, R.id.second_action)
        val confirm = list.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialogFragment
        confirm.requireView().findViewById<View>(R.id.text_two).performClick()
        // Removal happens in the background, so the test polls until the list shrinks to the first
        // song.
        assertTrue(DeviceSongs.waitFor { names(list) == listOf(FIRST) })
        assertEquals(listOf(FIRST), storeNames())
    }

    @Test
    fun sortByNameDescendingReordersTheSongsAndStaysAfterARestart() {
        val home = DeviceSongs.openMusicTab()
        val list = DeviceSongs.songList(home)!!
        assertEquals(listOf(FIRST, SECOND), names(list))
        list.binding.playAllLayout.binding.ivSort.performClick()
        DeviceVideos.idle(1)
        val sort = list.childFragmentManager.findFragmentByTag("SortSettingDialog") as app.settings.SortFragment
        // The three clicks set the sort that the test's name describes; the proof is the reversed
        // list below, not the dialog's views.
        sort.binding.thirdItem.performClick()
        sort.binding.rightPanel.root.performClick()
        sort.binding.titleView.performClick()
        assertTrue(DeviceSongs.waitFor { names(list) == listOf(SECOND, FIRST) })

        // The choice is written to DataStore in the background.
        assertTrue(DeviceSongs.waitFor {
            kotlinx.coroutines.runBlocking { DeviceSongs.app().dataStore.data.first() }[app.prefs.PreferenceKeys.audioSortOrder] != null
        })
        // A restart: the settings in memory are back at their defaults and the app's start reads
        // them back from DataStore.
        app.media2.GlobalConfig.secondarySortField = app.media3.SortField.DATE
        app.media2.GlobalConfig.secondarySortOrder = app.media3.SortOrder.DESC
        // Run the start-up load synchronously before the tab is opened again.
        kotlinx.coroutines.runBlocking { app.media2.ConfigLoadJob().run() }
        val again = DeviceSongs.openMusicTab()
        assertEquals(listOf(SECOND, FIRST), names(DeviceSongs.songList(again)!!))
    }

    @Test
    fun shareSendsTheSongThroughTheSystemChooser() {
        val home = DeviceSongs.openMusicTab()
        val list = DeviceSongs.songList(home)!!
        // Each call pops one recorded intent, so the empty loop drains earlier ones and leaves
        // only the share for lastShare.
        while (org.robolectric.Shadows.shadowOf(home.application).nextStartedActivity != null) { }
        menu(list, FIRST, R.id.sixth_action)
        assertEquals("audio/*" to FIRST, DeviceVideos.lastShare())
    }
}
