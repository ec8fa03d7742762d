package util

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Readies the player view for the hold-to-speed-up gesture (SpeedTwoXTask, NetworkSpeedTwoXTask):
 * the long press that starts 2x playback is confirmed with the view's long-press haptic feedback,
 * after the "Speed 2.0X" label is shown and before the speed changes.
 */
fun View.prepareView() {
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}
