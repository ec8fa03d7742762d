package app.player.ui2

import app.player3.VideoPlayerView

/**
 * Probe the player's media format/codec details and cache them on the view model.
 */
internal suspend fun ProbeFormatJob(
    viewModel: PreviewPlayerViewModel,
    player: VideoPlayerView,
    videoHeight: Int
) {
    viewModel.entrance = player.format
    // A missing codec mime is stored as an empty string, never null.
    viewModel.mediaSource = player.getCodecMime() ?: ""
    viewModel.videoHeight = videoHeight
    viewModel.mediaId = player.loadDuration()
    // Reporting happens only after every probed field is stored.
    viewModel.reportPlayerShown(false)
}
