package app.musicplayer

import app.audio.ui.AudioPlayerManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppRunner
import start.DeviceSongs
import start.DeviceSongs.FIRST
import start.DeviceSongs.SECOND
import start.DeviceSpeaker
import start.DeviceVideos

/** The music player's queue: the playlist button opens the sheet that lists the songs being played. */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceSpeaker::class])
class CurrentPlaylistDialogTest {

    @After
    fun stopMusic() = AudioPlayerManager.reset()

    @Test
    fun queueListsBothSongs() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        val queue = DeviceSongs.sheet<CurrentPlaylistDialog>(player, player.binding.ninthIcon, "AudioPlaylistDialog")
        // Each row shows the song's title and artist.
        val shown = DeviceVideos.texts(queue.requireDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(FIRST.substringBefore('.'), "Ann", SECOND.substringBefore('.'), "Bob")))
    }
}
