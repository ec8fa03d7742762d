package app.player.ui2

import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import kotlinx.coroutines.CoroutineScope

/**
 * setupMediaSource as a launch block, for callers that start it in a scope:
 * `scope.launch(block = MediaSourceSetupCoroutine(view, null))` (the second slot is unused).
 */
class MediaSourceSetupCoroutine(private val view: GestureControlVideoView, unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        setupMediaSource(view)
    }
}
