/*
 * Routes taps on player and navigation controls to a single handler, with the action fixed at
 * construction choosing the behaviour. Actions 0 to 4 set GlobalConfig.selectedIndexLiveData, with
 * 2 and 3 mapped to indices 3 and 2. Other actions switch, pause, resume, reset or step playback
 * through AudioPlayerManager, open the audio player, or set playMode directly. Most of them log an
 * analytics event.
 */
package app.home.ui

import android.view.View
import app.audio.ui.AudioPlayerManager
import app.media2.GlobalConfig
import app.player.AudioPlayerControl
import app.settings.PlaylistBundleWriter
import app.settings.SettingEventLogger
import app.video2.ActionEventHandler
import com.bumptech.glide.AppUtils

class PlayerControlClickListener(val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> { GlobalConfig.selectedIndexLiveData.value = 0 }
            1 -> { GlobalConfig.selectedIndexLiveData.value = 1 }
            2 -> { GlobalConfig.selectedIndexLiveData.value = 3 }
            3 -> { GlobalConfig.selectedIndexLiveData.value = 2 }
            4 -> { GlobalConfig.selectedIndexLiveData.value = 4 }
            // Actions 5 and 9 do the same mode switch and differ only in the number logged with
            // the new mode.
            5 -> {
                val playMode = AudioPlayerManager.switchPlayMode()
                AppUtils.logEventWithBuilder("vp_5_4_music_repeat_tap",
                    PlaylistBundleWriter(playMode, 2)
                )
            }
            6 -> { AudioPlayerManager.reset() }
            7 -> {
                // isPlaying is read before the toggle, so the event records the state the tap
                // changed from.
                val isPlaying = AudioPlayerManager.isPlaying()
                if (isPlaying) {
                    AudioPlayerManager.pause(false)
                } else {
                    AudioPlayerManager.resume()
                }
                AppUtils.logEventWithBuilder("vp_5_2_musicplayer_func_play",
                    SettingEventLogger(isPlaying, 6)
                )
            }
            8 -> { AudioPlayerControl.openAudioPlayer(view.context, "audio_banner") }
            9 -> {
                val playMode = AudioPlayerManager.switchPlayMode()
                AppUtils.logEventWithBuilder("vp_5_4_music_repeat_tap",
                    PlaylistBundleWriter(playMode, 3)
                )
            }
            10 -> { /* Next */
                // With fewer than two tracks there is nothing to skip to, so the tap does nothing
                // and logs nothing.
                if (AudioPlayerManager.getPlaylist().size < 2) return
                AppUtils.logEventWithBuilder("vp_5_2_musicplayer_func_next",
                    ActionEventHandler(6)
                )
                AudioPlayerManager.playNext(true)
            }

            11 -> {
                // Previous
                if (AudioPlayerManager.getPlaylist().size < 2) {
                    return
                }
                AppUtils.logEventWithBuilder("vp_5_2_musicplayer_func_next",
                    ActionEventHandler(
                        3
                    )
                )
                // Modes 0 and 2 step back from the current track, mode 1 picks a random index, and
                // other modes keep 0. With five tracks and the current one at index 3, it plays 2.
                // At index 0, or when the current item is not in the list, the value drops below 0
                // and wraps to the last track, 4.
                var target = 0

                val playMode = AudioPlayerManager.playMode.value
                val currentItem = AudioPlayerManager.currentItem.value
                if (playMode == 0) {
                    if (currentItem != null) {
                        val index = AudioPlayerManager.getPlaylist().indexOf(currentItem)
                        target = index - 1
                    }
                } else if (playMode == 1) {
                    target = (Math.random() * AudioPlayerManager.getPlaylist().size).toInt()
                } else if (playMode == 2) {
                    if (currentItem != null) {
                        target = AudioPlayerManager.getPlaylist().indexOf(currentItem) - 1
                    }
                }

                if (target < 0 || target >= AudioPlayerManager.getPlaylist().size) {
                    target = AudioPlayerManager.getPlaylist().size - 1
                }
                AudioPlayerManager.playAt(target)
            }
            12 -> {
                AppUtils.logEventWithBuilder("vp_5_8_musicplayer_toolkit_tap",
                    ActionEventHandler(
                        23
                    )
                )
                // Actions 12, 13 and any other value set playMode to 0, 2 and 1 without calling
                // switchPlayMode.
                AudioPlayerManager.playMode.value = 0
            }
            13 -> {
                AppUtils.logEventWithBuilder("vp_5_8_musicplayer_toolkit_tap",
                    ActionEventHandler(
                        20
                    )
                )
                AudioPlayerManager.playMode.value = 2
            }
            else -> {
                AppUtils.logEventWithBuilder("vp_5_8_musicplayer_toolkit_tap",
                    ActionEventHandler(
                        19
                    )
                )
                AudioPlayerManager.playMode.value = 1
            }
        }
    }
}
