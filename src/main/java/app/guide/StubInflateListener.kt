package app.guide

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import app.player.ui2.ToggleClickListener
import app.ui.binding.RatingAnimationBinding
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

/**
 * Inflate listener of the video player's gesture-guide stub (kind 1, VidmaVideoActivity): binds
 * the guide, shows its first step, and sends taps on it to ToggleClickListener, which steps the
 * guide on until it ends and the stub is hidden.
 */
class StubInflateListener(private val kind: Int, private val activity: VidmaVideoActivity) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        val guide = DataBindingUtil.bind<RatingAnimationBinding>(inflated) ?: return
        VidmaVideoActivity.showGestureGuide(activity, guide, 0)
        inflated.setOnClickListener(ToggleClickListener(activity, stub, guide, 0))
    }
}
