/*
 * Reads one snapshot of the stored preferences and copies the playback switches onto the
 * activity's view model and its autoPipPrompted flag.
 */
package app.player.ui2

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import kotlinx.coroutines.flow.firstOrNull
import app.prefs.PreferenceKeys
import app.prefs.dataStore

suspend fun loadPlayerSettings(activity: VidmaVideoActivity) {
    val dataStore = activity.dataStore
    // firstOrNull takes only the first emission, so later preference changes are not seen here;
    // null means the flow ended without a value.
    val preferencesSnapshot = dataStore.data.firstOrNull()
    
    // A missing snapshot or unset key keeps remember-position and continue-playback on, while auto
    // PiP defaults to off.
    val rememberPosition = preferencesSnapshot?.get(PreferenceKeys.rememberPositionKey.value) ?: true
    
    var continuePlayback = true
    if (preferencesSnapshot != null) {
        val result = preferencesSnapshot[PreferenceKeys.continuePlaybackKey.value]
        if (result != null) {
            continuePlayback = result
        }
    }
    
    val targetActivity = activity
    targetActivity.getViewModel().rememberPosition = rememberPosition
    // Called after the field is set, so it receives the value just stored rather than the previous
    // one.
    VidmaVideoActivity.updateSubtitleVisibility(targetActivity, targetActivity.getViewModel().rememberPosition)
    targetActivity.getViewModel().continuePlayback = continuePlayback
    // The settings' "background_play" switch: leaving the player does not pause it (off unless set).
    targetActivity.getViewModel().isPaused = preferencesSnapshot?.get(PreferenceKeys.storedValue12.value) ?: false
    
    val autoPipPref = preferencesSnapshot?.get(PreferenceKeys.autoPipKey.value)
    val isAutoPipEnabled = autoPipPref != null && autoPipPref
    
    targetActivity.autoPipPrompted = isAutoPipEnabled
}
