/*
 * Ends the two halves of an item change animation: type 0 handles the outgoing view of
 * changeInfo.oldHolder, and any other type handles the incoming view of changeInfo.newHolder. On
 * end it detaches itself from the ViewPropertyAnimator and resets alpha to 1 and both translations
 * to 0. It then reports the holder finished and removes it from changeAnimations, and only after
 * that calls dispatchFinishedWhenDone.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ChangeAnimationListener(
    private val owner: ItemAnimator,
    private val changeInfo: ChangeInfo,
    private val animator: ViewPropertyAnimator,
    private val view: View,
    private val type: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                animator.setListener(null)
                view.alpha = 1f
                view.translationX = 0f
                view.translationY = 0f
                owner.dispatchAnimationFinished(changeInfo.oldHolder)
                owner.changeAnimations.remove(changeInfo.oldHolder)
                owner.dispatchFinishedWhenDone()
            }
            else -> {
                animator.setListener(null)
                view.alpha = 1f
                view.translationX = 0f
                view.translationY = 0f
                owner.dispatchAnimationFinished(changeInfo.newHolder)
                owner.changeAnimations.remove(changeInfo.newHolder)
                owner.dispatchFinishedWhenDone()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> owner.javaClass
            else -> owner.javaClass
        }
    }
}
