package app.player

import android.media.AudioManager
import android.os.Bundle
import app.audio.ui.AudioPlayerManager

/**
 * One-argument actions of the music player, picked by kind:
 * 4 follows the audio focus (a loss pauses the music, a regain resumes what the loss paused);
 * 5 follows the sleep timer (when its remaining time reaches 0 the music is paused as by the user);
 * 9, 10 and 11 fill the event bundle of the player's quick-bar buttons (tools, panel, volume).
 */
class ActionFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            4 -> when (value as Int?) {
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    if (AudioPlayerManager.isPlaying()) {
                        AudioPlayerManager.pause(false)
                        pausedByFocus = true
                    }
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (pausedByFocus && !AudioPlayerManager.userPaused) {
                        AudioPlayerManager.resume()
                    }
                    pausedByFocus = false
                }
            }
            5 -> if (value == 0L && AudioPlayerManager.isPlaying()) {
                AudioPlayerManager.pause(true)
            }
            9 -> (value as Bundle).putString("type", "tools")
            10 -> (value as Bundle).putString("type", "panel")
            11 -> (value as Bundle).putString("type", "volume")
        }
        return Unit
    }

    companion object {
        /** The music was paused by a focus loss, not by the user. */
        @JvmStatic
        var pausedByFocus = false
    }
}
