/*
 * Answers animator events according to kind, with the payload cast to the type that kind expects.
 * For kind 0, the start makes the owner view visible and the end calls updateViewsForStatus on the
 * payload button. For kind 2, start, cancel and end go to the payload's LifecycleCallbacks, with
 * end mapped to onStop by the extension at the bottom. Other kinds get only the adapter's default
 * behaviour, and a payload of the wrong type makes the cast throw.
 */
package playback.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.view.walk.LifecycleCallbacks
import free.video.downloader.converter.music.view.view.DownloadVideoButton

class AnimatorEventListener private constructor(
    private val owner: Any?,
    private val kind: Int,
    private val payload: Any?
) : AnimatorListenerAdapter() {

    /**
     * The only public constructor takes a View, which is why the kind 0 start can cast owner back
     * to View.
     */
    constructor(view: View, kind: Int, payload: Any?) : this(view as Any?, kind, payload)

    /**
     * Kind 0 does nothing special on cancel; an animator calls onAnimationEnd after a cancel, so
     * the status update still runs.
     */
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
            2 -> {
                (this.payload as LifecycleCallbacks).onEnd()
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationStart(animation)
                val view = this.owner as View
                view.visibility = View.VISIBLE
            }
            2 -> {
                (this.payload as LifecycleCallbacks).onStart()
            }
            else -> super.onAnimationStart(animation)
        }
    }
}

/** The end of the animation ends the callbacks' run, as their stop does. */
private fun LifecycleCallbacks.onEnd() = onStop()
