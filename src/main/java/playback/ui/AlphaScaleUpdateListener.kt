/*
 * On every animation frame, sets the alpha and both scales of the icon and label to the animated
 * value. The first frame at or above 1.0 sets the shared flag and hides the target view, and the
 * flag stops this from running again.
 */
package playback.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import android.util.Log
import logging.AppLog

class AlphaScaleUpdateListener(
    private val icon: ImageView,
    private val label: TextView,
    private val state: Ref.BooleanRef,
    private val target: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(va: ValueAnimator) {
        // The cast assumes a float-valued animator; any other value type throws
        // ClassCastException.
        val v = va.animatedValue as Float
        if (AppLog.isLoggable(Log.VERBOSE)) Log.v("DownloadVideoButton", "animate value: $v")
        fun applyAlpha(view: View) {
            view.alpha = v
            view.scaleX = v
            view.scaleY = v
        }
        applyAlpha(icon)
        applyAlpha(label)
        if (!state.element && v >= 1.0f) {
            if (AppLog.isLoggable(Log.VERBOSE)) Log.v("DownloadVideoButton", "animate end")
            state.element = true
            target.visibility = View.GONE
        }
    }
}
