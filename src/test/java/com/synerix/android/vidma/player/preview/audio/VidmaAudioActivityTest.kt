/*
 * Robolectric tests of VidmaAudioActivity, started by tapping a song in the Music tab. Most
 * assertions read the AudioPlayerManager singleton: current item, play mode, play state,
 * userPaused and its MediaPlayer's position. Waits either poll with DeviceSongs.waitFor or advance
 * the main looper by a set time. The sleep timer in AdTimerState, the manager's playlist and the
 * play mode all outlive a test, so stopMusic clears each of them after every test.
 */
package com.synerix.android.vidma.player.preview.audio

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.widget.SeekBar
import app.ads3.AdTimerState
import app.ads3.AudioTimerDialog
import app.audio.ui.AudioPlayerManager
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.view.EqualizerLayout
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import start.FakeMediaStore

/** The music player opened from the Music tab: next, the play modes' choice of the next song, the sleep timer, a VIEW intent. */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceSpeaker::class])
class VidmaAudioActivityTest {

    @After
    fun stopMusic() {
        // The timer is cancelled before the field is cleared, so a countdown started by one test
        // cannot stop music in a later one.
        AdTimerState.timer?.cancel()
        AdTimerState.timer = null
        AudioPlayerManager.reset()
        // playModesChooseTheNextSong leaves the mode changed, so it is put back to 0 for the next
        // test.
        AudioPlayerManager.playMode.value = 0
    }

    /**
     * Null while the manager has no current item.
     */
    private fun current() = AudioPlayerManager.currentItem.value?.displayName

    @Test
    fun nextPlaysTheSecondSong() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        player.binding.fifthIcon.performClick()
        // Passes only if SECOND is actually playing before waitFor gives up, not merely selected.
        assertTrue(DeviceSongs.waitFor { DeviceSongs.playing(SECOND) })
        assertEquals(SECOND, player.binding.titleMarquee.text.toString())
    }

    @Test
    fun previousGoesBackAndFromTheFirstSongWrapsToTheLast() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), SECOND)
        // From SECOND the previous song is FIRST; pressing again from FIRST wraps round the
        // two-song list back to SECOND.
        player.binding.tenthIcon.performClick()
        assertEquals(FIRST, current())
        player.binding.tenthIcon.performClick()
        assertEquals(SECOND, current())
        assertTrue(DeviceSongs.waitFor { DeviceSongs.playing(SECOND) })
    }

    @Test
    fun playModesChooseTheNextSong() {
        // Two-second songs make them end inside the waits below, which the repeat-one and in-order
        // checks rely on.
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(seconds = 2), FIRST)
        // The mode button cycles 0 (in order) -> 1 (shuffle) -> 2 (repeat one) -> 0.
        player.binding.thirdIcon.performClick()
        assertEquals(1, AudioPlayerManager.playMode.value)
        // Twenty shuffled skips over two songs must reach both; a shuffle stuck on one song would
        // leave a one-element set.
        val picked = (1..20).map { AudioPlayerManager.playNext(true); current() }.toSet()
        assertEquals(setOf(FIRST, SECOND), picked)

        player.binding.thirdIcon.performClick()
        assertEquals(2, AudioPlayerManager.playMode.value)
        AudioPlayerManager.playAt(0)
        // Repeat one: the song that ends plays again; a skip by the user goes on.
        assertTrue(DeviceSongs.waitFor { AudioPlayerManager.playState.value == 4 || AudioPlayerManager.mediaPlayer!!.currentPosition > 1500 })
        // Back on FIRST below 1000 ms means the finished song started again rather than moving on.
        assertTrue(DeviceSongs.waitFor { DeviceSongs.playing(FIRST) && AudioPlayerManager.mediaPlayer!!.currentPosition < 1000 })
        AudioPlayerManager.playNext(true)
        assertEquals(SECOND, current())

        // In order: the last song that ends stops the list; a skip from it wraps to the first.
        player.binding.thirdIcon.performClick()
        assertEquals(0, AudioPlayerManager.playMode.value)
        // SECOND, the last song, now plays to its end with the mode back in order.
        assertTrue(DeviceSongs.waitFor { AudioPlayerManager.playState.value == 4 })
        DeviceVideos.idle(1)
        assertEquals(SECOND, current())
        assertFalse(AudioPlayerManager.isPlaying())
        AudioPlayerManager.playNext(true)
        assertEquals(FIRST, current())
    }

    @Test
    fun sleepTimerOfOneMinuteStopsPlayback() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        val timer = DeviceSongs.sheet<AudioTimerDialog>(player, player.binding.secondIcon, "AudioTimerDialog")
        // The sheet's own rule for a chosen time, with one minute.
        timer.setTimer(1)
        // 59 s is still inside the one-minute timer; the next 2 s carries it past 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(AudioPlayerManager.isPlaying())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(AudioPlayerManager.isPlaying())
        // The timer stop counts as a user pause, and the state settles at 3.
        assertTrue(AudioPlayerManager.userPaused)
        assertEquals(3, AudioPlayerManager.playState.value)
    }

    @Test
    fun viewIntentOfAnAudioFilePlaysIt() {
        val app = DeviceSongs.app()
        val file = File(app.cacheDir, "Shared Clip.wav")
        FakeMediaStore.writeWav(file, 5)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/x-wav")
        // Checks that the manifest's filter sends an audio VIEW intent to this activity before
        // launching it.
        assertEquals(VidmaAudioActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val player = Robolectric.buildActivity(VidmaAudioActivity::class.java, intent).setup().get()
        // A position above 0 shows the file is really playing, not just loaded.
        assertTrue(DeviceSongs.waitFor { AudioPlayerManager.isPlaying() && AudioPlayerManager.mediaPlayer!!.currentPosition > 0 })
        // The shared file becomes a one-item playlist.
        assertEquals(listOf(Uri.fromFile(file)), AudioPlayerManager.getPlaylist().map { it.uri })
        // It plays under its own name.
        assertEquals("Shared Clip.wav", current())
        assertEquals("Shared Clip.wav", player.binding.titleMarquee.text.toString())
    }

    @Test
    fun equalizerButtonOpensTheEqualizerOfThePlayingSong() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        player.binding.eleventhIcon.performClick()
        DeviceVideos.idle(1)
        // The fragment under the tag is the same instance the activity keeps in equalizerDialog.
        assertTrue(player.supportFragmentManager.findFragmentByTag("EqualizerSettingDialog") === player.equalizerDialog)
        assertTrue(player.equalizerDialog!!.isAdded)
    }

    @Test
    fun equalizerReopensWithTheVolumeAndBassTheUserSet() {
        val player = DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        // Taps the equalizer button, lets the dialog attach, and returns the binding of its
        // EqualizerLayout.
        fun open() = player.binding.eleventhIcon.performClick().let {
            DeviceVideos.idle(1)
            player.equalizerDialog!!.requireView().findViewById<EqualizerLayout>(R.id.equalizer).binding
        }
        // A finger's tap at a point of the bar.
        fun tap(bar: SeekBar, percent: Int) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // x is the point at percent of the bar's track between its paddings; for a 1080-wide
            // bar with 20 px padding on each side, 70 gives 20 + 1040 × 0.7 = 748.
            val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * percent / 100f
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, bar.height / 2f, 0))
        }
        val first = open()
        tap(first.volumeSeekBar, 70)
        tap(first.bassSeekBar, 30)
        assertEquals(listOf(70, 30), listOf(first.volumeSeekBar.progress, first.bassSeekBar.progress))
        // Closes the dialog with back; reopening shows whether the values were kept.
        player.equalizerDialog!!.dialog!!.onBackPressed()
        DeviceVideos.idle(1)
        val again = open()
        assertEquals(listOf(70, 30), listOf(again.volumeSeekBar.progress, again.bassSeekBar.progress))
    }

    @Test
    fun audioFocusLossPausesTheMusicAndItsReturnResumesIt() {
        DeviceSongs.tapSong(DeviceSongs.openMusicTab(), FIRST)
        // The request the player made when it started, as the device's audio service holds it.
        val audio = DeviceSongs.app().getSystemService(android.media.AudioManager::class.java)
        // The shadow keeps the last focus request, so its listener is the player's own callback.
        val focus = shadowOf(audio).lastAudioFocusRequest.audioFocusRequest.onAudioFocusChangeListener
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        DeviceVideos.idle(1)
        assertFalse(AudioPlayerManager.isPlaying())
        // Regaining focus must restart FIRST without any tap.
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(DeviceSongs.waitFor { DeviceSongs.playing(FIRST) })
    }
}
