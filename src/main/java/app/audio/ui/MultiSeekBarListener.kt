/*
 * Sends seek bar callbacks to a different screen for each kind: 0 for the audio activity, 1 for
 * the volume dialog, 2 for the stream activity, 3 for the video activity, and any other value for
 * an equalizer layout. Each callback casts owner to the type its kind expects, so kind and owner
 * must match. The players seek without committing while the user drags and commit when the bar is
 * released. The volume dialog applies every change, and the equalizer applies only on release.
 */
package app.audio.ui

import android.media.AudioManager
import android.widget.SeekBar
import app.video2.ActionEventHandler
import app.musicplayer.VolumeToolkitDialog
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.view.EqualizerItemView
import com.synerix.android.vidma.player.preview.view.EqualizerLayout
import com.bumptech.glide.AppUtils

class MultiSeekBarListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                if (fromUser) {
                    // Only user drags act here: playback is paused if it is running, then the
                    // display is updated from the bar's progress and max.
                    if (AudioPlayerManager.isPlaying()) {
                        AudioPlayerManager.pause(false)
                    }
                    seekBar?.let {
                        (owner as VidmaAudioActivity).updateProgress(it.progress.toLong(), it.max.toLong(), false)
                    }
                }
            }
            1 -> {
                val dialog = owner as VolumeToolkitDialog
                runCatching {
                    // Maps 0..100 onto the stream's range, so progress 50 with maxVolume 15 gives
                    // 7.5, truncated to 7. Any exception thrown here is discarded.
                    dialog.audioManager?.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        (progress.toFloat() / 100.0f * dialog.maxVolume).toInt(),
                        4,
                    )
                }
            }
            2 -> {
                // For kinds 2 and 3, a null seekBar throws even when the change did not come from
                // the user. A user change schedules hiding the controls and seeks with false.
                if (seekBar == null) throw NullPointerException("seekBar")
                if (fromUser) {
                    val activity = owner as NetworkStreamActivity
                    activity.scheduleHideControls()
                    activity.seekTo(progress, false)
                }
            }
            3 -> {
                if (seekBar == null) throw NullPointerException("seekBar")
                if (fromUser) {
                    val activity = owner as VidmaVideoActivity
                    activity.scheduleHideControls()
                    activity.seekTo(progress, false)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            // Touch start does nothing for kinds 0 and 1 or for the equalizer. Kinds 2 and 3 only
            // reject a null seekBar.
            0, 1 -> { /* no-op */ }
            2 -> {
                if (seekBar == null) throw NullPointerException("seekBar")
            }
            3 -> {
                if (seekBar == null) throw NullPointerException("seekBar")
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                seekBar?.let {
                    val position = it.progress
                    // Pending messages with this code are removed, then the player is paused,
                    // sought to the bar's progress and resumed. The event is logged even if
                    // seekBar is null.
                    AudioPlayerManager.handler.removeMessages(10001)
                    AudioPlayerManager.pause(false)
                    AudioPlayerManager.mediaPlayer?.seekTo(position.toLong())
                    AudioPlayerManager.resume()
                }
                AppUtils.logEvent("vp_5_2_musicplayer_func_progressbar")
            }
            1 -> {
                // On release the volume dialog only logs a tap, because the volume was already set
                // on each change.
                AppUtils.logEventWithBuilder(
                    "vp_5_8_musicplayer_toolkit_tap",
                    ActionEventHandler(26),
                )
            }
            2 -> {
                if (seekBar == null) throw NullPointerException("seekBar")
                val position = seekBar.progress
                (owner as NetworkStreamActivity).seekTo(position, true)
            }
            3 -> {
                if (seekBar == null) throw NullPointerException("seekBar")
                val position = seekBar.progress
                (owner as VidmaVideoActivity).seekTo(position, true)
                AppUtils.logEvent("vp_2_2_videoplayer_func_progressbar")
            }
            else -> {
                // Any kind other than 0 to 3 lands here. The released bar is matched by identity
                // against the layout's bars.
                val layout = owner as EqualizerLayout
                if (seekBar != null) {
                    val progress = seekBar.progress
                    when (seekBar) {
                        // A null listener skips the strength call.
                        layout.binding.volumeSeekBar -> {
                            layout.getOnEqualizerChangeListener()?.setVirtualizerStrength(progress)
                        }
                        layout.binding.bassSeekBar -> {
                            layout.getOnEqualizerChangeListener()?.setBassBoostStrength(progress)
                        }
                        else -> {
                            // A matching band view sends its position in bandViews as the band
                            // index and its own progress as the level, both narrowed to Short.
                            for ((index, view) in layout.bandViews.withIndex()) {
                                val bandView = view as EqualizerItemView
                                if (seekBar == bandView.getSeekBar()) {
                                    layout.getOnEqualizerChangeListener()?.setBandLevel(
                                        index.toShort(),
                                        bandView.getProgress().toShort(),
                                    )
                                    // A manual band change switches to the second preset
                                    if (layout.presets.size > 1) {
                                        val customPreset = layout.presets[1]
                                        EqualizerLayout.selectPreset(layout, customPreset, false)
                                    }
                                }
                            }
                        }
                    }
                    layout.getOnEqualizerChangeListener()?.getEqualizerSettings()
                }
                // The save button is refreshed after every release, even when seekBar is null.
                layout.updateSaveButton()
            }
        }
    }
}
