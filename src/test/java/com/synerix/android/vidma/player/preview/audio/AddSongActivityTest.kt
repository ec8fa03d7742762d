/*
 * Robolectric tests of the page for adding songs to the queue, reached from the music player's
 * queue sheet. openAddSongs plays FIRST through the DeviceSongs helpers, opens the
 * CurrentPlaylistDialog sheet and clicks its add button, then builds AddSongActivity from the
 * intent the player recorded. Each test then taps a row's icon or fires blank searches, and checks
 * the result through AudioPlayerManager's playlist. AudioPlayerManager lives for the whole
 * process, so stopMusic resets it after every test.
 */
package com.synerix.android.vidma.player.preview.audio

import android.view.inputmethod.EditorInfo
import app.audio.ui.AudioPlayerManager
import app.audio.ui.BindingViewHolder
import app.musicplayer.CurrentPlaylistDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRunner
import start.DeviceSongs
import start.DeviceSongs.FIRST
import start.DeviceSongs.SECOND
import start.DeviceSpeaker
import start.DeviceVideos

/** The queue's "add songs" page: it lists the device's songs, and a song's button takes it out of the queue or puts it back. */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceSpeaker::class])
class AddSongActivityTest {

    @After
    fun stopMusic() = AudioPlayerManager.reset()

    /**
     * The queue as display names, so it can be compared with FIRST and SECOND directly.
     */
    private fun queue() = AudioPlayerManager.getPlaylist().map { it.displayName }

    /** Plays the first song, then opens Add songs from the queue sheet, with both songs listed. */
    private fun openAddSongs(): AddSongActivity {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        val sheet = DeviceSongs.sheet<CurrentPlaylistDialog>(player, player.binding.ninthIcon, "AudioPlaylistDialog")
        sheet.bindingHolder!!.binding!!.addLocalFile.performClick()
        // Robolectric records the start instead of launching it, so the page is built from the
        // exact intent the click sent.
        val page = Robolectric.buildActivity(AddSongActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        // The song list fills in later, so the page is returned only once both device songs are in
        // the adapter.
        DeviceSongs.waitFor { page.adapter!!.itemCount == 2 }
        return page
    }

    @Test
    fun addSongsTakesASongOutOfTheQueueAndPutsItBack() {
        val page = openAddSongs()
        DeviceVideos.idle(1)
        val list = page.binding.panelList
        assertEquals(listOf(FIRST, "Ann", SECOND, "Bob"), DeviceVideos.texts(list))
        // The row whose views include the name, then its view holder's iconView, which is the
        // add/remove button.
        fun button(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { DeviceVideos.find(it, name) != null }
            .let { (list.getChildViewHolder(it) as BindingViewHolder).binding.iconView }

        button(SECOND).performClick()
        assertEquals(listOf(FIRST), queue())
        // Lets the row rebind after the removal, so the second tap reaches the refreshed button.
        DeviceVideos.idle(1)
        button(SECOND).performClick()
        assertEquals(listOf(FIRST, SECOND), queue())
    }

    @Test
    fun blankSearchesKeepEachSongListedOnce() {
        val page = openAddSongs()

        // Two searches with an empty query: if each one appended its results instead of replacing
        // the list, the count would be 4 rather than 2.
        repeat(2) {
            page.binding.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            DeviceVideos.idle(1)
        }
        assertEquals(2, page.adapter!!.itemCount)
    }
}
