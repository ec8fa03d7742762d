/*
 * Sets a bitmap loaded by Glide as a center-cropped background on one of two activity screens,
 * with kind choosing the screen.
 */
package app.home.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.media2.BaseActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity

class BitmapBackgroundTarget(
    private val target: BaseActivity,
    private val kind: Int,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A kind of 0 casts target to HomeActivity and fills unitDataName, and any other value
        // casts it to VidmaAudioActivity and fills gestureLayout. The cast sits outside
        // runCatching, so the caller must pair kind with the matching activity type.
        when (kind) {
            0 -> {
                val activity = target as HomeActivity
                // runCatching swallows any failure from the binding access or the assignment, so
                // the view keeps its old background.
                runCatching {
                    activity.binding.unitDataName.background =
                        CenterCropDrawable(resource)
                }
            }

            else -> {
                val activity = target as VidmaAudioActivity
                runCatching {
                    activity.binding.gestureLayout.background =
                        CenterCropDrawable(resource)
                }
            }
        }
    }

    /**
     * Nothing is reset here, so the drawable set in onResourceReady stays on the view after Glide
     * clears the request.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
