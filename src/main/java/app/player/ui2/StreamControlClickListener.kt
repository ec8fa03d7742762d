/*
 * Handles clicks on NetworkStreamActivity's player controls through one listener class, with the
 * behaviour picked by the action code fixed at construction. Codes 0 and 1 open the equalizer,
 * either as a dialog or inside the setting layout. Code 2 toggles playback, 3 flips the
 * orientation and 4 goes back. Code 6 shows or hides the controls, 7 to 9 toggle the lock, and any
 * other code cycles the aspect ratio.
 */
package app.player.ui2

import android.content.pm.ActivityInfo
import android.view.View
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import app.subtitle.EqualizerDialogFragment
import app.activity.ActivityUtils

class StreamControlClickListener(
    private val activity: NetworkStreamActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val targetActivity = activity
        when (action) {
            0 -> {
                targetActivity.dismissDialogs()
                val equalizerPresets = targetActivity.binding.videoView.getEqualizerPresets()
                // With no presets from the videoView the click does nothing, and resetEqualizer
                // stays set for the next attempt.
                if (equalizerPresets != null) {
                    val dialog = EqualizerDialogFragment()
                    // Action 2 of NetworkStreamAction clears permissionDialog on dismiss, the same
                    // field this branch fills below.
                    dialog.onDismissCallback = NetworkStreamAction(targetActivity, 2)
                    dialog.updateEqualizer(equalizerPresets, targetActivity.resetEqualizer, true)
                    // resetEqualizer is consumed once: only the first equalizer shown after it was
                    // set gets the reset request.
                    targetActivity.resetEqualizer = false
                    dialog.viewModel = targetActivity.equalizerListener
                    ActivityUtils.showDialog(dialog, targetActivity.supportFragmentManager, "EqualizerSettingDialog")
                    targetActivity.permissionDialog = dialog
                }
            }
            1 -> {
                targetActivity.dismissDialogs()
                targetActivity.setUiVisible(true)
                val equalizerPresets = targetActivity.binding.videoView.getEqualizerPresets()
                if (equalizerPresets != null) {
                    val resetEqualizer = targetActivity.resetEqualizer
                    val layout = targetActivity.binding.settingLayout
                    val listener = targetActivity.equalizerListener
                    layout.hideSettings()
                    // resetEqualizer is captured in a local before it is cleared on the next line,
                    // so the deferred showEqualizer, which runs after hideSettings, still gets the
                    // click-time value.
                    layout.post { layout.showEqualizer(equalizerPresets, resetEqualizer, listener) }
                    targetActivity.resetEqualizer = false
                }
            }
            2 -> {
                targetActivity.togglePlayPause()
                targetActivity.scheduleHideControls()
            }
            3 -> {
                var orientation = targetActivity.viewModel.pendingOrientation
                if (orientation == -1) {
                    orientation = targetActivity.resources.configuration.orientation
                }
                val currentOrientation = when (orientation) {
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                // The platform reports 1 for portrait and 2 for landscape. A portrait screen (1)
                // requests USER_LANDSCAPE, a landscape one (2) requests USER_PORTRAIT, and any
                // other value becomes 0 and requests USER.
                val requestedOrientation = when (currentOrientation) {
                    1 -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    2 -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    else -> ActivityInfo.SCREEN_ORIENTATION_USER
                }
                // The logged orientation is the one before the switch, not the one being
                // requested.
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_switch_screen", ) { putInt("orientation", currentOrientation) }
                targetActivity.setRequestedOrientation(requestedOrientation)
                targetActivity.scheduleHideControls()
            }
            4 -> {
                targetActivity.onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                targetActivity.scheduleHideControls()
            }
            6 -> {
                // Taps do nothing while isPipEnabled is false; otherwise queued 1002 messages are
                // cleared before the controls' visibility is flipped.
                if (targetActivity.isPipEnabled) {
                    targetActivity.uiHandler.removeMessages(1002)
                    targetActivity.setUiVisible(!targetActivity.controlsShown)
                }
            }
            7 -> {
                targetActivity.toggleLock()
            }
            8 -> {
                targetActivity.toggleLock()
            }
            9 -> {
                targetActivity.toggleLock()
            }
            else -> {
                val binding = targetActivity.binding
                val viewModel = targetActivity.viewModel
                // Advances the index with wrap-around; for example, with 5 modes, index 4 goes to
                // 0. The mode value stored at that index, not the index itself, is passed to
                // setAspectRatio.
                viewModel.aspectRatioIndex = (viewModel.aspectRatioIndex + 1) % viewModel.aspectRatioModes.size
                val currentSelection = viewModel.aspectRatioModes[viewModel.aspectRatioIndex]
                binding.videoView.setAspectRatio(currentSelection)
                targetActivity.scheduleHideControls()
                val displayMode = targetActivity.viewModel.aspectRatioModes[targetActivity.viewModel.aspectRatioIndex]
                val context = view.context
                // Mode 3 and any value outside 0 to 6 give an empty label.
                val displayName = when (displayMode) {
                    0 -> context.getString(R.string.label_aspect_fit)
                    1 -> context.getString(R.string.label_aspect_fill)
                    2 -> "WRAP CONTENT"
                    4 -> "16:9"
                    5 -> "4:3"
                    6 -> context.getString(R.string.label_aspect_zoom)
                    else -> ""
                }
                val upcomingMode = targetActivity.viewModel.aspectRatioModes[targetActivity.viewModel.aspectRatioIndex]
                val upcomingContext = view.context
                val nextDisplayName = when (upcomingMode) {
                    0 -> upcomingContext.getString(R.string.label_aspect_fit)
                    1 -> upcomingContext.getString(R.string.label_aspect_fill)
                    2 -> "WRAP CONTENT"
                    4 -> "16:9"
                    5 -> "4:3"
                    6 -> upcomingContext.getString(R.string.label_aspect_zoom)
                    else -> ""
                }
                NetworkStreamActivity.showSeekOverlay(targetActivity, displayName, nextDisplayName)
                targetActivity.viewModel
            }
        }
    }
}
