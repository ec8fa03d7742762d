/*
 * Reacts to audio focus changes for one of two player screens, chosen by action: 0 drives
 * NetworkStreamActivity's videoView, and any other value drives VidmaVideoActivity's gestureVideo.
 * Both branches keep the same rule. On transient or permanent focus loss, a playing video is
 * paused through the screen's pause call with true. On regained focus, playback restarts only if
 * the screen's paused flag is set. A destroyed screen is ignored.
 */
package app.player.ui2

import android.media.AudioManager
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class AudioFocusListener(
    private val owner: PipActivityBase,
    private val action: Int
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(change: Int) {
        when (action) {
            0 -> {
                val activity = owner as NetworkStreamActivity
                if (activity.destroyed) return
                val isPlaying = activity.binding.videoView.isPlaying()
                // -2 and -1 are the platform's transient and permanent focus loss values, and 1 is
                // gain; any other change value leaves playback as it is.
                if (change != -2) {
                    if (change != -1) {
                        if (change == 1 && activity.pausedManually) {
                            activity.playVideo("not set")
                        }
                    } else if (isPlaying) {
                        activity.pauseVideo(true)
                    }
                } else if (isPlaying) {
                    activity.pauseVideo(true)
                }
            }
            else -> {
                val activity = owner as VidmaVideoActivity
                if (activity.destroyed) return
                val isPlaying = activity.binding.gestureVideo.isPlaying()
                if (change != -2) {
                    if (change != -1) {
                        if (change == 1 && activity.pausedByUser) {
                            activity.startPlayback("not set")
                        }
                    } else if (isPlaying) {
                        activity.pausePlayer(true)
                    }
                } else if (isPlaying) {
                    activity.pausePlayer(true)
                }
            }
        }
    }
}
