/*
 * Plays a capture effect on the network stream screen. Any previous screenshot view is removed
 * first. The bitmap is then added as a full-size ImageView over the top panel, which fades out,
 * shrinks to 30% and drops by half the panel height over 500 ms. A runnable posted on the panel
 * with the same 500 ms delay follows the animation.
 */
package app.player.ui2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.widget.ImageView
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ContainerLayoutParams

class ScreenshotAnimationTask(
    private val bitmap: Bitmap,
    private val activity: NetworkStreamActivity
) {
    fun invokeSuspend() {
        activity.removeScreenshotView()
        val params = ContainerLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageBitmap(bitmap)
        // The view takes its id from the activity's instanceId.
        imageView.id = activity.instanceId
        activity.binding.topPanel.addView(imageView, params)
        val fadeAnim = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f)
        val scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.3f)
        val scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.3f)
        // The drop distance is read from the panel height when the task runs. For a 1000 px panel,
        // the image ends 500 px lower.
        val moveAnim = ObjectAnimator.ofFloat(
            imageView,
            "translationY",
            0f,
            (activity.binding.topPanel.height.toFloat() / 2)
        )

        val set = AnimatorSet().apply {
            // AnticipateInterpolator first moves values slightly backward. The image therefore
            // briefly swells past full size and lifts a little before it shrinks and drops.
            interpolator = AnticipateInterpolator()
            playTogether(fadeAnim, scaleXAnim, scaleYAnim, moveAnim)
            duration = 500
        }
        set.start()
        // The delay equals the animator duration, so the runnable is queued to fire about when the
        // animation ends.
        activity.binding.topPanel.postDelayed(
            NetworkStreamRunnable(activity, 1),
            500
        )
    }
}
