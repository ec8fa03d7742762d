/*
 * On the first run, this marks the gesture guide as shown in DataStore, inflates the guide, keeps
 * the controls visible and pauses playback; on later runs it only sets hasRestored.
 */
package app.player.ui2

import android.view.View
import app.guide.StubInflateListener
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.prefs.putBoolean
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class VideoActivityInitCoroutine(val activity: VidmaVideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching swallows any exception, so a failure before the last step leaves hasRestored
        // unset and is not rethrown.
        runCatching {
            // Takes the first emitted preferences; an empty flow or a missing key counts as the
            // guide not yet shown.
            val preferences = activity.dataStore.data.firstOrNull()
            val guideShown = preferences?.get(PreferenceKeys.gestureGuideShown) ?: false
            if (!guideShown) {
                activity.hideTopBanner()
                activity.setControlsVisible(true)
                activity.putBoolean(PreferenceKeys.gestureGuideShown, true)
                activity.guideVisible = true
                // Inflation is skipped if the stub is already inflated.
                if (!activity.binding.gestureGuideStub.isInflated) {
                    val guideStub = activity.binding.gestureGuideStub
                    // The listener is set before inflate() so it receives the inflation callback.
                    guideStub.setOnInflateListener(StubInflateListener(1, activity))
                    guideStub.viewStub?.inflate()
                    activity.binding.gestureGuideStub.viewStub?.visibility = View.VISIBLE
                    activity.setControlsVisible(true)
                    activity.pausePlayer(false)
                }
            }
            activity.hasRestored = true
        }
    }
}
