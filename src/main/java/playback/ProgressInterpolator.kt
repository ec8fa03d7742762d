package playback

import android.view.animation.Interpolator

/**
 * Ease-out for the download button's fade to its found look: fast at first, slowing to the end.
 */
class ProgressInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
