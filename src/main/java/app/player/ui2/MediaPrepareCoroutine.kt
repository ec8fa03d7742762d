/*
 * Suspending step that reads the player's format, codec MIME and duration; PlayerLaunchCoroutine
 * runs it on the IO dispatcher.
 */
package app.player.ui2

import app.player3.VideoPlayerView
import kotlinx.coroutines.CoroutineScope

class MediaPrepareCoroutine(
    val layoutHelper: OrientationLayoutHelper,
    val player: VideoPlayerView,
    val seekPosition: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        player.format
        player.getCodecMime()
        player.loadDuration()
    }
}
