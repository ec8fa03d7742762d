/*
 * Robolectric tests that drive the Music tab as a user would: the DeviceSongs and DeviceVideos
 * helpers open the tab, read on-screen texts, click and let queued main-thread work run.
 * AudioPlayerManager is a shared singleton that every test reads for the playlist, position and
 * play state, so it is reset after each test. When a tap starts the player activity through an
 * intent, Robolectric only records the intent. The test then builds that activity from the
 * recorded intent so playback can begin. The DeviceSpeaker shadow applies to every test in the
 * class.
 */
package app.library.ui

import android.view.inputmethod.EditorInfo
import app.audio.ui.AudioPlayerManager
import app.media3.MediaInfo2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppRunner
import start.DeviceSongs
import start.DeviceSpeaker
import start.DeviceVideos

/** The Music tab from the app's start: the device's songs are listed, a tap plays one, search finds by part of a title. */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceSpeaker::class])
class AudioFragmentTest {

    /**
     * JUnit runs this even when a test fails, so a playing MediaPlayer or an old playlist cannot
     * leak into the next test in the same process.
     */
    @After
    fun stopMusic() = AudioPlayerManager.reset()

    @Test
    fun musicTabListsBothSongsAndATapPlaysTheFirst() {
        val home = DeviceSongs.openMusicTab()
        // songList returns a nullable fragment; the !! makes the test fail at once if the song
        // list is not attached.
        val shown = DeviceVideos.texts(DeviceSongs.songList(home)!!.requireView())
        // The shown texts are the failure message, so a failing run prints what the list actually
        // held.
        assertTrue(shown.toString(), shown.containsAll(listOf(DeviceSongs.FIRST, DeviceSongs.SECOND)))

        // tapSong returns the player screen, whose title view is checked below.
        val player = DeviceSongs.tapSong(home, DeviceSongs.FIRST)
        assertTrue(DeviceSongs.playing(DeviceSongs.FIRST))
        // Sample the position and then poll until it grows, which proves audio advances rather
        // than only that a player exists.
        val position = AudioPlayerManager.mediaPlayer!!.currentPosition
        assertTrue(DeviceSongs.waitFor { AudioPlayerManager.mediaPlayer!!.currentPosition > position })
        // Tapping one song queues the whole list in display order, not just the tapped song.
        assertEquals(listOf(DeviceSongs.FIRST, DeviceSongs.SECOND), AudioPlayerManager.getPlaylist().map { it.displayName })
        assertEquals(DeviceSongs.FIRST, player.binding.titleMarquee.text.toString())
    }

    @Test
    fun searchByPartOfATitleFindsOne() {
        val home = DeviceSongs.openMusicTab()
        // The search callback on the toolbar is nullable and is invoked directly instead of
        // clicking a view.
        DeviceSongs.musicTab(home).binding.toolBar.onSearchAction!!.invoke()
        DeviceVideos.idle(1)
        // The search fragment is added to the tab's child fragment manager, not the activity's,
        // under this tag.
        val search = DeviceSongs.musicTab(home).childFragmentManager.findFragmentByTag("SearchAudioFragment") as SearchFragment
        // A search with no hit shows the no-results view; the next search still runs.
        search.binding.fdEditorView.setText("qqq")
        // Sending IME_ACTION_SEARCH to the editor mimics the keyboard's search key.
        search.binding.fdEditorView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        DeviceVideos.idle(2)
        assertTrue(DeviceVideos.texts(search.requireView()).contains("No results"))
        search.binding.fdEditorView.setText("Tun")
        search.binding.fdEditorView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results arrive asynchronously, so wait for a non-empty adapter list, then let the rows
        // bind before reading texts.
        DeviceSongs.waitFor { search.getListAdapter()?.currentList?.isNotEmpty() == true }
        DeviceVideos.idle(1)
        // Only the second song matches "Tun". Each entry must be cast because the adapter's list
        // is not typed as MediaInfo2.
        assertEquals(listOf(DeviceSongs.SECOND), search.getListAdapter()!!.currentList.map { (it as MediaInfo2).displayName })
        assertTrue(DeviceVideos.texts(search.requireView()).contains(DeviceSongs.SECOND))
    }

    @Test
    fun folderTabOpensTheSongsOfOneFolderAndATapPlaysThem() {
        val home = DeviceSongs.openMusicTab()
        val tab = DeviceSongs.musicTab(home)
        (DeviceVideos.find(tab.requireView(), "Folder")!!.parent as android.view.View).performClick()
        DeviceVideos.idle(2)
        // The child manager can hold more than one FolderListFragment, so the resumed one is
        // taken.
        val grid = tab.childFragmentManager.fragments.filterIsInstance<FolderListFragment>().first { it.isResumed }
        // Texts come in row order: each folder name followed by its count, with one song in each
        // folder.
        assertEquals(listOf("Music", "1 song", "Other", "1 song"), DeviceVideos.texts(grid.requireView()))

        DeviceVideos.click(grid.requireView(), "Other")
        DeviceVideos.idle(1)
        val folder = tab.childFragmentManager.findFragmentByTag("SubFoldAudioFragment") as SubFolderAudioFragment
        val shown = DeviceVideos.texts(folder.requireView())
        // The "Other" folder holds only the second song.
        assertTrue(shown.toString(), DeviceSongs.SECOND in shown && DeviceSongs.FIRST !in shown)

        DeviceVideos.click(folder.requireView(), DeviceSongs.SECOND)
        DeviceVideos.idle(1)
        // A tap inside a folder starts the audio player through an intent that the shadow records.
        val intent = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        org.robolectric.Robolectric.buildActivity(com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity::class.java, intent).setup()
        assertTrue(DeviceSongs.waitFor { DeviceSongs.playing(DeviceSongs.SECOND) })
        // The playlist holds only the folder's songs, not the whole library.
        assertEquals(listOf(DeviceSongs.SECOND), AudioPlayerManager.getPlaylist().map { it.displayName })
        // Back closes the folder, then returns to the first page, then takes the exit path.
        home.onBackPressedDispatcher.onBackPressed()
        DeviceVideos.idle(1)
        // The first back press pops the folder fragment and shows the folder grid again.
        assertTrue(tab.childFragmentManager.findFragmentByTag("SubFoldAudioFragment") == null && grid.requireView().isShown)
        home.onBackPressedDispatcher.onBackPressed()
        DeviceVideos.idle(1)
        // The second back press switches the pager to page 0 instead of finishing.
        assertTrue(!home.isFinishing && tab.binding.viewPager.currentItem == 0)
        home.onBackPressedDispatcher.onBackPressed()
        DeviceVideos.idle(1)
        // The third back press either finishes the activity or shows a confirm dialog first, and
        // both outcomes pass.
        assertTrue(home.isFinishing || home.supportFragmentManager.findFragmentByTag("AdConfirmDialog") != null)
    }

    @Test
    fun playAllPlaysTheListFromItsFirstSong() {
        val home = DeviceSongs.openMusicTab()
        DeviceSongs.songList(home)!!.binding.playAllLayout.binding.playAllIcon.performClick()
        DeviceVideos.idle(1)
        val intent = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        org.robolectric.Robolectric.buildActivity(com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity::class.java, intent).setup()
        assertTrue(DeviceSongs.waitFor { DeviceSongs.playing(DeviceSongs.FIRST) })
        assertEquals(listOf(DeviceSongs.FIRST, DeviceSongs.SECOND), AudioPlayerManager.getPlaylist().map { it.displayName })
    }

    @Test
    fun miniPlayerBarShowsThePlayingSongAndPausesIt() {
        val home = DeviceSongs.openMusicTab()
        val tab = DeviceSongs.musicTab(home)
        // The mini-player banner stays hidden until a song has been played.
        assertEquals(android.view.View.GONE, tab.binding.audioBanner.visibility)
        // Closing the player returns to the tab, which should now show the banner for the song
        // still playing.
        DeviceSongs.tapSong(home, DeviceSongs.FIRST).finish()
        DeviceVideos.idle(1)
        assertEquals(android.view.View.VISIBLE, tab.binding.audioBanner.visibility)
        // The subtitle holds the song's name and the title holds its artist, "Ann".
        assertEquals(DeviceSongs.FIRST, tab.binding.subtitleText.text.toString())
        assertEquals("Ann", tab.binding.titleText.text.toString())

        tab.binding.iconCenter.performClick()
        // A pause takes effect at once: isPlaying is already false and playState already reads 3,
        // with no waiting.
        assertTrue(!AudioPlayerManager.isPlaying() && AudioPlayerManager.playState.value == 3)
        tab.binding.iconCenter.performClick()
        // Resuming starts asynchronously, so it is polled.
        assertTrue(DeviceSongs.waitFor { AudioPlayerManager.isPlaying() })
    }

    @Test
    fun withoutTheMusicPermissionAPanelAsksForItAndTheSongsShowOnceAllowed() {
        // granted = false opens the tab without the audio-read permission.
        val home = DeviceSongs.openMusicTab(granted = false)
        val tab = DeviceSongs.musicTab(home)
        // The permission panel lives in a view stub that must be inflated and visible, while the
        // song group stays gone.
        assertTrue(tab.binding.stubHost.isInflated && tab.binding.stubHost.root.isShown)
        assertTrue(tab.binding.stubHost.root.findViewById<android.view.View>(com.synerix.android.vidma.player.R.id.tv_audio_permission_tip).isShown)
        assertEquals(android.view.View.GONE, tab.binding.group.visibility)
        // The user allows music in the system settings and comes back to the app.
        org.robolectric.Shadows.shadowOf(DeviceSongs.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        // Pausing and resuming the home screen stands in for the return to the app, and the tab is
        // expected to notice the new grant on resume.
        DeviceSongs.homeScreen.pause().resume()
        // Both device songs must load once the permission is present.
        assertTrue(DeviceSongs.waitFor { DeviceSongs.songList(home)?.getListAdapter()?.itemCount == 2 })
        assertTrue(!tab.binding.stubHost.root.isShown && tab.binding.group.visibility == android.view.View.VISIBLE)
    }
}
