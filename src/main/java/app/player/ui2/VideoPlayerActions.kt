/*
 * Each action code, fixed at construction, selects one VidmaVideoActivity handler. The argument is
 * cast per code: Boolean for 9, Float for 15 and 16, nullable SubtitleBean for 17, and View for
 * every other code. Several codes share behaviour: 4 and 5 enter PiP, 10 and 11 take a screenshot,
 * and 15 and 16 set the speed. Branches that open a dialog or panel first call dismissDialogs, so
 * only one is shown at a time.
 */
package app.player.ui2

import android.util.Log
import android.view.View
import app.data.SubtitleBean
import app.activity.ActivityUtils
import app.subtitle.ToolkitDialogFragment
import app.util3.AppHelpers
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import kotlin.jvm.internal.Ref

class VideoPlayerActions(
    private val activity: VidmaVideoActivity,
    private val action: Int,
) : (Any?) -> Unit {
    @Override
    override fun invoke(obj: Any?) {
        // Any code not listed, including 19 and above, opens the speed settings.
        when (action) {
            0 -> {
                val itView = obj as View
                activity.showAudioSettings(true)
            }
            1 -> {
                val thisIt = obj as View
                activity.showSubtitleDialog(true)
            }
            2 -> {
                val itFrame = obj as View
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_2_9_videoplayer_toolkit_quickbar", EventBundleBuilder(10))
                activity.dismissDialogs()
                val settingDialog = ToolkitDialogFragment()
                // Both listeners are set before the dialog is stored and shown, so they are in
                // place by the first possible dismissal.
                settingDialog.dismissListener = activity.statusCallback
                settingDialog.onDismissCallback = VidmaActivityAction(activity, 3)
                // The dialog is stored before refreshSettings runs, so that call sees it. The let
                // then shows whatever settingsDialog holds after the refresh, and shows nothing if
                // it is null.
                activity.settingsDialog = settingDialog
                activity.refreshSettings(true)
                activity.settingsDialog?.let { dialog ->
                    val fm = activity.supportFragmentManager
                    ActivityUtils.showDialog(dialog, fm, "VideoSettingDialog")
                }
            }
            3 -> {
                val removePip = obj as View
                activity.dismissDialogs()
                activity.setControlsVisible(true)
                // Code 3 uses the inline settings panel instead of the dialog that code 2 opens.
                activity.binding.settingLayout.showSettingPanel(activity.statusCallback)
                activity.refreshSettings(true)
            }
            4 -> {
                obj as View
                activity.enterPip(true)
            }
            5 -> {
                obj as View
                activity.enterPip(true)
            }
            6 -> {
                val itView = obj as View
                activity.showSubtitleSettings(true)
            }
            7 -> {
                val thisClick = obj as View
                activity.showPlaylist(true)
            }
            8 -> {
                val itOrientation = obj as View
                var orientation = activity.viewModel.requestedOrientation
                // -1 on the view model means no orientation has been requested, so the current
                // configuration orientation is used.
                if (orientation == -1) {
                    orientation = activity.resources.configuration.orientation
                }
                // 1 = portrait, 2 = landscape, 0 = anything else
                val currentOrientation = when (orientation) {
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                // Traced: portrait (1) maps to 11, landscape (2) maps to 12, and anything else
                // maps to 2. The logged value is the current orientation, not the target.
                val targetOrientation = when (currentOrientation) {
                    1 -> 11
                    2 -> 12
                    else -> 2
                }
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_switch_screen", ) { putInt("orientation", currentOrientation) }
                activity.requestedOrientation = targetOrientation
                activity.scheduleHideControls()
            }
            9 -> {
                val resultTable = obj as Boolean
                if (AppHelpers.isLoggable(Log.VERBOSE)) {
                    Log.v("VidmaVideoActivity", "showHomeAd")
                }
                // Only stores the Boolean as pausedByUser; the log line is verbose-only.
                activity.pausedByUser = resultTable
            }
            10 -> {
                val shareValue1 = obj as View
                activity.takeScreenshot(true)
            }
            11 -> {
                val t1 = obj as View
                activity.takeScreenshot(true)
            }
            12 -> {
                val p = obj as View
                activity.playPrevious()
                activity.scheduleHideControls()
            }
            13 -> {
                val tRing = obj as View
                activity.playNext()
                activity.scheduleHideControls()
            }
            14 -> {
                val v = obj as View
                val binding = activity.binding
                val viewModel = activity.viewModel
                // cycle to the next aspect ratio mode
                viewModel.aspectRatioIndex = (viewModel.aspectRatioIndex + 1) % viewModel.aspectRatioModes.size
                val aspectRatio = viewModel.aspectRatioModes[viewModel.aspectRatioIndex]
                binding.gestureVideo.setAspectRatio(aspectRatio)
                activity.scheduleHideControls()
                val ccycleTime = ""
                // Both tables map the same mode in the same way; each result is passed to
                // showOverlayText. Unknown modes yield empty text.
                val currentName = when (activity.viewModel.aspectRatioModes[activity.viewModel.aspectRatioIndex]) {
                    4 -> "16:9"
                    5 -> "4:3"
                    6 -> v.context.getString(R.string.stretch)
                    0 -> v.context.getString(R.string.fit_screen)
                    1 -> v.context.getString(R.string.crop)
                    2 -> "WRAP CONTENT"
                    else -> ccycleTime
                }
                val id = when (activity.viewModel.aspectRatioModes[activity.viewModel.aspectRatioIndex]) {
                    4 -> "16:9"
                    5 -> "4:3"
                    6 -> v.context.getString(R.string.stretch)
                    0 -> v.context.getString(R.string.fit_screen)
                    1 -> v.context.getString(R.string.crop)
                    2 -> "WRAP CONTENT"
                    else -> ccycleTime
                }
                VidmaVideoActivity.showOverlayText(activity, id, currentName)
                val key = Ref.ObjectRef<String>()
                key.element = "fit_to_screen"
                // Unlike the overlay text, the logged ratio uses fixed names for stretch, fit and
                // crop instead of localized strings.
                key.element = when (activity.viewModel.aspectRatioModes[activity.viewModel.aspectRatioIndex]) {
                    4 -> "16:9"
                    5 -> "4:3"
                    6 -> "stretch_to_screen"
                    0 -> "fit_to_screen"
                    1 -> "crop"
                    2 -> "WRAP CONTENT"
                    else -> ccycleTime
                }
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_ration", ) { putString("ratio", key.element) }
            }
            15 -> {
                val speedValue = obj as Float
                activity.binding.gestureVideo.setSpeed(speedValue)
            }
            16 -> {
                val pattern = obj as Float
                activity.binding.gestureVideo.setSpeed(pattern)
            }
            17 -> {
                val bean = obj as SubtitleBean?

                if (bean != null) {
                    // The download path is shown as a message before the subtitle is loaded.
                    activity.showMessage(bean.downloadPath)
                    activity.loadSubtitle(bean)
                }
            }
            18 -> {
                val vButtonSpeed = obj as View
                activity.showSpeedDialog(true)
            }
            else -> {
                val vButton3 = obj as View
                activity.showSpeedSettings(true)
            }
        }
    }
}
