/*
 * Formats millisecond values as clock text, and offers a helper that animates an image view's
 * rotation around a given point.
 */
package app.audio.ui

import android.animation.ObjectAnimator
import android.graphics.PointF
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModel
import java.util.Formatter
import java.util.Locale

/**
 * Translates milliseconds into formatted time. All calls to [formatTime] should use the same
 * thread, otherwise the method would not be thread safe.
 */
class TimeFormatter : ViewModel() {
    var stringBuilder: StringBuilder? = null
    var formatter: Formatter? = null

    fun formatTime(previewTime: Long): String {
        // The builder and formatter are created once and reused. setLength(0) before each format
        // keeps earlier output out of the result.
        if (stringBuilder == null) {
            stringBuilder = StringBuilder()
            formatter = Formatter(
                stringBuilder,
                Locale.getDefault()
            )
        }
        // Sub-second parts are truncated. Example: 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5
        // s, or "1:02:05". 65,000 ms has no hours and gives "01:05".
        val timeInS = previewTime / 1000
        val seconds = timeInS % 60
        val minutes = timeInS / 60 % 60
        val hours = timeInS / 3600
        stringBuilder?.setLength(0)
        val formatted = formatter?.let {
            if (hours > 0) {
                it.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                it.format("%02d:%02d", minutes, seconds).toString()
            }
        } ?: ""
        return formatted
    }

    companion object {
        @JvmStatic
        fun animateRotation(
            sb: TimeFormatter,
            view: AppCompatImageView,
            rotationAngle: Float,
            scalePoint: PointF
        ): ObjectAnimator {
            // Rotates from the view's current angle to rotationAngle over 500 ms around
            // scalePoint. The pivot is set before start, and the started animator is returned to
            // the caller.
            val iconAnim = ObjectAnimator.ofFloat(
                view,
                "rotation",
                view.rotation,
                rotationAngle
            )
            view.pivotY = scalePoint.y
            view.pivotX = scalePoint.x
            iconAnim.duration = 500
            iconAnim.start()

            return iconAnim
        }
    }
}
