/*
 * Moves media preparation off the caller's thread: it runs MediaPrepareCoroutine on the IO
 * dispatcher and suspends until that finishes, passing its three values through unchanged.
 */
package app.player.ui2

import app.player3.VideoPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerLaunchCoroutine(
    val layoutHelper: OrientationLayoutHelper,
    val player: VideoPlayerView,
    val seekPosition: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, MediaPrepareCoroutine(layoutHelper, player, seekPosition))
    }
}
