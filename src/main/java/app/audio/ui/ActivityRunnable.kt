/*
 * Runs one of two actions on VidmaAudioActivity, chosen by the code given at construction. Code 0
 * copies the player's current state into the screen, and any other code triggers the gesture
 * layout's handler when one is set.
 */
package app.audio.ui

import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity

class ActivityRunnable(private val activity: VidmaAudioActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // A missing state defaults to 0. Progress is applied only when present and, unlike
                // the progress callback, without a playback check.
                val state = AudioPlayerManager.playState.value ?: 0
                val currentItem = AudioPlayerManager.currentItem.value
                val progress = AudioPlayerManager.progress.value
                activity.updatePlayState(state)
                activity.updateCurrentItem(currentItem)
                progress?.let {
                    activity.updateProgress(it.first, it.second, false)
                }
            }

            else -> {
                activity.binding.gestureLayout.gestureHandler?.handle()
            }
        }
    }
}
