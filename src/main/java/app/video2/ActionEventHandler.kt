/*
 * Runs one fixed callback per instance, picked by caseIndex. Most branches take a Bundle and write
 * a "type" string into it, sometimes with an "entrance" or "from" key. Three branches do something
 * else. Case 2 stores a nullable Boolean in AppLifecycle.lifecycle. Case 4 pauses or resumes
 * AudioPlayerManager in response to audio focus changes. Case 5 pauses playback when it is handed
 * a zero Long. The instance keeps no state between calls.
 */
package app.video2

import android.media.AudioManager
import android.os.Bundle
import app.prefs.AppLifecycle
import app.audio.ui.AudioPlayerManager

/**
 * caseIndex is fixed at construction, and invoke only reads it. Each instance therefore behaves as
 * a single callback, and callers choose the behaviour by the index they pass.
 */
class ActionEventHandler(val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // A null argument or one that isn't a Bundle makes this cast throw, and the same
                // holds for every Bundle branch.
                val type = p1 as Bundle
                type.putString("type", "fold")
            }
            1 -> {
                val type = p1 as Bundle
                type.putString("type", "page_allow")
                // Only this branch adds a key besides "type".
                type.putString("entrance", "home_video")
            }
            2 -> {
                // The cast is nullable, so a null argument is written to lifecycle.value rather
                // than rejected.
                val it = p1 as Boolean?
                AppLifecycle.lifecycle.value = it
            }
            3 -> {
                val type = p1 as Bundle
                type.putString("type", "previous")
            }
            4 -> {
                val focusChange = p1 as Int?
                val isMusicActive = AudioPlayerManager.isPlaying()
                // A null focus code falls through and changes nothing.
                if (focusChange != null) {
                    when (focusChange) {
                        AudioManager.AUDIOFOCUS_LOSS -> {
                            if (isMusicActive) {
                                // The pause passes byUser = true. The GAIN branch below resumes
                                // only when AudioPlayerManager.userPaused is set.
                                AudioPlayerManager.pause(byUser = true)
                            }
                        }

                        // A transient loss is handled the same way as a permanent loss.
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                            if (isMusicActive) {
                                AudioPlayerManager.pause(byUser = true)
                            }
                        }

                        // When ducking is allowed, playback is left running untouched.
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {

                        }

                        AudioManager.AUDIOFOCUS_GAIN -> {
                            // Example: a LOSS pauses playing music, so isPlaying() turns false. A
                            // later GAIN then resumes only if userPaused is true. If music is
                            // already playing, GAIN does nothing.
                            if (AudioPlayerManager.userPaused && !isMusicActive) {
                                AudioPlayerManager.resume()
                            }
                        }
                    }
                }
            }
            5 -> {
                // Only an exact 0 pauses, and it passes byUser = false. A null or any other value
                // is ignored.
                val it = p1 as Long?
                if (it == 0L) AudioPlayerManager.pause(byUser = false)
            }
            6 -> {
                val type = p1 as Bundle
                type.putString("type", "next")
            }
            7 -> {
                val type = p1 as Bundle
                // Cases 7 and 8 both write type "audio" and differ only in "from".
                type.putString("type", "audio")
                type.putString("from", "action_view")
            }
            8 -> {
                val type = p1 as Bundle
                type.putString("type", "audio")
                type.putString("from", "action_send")
            }
            9 -> {
                val type = p1 as Bundle
                type.putString("type", "timer")
            }
            10 -> {
                val type = p1 as Bundle
                type.putString("type", "equalizer")
            }
            11 -> {
                val type = p1 as Bundle
                type.putString("type", "more")
            }
            12 -> {
                val type = p1 as Bundle
                type.putString("type", "rewind")
            }
            13 -> {
                val type = p1 as Bundle
                type.putString("type", "forward")
            }
            14 -> {
                val type = p1 as Bundle
                type.putString("type", "add_song")
            }
            15 -> {
                val type = p1 as Bundle
                type.putString("type", "repeat")
            }
            16 -> {
               val type = p1 as Bundle
                type.putString("type", "reorder")
            }
            17 -> {
                val type = p1 as Bundle
                type.putString("type", "remove")
            }
            18 -> {
                val type = p1 as Bundle
                type.putString("type", "click")
            }
            19 -> {
                val type = p1 as Bundle
                type.putString("type", "shuffle")
            }
            // Several later indexes repeat earlier values. Index 20 writes what 15 does, 21
            // matches 9, 22 matches 10, and 27 matches 3.
            20 -> {
                val type = p1 as Bundle
                type.putString("type", "repeat")
            }
            21 -> {
                val type = p1 as Bundle
                type.putString("type", "timer")
            }
            22 -> {
                val type = p1 as Bundle
                type.putString("type", "equalizer")
            }
            23 -> {
                val type = p1 as Bundle
                type.putString("type", "loop")
            }
            24 -> {
                val type = p1 as Bundle
                type.putString("type", "bg_play")
            }
            25 -> {
                val type = p1 as Bundle
                type.putString("type", "playlist")
            }
            26 -> {
                val type = p1 as Bundle
                type.putString("type", "volume")
            }
            27 -> {
                val type = p1 as Bundle
                type.putString("type", "previous")
            }
            28 -> {
                val type = p1 as Bundle
                type.putString("type", "play")
            }
            else -> {
                // Every index not listed above, including negatives and anything past 28, lands
                // here and writes "next", the same as case 6.
                val type = p1 as Bundle
                type.putString("type", "next")
            }

        }
    }
}
