package listeners

import android.animation.ValueAnimator
import android.view.View

/**
 * Sets [view]'s alpha to the animator's value (a Float animator; kind names the caller).
 */
class ViewAlphaListener(val kind: Int, val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }
}
