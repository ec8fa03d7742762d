package app.player.ui2

import app.ui.binding.PlayerControlBinding
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

// The players' view models and views under the names the player's tasks and listeners use:
// getViewModel() for the activity's viewModel and gestureVideo for PlayerControlBinding's video view.

internal fun VidmaVideoActivity.getViewModel(): PreviewPlayerViewModel = viewModel

internal fun NetworkStreamActivity.getViewModel(): OrientationLayoutHelper = viewModel

internal val PlayerControlBinding.gestureVideo: GestureControlVideoView
    get() = videoView

// The stream player's top bar (title, back button) as OrientationLayoutHelper names it.
internal val app.ui.binding.SettingsPanelBinding.topBar: android.view.View
    get() = titleLayout

// The gesture guide's stub in PlayerControlBinding, and the flag the init coroutine sets once it
// has run (the activity's stateRestored).
internal val PlayerControlBinding.gestureGuideStub: androidx.databinding.ViewStubProxy
    get() = controlStub
internal var VidmaVideoActivity.hasRestored: Boolean
    get() = stateRestored
    set(value) {
        stateRestored = value
    }

// The stream player's landscape settings panel under the local player's name for it.
internal val app.ui.binding.SettingsPanelBinding.settingLayout: com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout
    get() = landscapeSettings

// The player view is ready for a new item once it is prepared (in a playback state).
internal val GestureControlVideoView.playerReady: Boolean
    get() = isInPlaybackState()

// The stream player's equalizer callbacks: CallbackBridge drives the stream view's equalizer.
internal val NetworkStreamActivity.equalizerListener: app.player.tracks.EqualizerListener
    get() = app.download4.CallbackBridge(this)

// The item VideoObserver holds back until the player is ready (the activity's lastVideo).
internal var VidmaVideoActivity.dialog: app.media3.MediaInfo2?
    get() = lastVideo
    set(value) {
        lastVideo = value
    }

// The gesture guide's tap count and the stream player's first-equalizer flag, kept on the
// screens' view models.
internal var VidmaVideoActivity.guideClickCount: Int
    get() = viewModel.guideClickCount
    set(value) {
        viewModel.guideClickCount = value
    }
internal var NetworkStreamActivity.resetEqualizer: Boolean
    get() = viewModel.resetEqualizer
    set(value) {
        viewModel.resetEqualizer = value
    }
