package playback.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import animation.AnimatorHolder
import app.view.walk.AdDispatcher
import app.view.walk.LifecycleCallbacks
import app.view.walk.VisibilityHelper
import free.video.downloader.converter.music.view.view.DownloadVideoButton
import registry.AnimatorMap

/**
 * kind 0 drives a DownloadVideoButton, 1 tracks the animator in AnimatorHolder.animators, and 2
 * forwards to LifecycleCallbacks. Any other kind pushes an AdDispatcher to full progress when the
 * animation ends.
 */
class AnimatorEventListener private constructor(
    private val owner: Any?,
    private val kind: Int,
    private val payload: Any?
) : AnimatorListenerAdapter() {

    /**
     * A holder listener always uses kind 1.
     */
    constructor(owner: AnimatorHolder, map: AnimatorMap) : this(owner, 1, map)

    constructor(view: View, kind: Int, payload: Any?) : this(view as Any?, kind, payload)

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            2 -> {
                (this.payload as LifecycleCallbacks).onCancel()
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                (this.payload as DownloadVideoButton).updateViewsForStatus()
            }
            // Kind 1 has no cancel handling because a cancelled animator also receives
            // onAnimationEnd, which removes it from both collections here.
            1 -> {
                val map = this.payload as AnimatorMap
                map.remove(animation)
                val owner = this.owner as AnimatorHolder
                owner.animators.remove(animation)
            }
            2 -> {
                (this.payload as LifecycleCallbacks).onEnd()
            }
            else -> {
                val adDispatcher = this.payload as AdDispatcher
                adDispatcher.controller.setProgress(1.0f)
                val view = this.owner as View
                VisibilityHelper.dispatchEnd(view)
                // Ends the callback here, so nothing in this method runs after dispatchEnd.
                return
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationStart(animation)
                val view = this.owner as View
                // The owner view becomes visible when the animation starts, so it is shown during
                // the first frame.
                view.visibility = View.VISIBLE
            }
            1 -> {
                val owner = this.owner as AnimatorHolder
                owner.animators.add(animation)
            }
            2 -> {
                (this.payload as LifecycleCallbacks).onStart()
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
