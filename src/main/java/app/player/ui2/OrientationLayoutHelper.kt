/*
 * Holds player-screen flags and places the settings panel's controls clear of the system bars for
 * the current display rotation. applyOrientationLayout reads the status-bar and navigation-bar
 * sizes and picks top padding plus left, right and bottom margins for each rotation. It then
 * applies them and toggles the portrait or landscape time labels and button rows. Label visibility
 * reflects isSeeking only as it stands at the moment of the call.
 */
package app.player.ui2

import android.app.Activity
import android.view.View
import units.DensityUtils
import app.ads3.ViewMarginHelper
import app.util3.ScreenUtils as ClickExtensions
import app.ui.binding.SettingsPanelBinding

class OrientationLayoutHelper : PlayerViewModel() {
    var controlsVisible = true
    /**
     * While true, applyOrientationLayout hides every time label, in both portrait and landscape.
     */
    var isSeeking = false

    /** The stream player's "show controls" setting, read by LoadPlaybackSettingsTask. */
    var showControls = true

    /** A live stream (the screen opened with a stream URL): no seeking, speed or extra settings. */
    var isStreamMode = false

    /** True until the stream player's equalizer has been opened once (it then opens collapsed). */
    var resetEqualizer = true

    fun applyOrientationLayout(context: Activity, binding: SettingsPanelBinding) {
        val resources = context.resources
        // These start as the status-bar and navigation-bar sizes; the rotation branches below may
        // move them to other edges.
        var topPadding = ClickExtensions.statusBarHeight(resources)
        var rightMargin = ClickExtensions.navigationBarHeight(context)
        val isLargeScreen = ClickExtensions.isLargeScreen(context)
        val size12 = DensityUtils.dpToPx(12.0f)
        val rotation = context.windowManager.defaultDisplay.rotation
        val bottomMargin: Int
        var leftMargin: Int
        // Rotation 0 is natural portrait, and large screens take this branch at any rotation: the
        // navigation bar stays at the bottom and both sides get 12 dp.
        if (isLargeScreen || rotation == 0) {
            bottomMargin = rightMargin
            leftMargin = size12
            rightMargin = leftMargin
        } else if (rotation == 1) {
            // Rotation 1 (90 degrees): with a display cutout the left margin takes the status-bar
            // height to clear it, otherwise 12 dp, and the right margin keeps the navigation-bar
            // size. For example, with a 126 px nav bar and no cutout: left = 12 dp, right = 126
            // px, bottom = 0.
            leftMargin = if (PlayerViewModel.hasDisplayCutout(context.window)) topPadding else size12
            bottomMargin = 0
        } else if (rotation != 2) {
            if (rotation != 3) {
                // unknown rotation
                topPadding = -100
                leftMargin = -100
                rightMargin = -100
                bottomMargin = -100
            } else {
                // Rotation 3 mirrors rotation 1: the navigation-bar size moves to the left margin
                // and the cutout margin moves to the right.
                val cutoutMargin = if (PlayerViewModel.hasDisplayCutout(context.window)) topPadding else size12
                bottomMargin = 0
                leftMargin = rightMargin
                rightMargin = cutoutMargin
            }
        } else {
            // upside-down portrait: the system bars swap places
            bottomMargin = topPadding
            topPadding = rightMargin
            leftMargin = size12
            rightMargin = leftMargin
        }
        val isLandscape = rotation == 1 || rotation == 3
        // A zero side margin, such as from a navigation bar of size 0, falls back to 12 dp so the
        // controls do not sit at the screen edge.
        if (rightMargin == 0) {
            rightMargin = size12
        }
        if (leftMargin == 0) {
            leftMargin = size12
        }
        ViewMarginHelper.setMargins(binding.ivScale, right = rightMargin)
        ViewMarginHelper.setMargins(binding.ivLock, right = rightMargin)
        ViewMarginHelper.setMargins(binding.ivOrientation, left = leftMargin)
        val topBar = binding.topBar
        topBar.setPadding(topBar.paddingLeft, topPadding, topBar.paddingRight, topBar.paddingBottom)
        ViewMarginHelper.setMargins(binding.hBtnList, right = rightMargin)
        ViewMarginHelper.setMargins(binding.ivBack, left = leftMargin)
        ViewMarginHelper.setMargins(binding.videoSeek, left = leftMargin, right = rightMargin)
        val videoControlContainer = binding.videoControlContainer
        ViewMarginHelper.setMargins(videoControlContainer, bottom = bottomMargin)
        // Landscape shows the landscape time labels and portrait shows the others; both sets are
        // hidden while seeking.
        binding.leftTimeLandscape.visibility = if (isLandscape && !isSeeking) View.VISIBLE else View.GONE
        binding.rightTimeLandscape.visibility = if (isLandscape && !isSeeking) View.VISIBLE else View.GONE
        binding.rightTime.visibility = if (!isLandscape && !isSeeking) View.VISIBLE else View.GONE
        binding.leftTime.visibility = if (!isLandscape && !isSeeking) View.VISIBLE else View.GONE
        binding.hBtnList.visibility = if (isLandscape) View.VISIBLE else View.GONE
        // The vertical button row appears only in portrait, and only when the control container is
        // already visible, so it follows the container's state at call time.
        binding.vBtnList.visibility =
            if (isLandscape || videoControlContainer.visibility != View.VISIBLE) View.GONE else View.VISIBLE
    }
}
