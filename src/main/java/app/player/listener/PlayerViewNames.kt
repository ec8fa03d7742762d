package app.player.listener

import app.ui.binding.PlayerControlBinding
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView

// The video player's view as these callbacks name it: PlayerControlBinding's video view, which is
// ready for the equalizer once its audio session has one attached.

internal val PlayerControlBinding.playerView: GestureControlVideoView
    get() = videoView

internal fun GestureControlVideoView.isEqualizerReady(): Boolean = equalizer != null
