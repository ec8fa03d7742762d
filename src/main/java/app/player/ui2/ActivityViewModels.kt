package app.player.ui2

import android.app.Activity
import app.ui.binding.PlayerControlBinding
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

// The players' view models and views under the names the player's tasks and listeners use:
// getViewModel() for the activity's viewModel, the layout's insets pass on the view model, and
// gestureVideo for PlayerControlBinding's video view.

internal fun VidmaVideoActivity.getViewModel(): PreviewPlayerViewModel = viewModel

internal fun NetworkStreamActivity.getViewModel(): OrientationLayoutHelper = viewModel

internal fun PreviewPlayerViewModel.applyInsetsToLayout(activity: Activity, binding: PlayerControlBinding) =
    PreviewPlayerViewModel.applyInsetsToLayout(activity, binding)

internal val PlayerControlBinding.gestureVideo: GestureControlVideoView
    get() = videoView
