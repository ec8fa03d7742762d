/*
 * Click handler that bumps the activity's guide click count and then calls showGestureGuide with
 * the new count. It updates the guide stub's visibility with the negation of that call's result.
 */
package app.player.ui2

import android.view.View
import android.view.ViewStub
import app.ui.binding.RatingAnimationBinding
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class ToggleClickListener(
    val activity: VidmaVideoActivity,
    val stub: ViewStub?,
    val controlBinding: RatingAnimationBinding,
    val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Both branches run the same steps, so variant does not change what a click does.
        when (variant) {
            0 -> {
                // stub must be non-null here; if it is null, the click throws
                // NullPointerException.
                val guideStub = stub!!
                activity.guideClickCount++
                VidmaVideoActivity.updateGuideVisibility(
                    activity,
                    guideStub,
                    !VidmaVideoActivity.showGestureGuide(activity, controlBinding, activity.guideClickCount)
                )
            }
            else -> {
                val guideStub = stub!!
                activity.guideClickCount++
                VidmaVideoActivity.updateGuideVisibility(
                    activity,
                    guideStub,
                    !VidmaVideoActivity.showGestureGuide(activity, controlBinding, activity.guideClickCount)
                )
            }
        }
    }
}
