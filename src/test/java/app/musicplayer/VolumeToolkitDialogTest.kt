/*
 * Robolectric tests for the music player's volume sheet, which a tap on the player's fourth icon
 * opens under the tag "AudioSettingDialog". One test maps the bar's percent onto the system's
 * STREAM_MUSIC volume. The other checks that a row in the sheet replaces it with the sleep-timer
 * dialog.
 */
package app.musicplayer

import android.media.AudioManager
import app.ads3.AudioTimerDialog
import app.audio.ui.AudioPlayerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppRunner
import start.DeviceSongs
import start.DeviceSongs.FIRST
import start.DeviceSpeaker
import start.DeviceVideos

/** The music player's volume sheet: its bar shows the music volume in percent and sets it. */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceSpeaker::class])
class VolumeToolkitDialogTest {

    @After
    fun stopMusic() = AudioPlayerManager.reset()

    @Test
    fun volumeBarSetsTheMusicVolume() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        val audio = player.getSystemService(AudioManager::class.java)
        // Flag 0 sets the volume without any system volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0)
        val sheet = DeviceSongs.sheet<VolumeToolkitDialog>(player, player.binding.fourthIcon, "AudioSettingDialog")
        // A stream volume of 15 out of 15 steps shows as 100 percent.
        assertEquals(100, sheet.binding.volumeSeekBar.progress)
        // 50 % of the stream's 15 steps, truncated.
        sheet.binding.volumeSeekBar.progress = 50
        // 15 × 50 / 100 = 7.5, which becomes 7.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun sleepTimerRowOpensTheTimer() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        val sheet = DeviceSongs.sheet<VolumeToolkitDialog>(player, player.binding.fourthIcon, "AudioSettingDialog")
        // closeButton is the row that opens the timer: it dismisses the sheet and adds
        // AudioTimerDialog to the player's own fragment manager.
        sheet.binding.closeButton.performClick()
        DeviceVideos.idle(1)
        assertTrue(player.supportFragmentManager.findFragmentByTag("AudioTimerDialog") is AudioTimerDialog)
        assertFalse(sheet.isDialogShowing)
    }
}
