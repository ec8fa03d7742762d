/*
 * Runs ProbeFormatJob on the IO dispatcher and suspends the caller until it returns, keeping its
 * player reads off the calling thread.
 */
package app.player.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.player3.VideoPlayerView

/**
 * Launch of [ProbeFormatJob] on the IO dispatcher.
 */
internal suspend fun ProbeFormatLauncher(
    viewModel: PreviewPlayerViewModel,
    player: VideoPlayerView,
    videoHeight: Int
) {
    withContext(Dispatchers.IO) {
        ProbeFormatJob(viewModel, player, videoHeight)
    }
}
