/*
 * Reads one DataStore snapshot and copies two stored flags into runtime state: control visibility
 * goes to the view model and auto-PiP goes to the activity.
 */
package app.player.ui2

import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import kotlinx.coroutines.flow.firstOrNull
import app.prefs.PreferenceKeys
import app.prefs.dataStore

class LoadPlaybackSettingsTask(
    private val activity: NetworkStreamActivity
) {
    suspend fun invokeSuspend() {
        val prefs = activity.dataStore.data.firstOrNull()
        // Read without using the result
        prefs?.get(PreferenceKeys.playbackFlagKey.value)
        // If there is no snapshot or no key, controls are shown by default; auto-PiP defaults to
        // off.
        val showControls = prefs?.get(PreferenceKeys.showControlsKey.value) ?: true
        activity.getViewModel()
        activity.getViewModel().showControls = showControls
        val autoPip = prefs?.get(PreferenceKeys.autoPipKey.value) ?: false
        activity.autoPipShown = autoPip
    }
}
