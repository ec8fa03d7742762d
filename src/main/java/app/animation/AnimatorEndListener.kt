/*
 * Listens to the animations of list item holders run by an ItemAnimator, or to a
 * DownloadVideoButton's view swap, with a type code choosing the behaviour. Each public
 * constructor fixes the type and packs its arguments into the shared owner, holder, target and
 * view fields, which the callbacks cast back according to that type. On end, types 0 and 1 detach
 * the listener, report the holder finished, drop it from the matching running set and then call
 * dispatchFinishedWhenDone.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import free.video.downloader.converter.music.view.view.DownloadVideoButton

class AnimatorEndListener private constructor(
    private val type: Int,
    private val owner: Any?,
    private val holder: Any?,
    private val target: Any?,
    private val view: View
) : AnimatorListenerAdapter() {

    /**
     * Type 0. This overload and the next take the same four types, and Kotlin picks between them
     * by whether the View or the ViewPropertyAnimator comes third.
     */
    constructor(
        view: ItemAnimator,
        imageView: ViewHolder,
        textView: View,
        target: ViewPropertyAnimator
    ) : this(0, view, imageView, target, textView)

    constructor(
        view: ItemAnimator,
        holder: ViewHolder,
        animator: ViewPropertyAnimator,
        view1: View
    ) : this(1, view, holder, animator, view1)

    /**
     * Type 2 stores its arguments shifted: the ImageView goes to owner, the TextView to holder and
     * the first View to view.
     */
    constructor(
        owner: View,
        holder: ImageView,
        imageView: TextView,
        target: DownloadVideoButton
    ) : this(2, holder, imageView, target, owner)

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                target as ViewPropertyAnimator
                // Clearing the listener keeps this object from firing again when the view's shared
                // ViewPropertyAnimator runs a later animation.
                target.setListener(null)
                val itemAnimator = owner as ItemAnimator
                val holder = holder as ViewHolder
                itemAnimator.dispatchAnimationFinished(holder)
                itemAnimator.addAnimations.remove(holder)
                itemAnimator.dispatchFinishedWhenDone()
            }
            1 -> {
                target as ViewPropertyAnimator
                target.setListener(null)
                // Type 1 restores full opacity so the view is visible if it is shown again.
                view.alpha = 1f
                val itemAnimator = owner as ItemAnimator
                val holder = holder as ViewHolder
                itemAnimator.dispatchAnimationFinished(holder)
                itemAnimator.removeAnimations.remove(holder)
                itemAnimator.dispatchFinishedWhenDone()
            }
            else -> {
                target as DownloadVideoButton
                super.onAnimationEnd(animation)
                val oldStatus = DownloadVideoButton.DEFAULT_ANIM_FLAG
                target.updateViewsForStatus()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                val itemAnimator = owner as ItemAnimator
                itemAnimator.javaClass
            }
            1 -> {
                val itemAnimator = owner as ItemAnimator
                itemAnimator.javaClass
            }
            else -> {
                super.onAnimationStart(animation)
                // On start, type 2 hides the view passed first and shows the ImageView and
                // TextView.
                view.visibility = View.GONE
                owner as ImageView
                owner.visibility = View.VISIBLE
                holder as TextView
                holder.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            // A cancelled type 0 animation leaves the view fully opaque rather than part-way
            // faded.
            0 -> view.alpha = 1f
            else -> super.onAnimationCancel(animation)
        }
    }
}
