/*
 * Handles clicks on the audio screen's controls, with one listener class serving six buttons
 * chosen by the action code given at construction. The play button drives AudioPlayerManager and
 * logs an event. The other codes log quickbar events, open panels or a dialog on the activity, or
 * navigate back.
 */
package app.audio.ui

import android.view.View
import app.activity.ActivityUtils
import app.musicplayer.VolumeToolkitDialog
import app.player.ActionFunction
import app.player.listener.EqualizerConsentCallbacks
import app.settings.SettingEventLogger
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import com.bumptech.glide.AppUtils

class ActivityClickListener(
    private val activity: VidmaAudioActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // isPlaying is captured before toggling, so the logged event records the state at
                // the moment of the click.
                val isPlaying = AudioPlayerManager.isPlaying()
                if (isPlaying) {
                    // Pausing here passes byUser = false, so userPaused stays false.
                    AudioPlayerManager.pause(false)
                } else {
                    // pendingPlay is consumed once. A playlist loaded with autoPlay = false starts
                    // at its stored pendingIndex, or with playNext(false) when no index is pending
                    // (-1).
                    if (activity.pendingPlay) {
                        activity.pendingPlay = false
                        val pendingIndex = AudioPlayerManager.pendingIndex
                        if (pendingIndex >= 0) {
                            AudioPlayerManager.playAt(pendingIndex)
                        } else {
                            AudioPlayerManager.playNext(false)
                        }
                    } else {
                        AudioPlayerManager.resume()
                    }
                }
                AppUtils.logEventWithBuilder("vp_5_2_musicplayer_func_play", SettingEventLogger(isPlaying, 8))
            }

            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                AppUtils.logEventWithBuilder("vp_5_8_musicplayer_toolkit_quickbar", ActionFunction(10))
                activity.showQuickbarPanel()
            }

            3 -> {
                AppUtils.logEventWithBuilder("vp_5_8_musicplayer_toolkit_quickbar", ActionFunction(11))
                // beforeShowDialog runs first, and both callbacks are set before the dialog is
                // shown under the "AudioSettingDialog" tag. The instance is then kept in
                // settingDialog.
                activity.beforeShowDialog()
                val volumeDialog = VolumeToolkitDialog().apply {
                    onDismissCallback = ClearActivityFieldAction(this@ActivityClickListener.activity, 0)
                    dismissTask = EqualizerConsentCallbacks(activity)
                }
                ActivityUtils.showDialog(
                    volumeDialog,
                    activity.supportFragmentManager,
                    "AudioSettingDialog"
                )
                activity.settingDialog = volumeDialog
            }

            4 -> {
                AppUtils.logEventWithBuilder("vp_5_8_musicplayer_toolkit_quickbar", ActionFunction(9))
                activity.showQuickbarTools()
            }

            else -> {
                activity.onExtraButtonClick()
            }
        }
    }
}
