/*
 * Sends each frame of a ValueAnimator to one target, chosen by type. The target must be of the
 * class that type expects, or the cast throws ClassCastException. Every branch assumes
 * animatedValue is a Float.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import app.dispatch6.ChangeTarget
import app.download.ui2.DownloadTabController
import app.widget.BannerWrapper

class AnimatorUpdateDispatcher(
    val type: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val selectionObserver = target as SelectionObserver
                val animatedValue = animation.animatedValue as Float

                // Maps 0..1 to an alpha of 0..255; for example, 0.5 gives 127.5, which truncates
                // to 127.
                selectionObserver.overlay.alpha =
                    (255.0f * animatedValue).toInt()
                selectionObserver.overlayAlpha = animatedValue
            }
            1 -> {
                val view = target as View

                val value = animation.animatedValue as Float

                view.alpha = value
                // Scales from 0.7 at value 0 up to 1.0 at value 1; at 0.5 the scale is 0.85.
                view.scaleX =
                    0.3f * value + 0.7f
                view.scaleY =
                    0.3f * value + 0.7f
            }
            2 -> {
                val bannerWrapper = target as BannerWrapper
                val floatValue = animation.animatedValue as Float?

                bannerWrapper.progress = floatValue!!
                // Only dirtyRect is redrawn after progress changes.
                bannerWrapper.invalidate(bannerWrapper.dirtyRect)
            }
            3 -> {
                val changeTarget = target as ChangeTarget
                val animatedValue = animation.animatedValue as Float

                changeTarget.contentView.alpha = animatedValue
            }
            else -> {
                // Covers type 4 and any other unmatched type, sliding the tab indicator
                // horizontally by the animated value.
                val floatValue = animation.animatedValue as Float
                (target as DownloadTabController).binding.tabIndicator.translationX = floatValue
            }
        }
    }
}
