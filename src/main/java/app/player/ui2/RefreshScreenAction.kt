package app.player.ui2

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The toolkit's subtitle item on the video player: in landscape the subtitle settings open in the
 * side panel, in portrait as the bottom sheet (as the equalizer, audio and video items do).
 */
fun RefreshScreenAction(
    activity: VidmaVideoActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    if (activity.viewModel.isLandscape(activity)) {
        activity.showSubtitleSettings(false)
    } else {
        activity.showSubtitleDialog(false)
    }
}
