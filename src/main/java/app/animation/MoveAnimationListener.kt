/*
 * Ends or cancels a move animation that slides an item view back to zero translation. Type 0
 * treats owner as an ItemAnimator and clears its holder from moveAnimations. Other types cast
 * owner to n_2 and call its members instead.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.B0_2
import androidx.recyclerview.widget.n_2
import androidx.recyclerview.widget.y0_2

class MoveAnimationListener(
    private val owner: B0_2,
    private val holder: y0_2,
    private val deltaX: Int,
    private val view: View,
    private val deltaY: Int,
    private val animator: ViewPropertyAnimator,
    private val type: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
                // A cancel leaves the view wherever it stopped, so each axis that was meant to
                // move (delta not 0) is snapped to 0. An axis with delta 0 was never animated and
                // is left alone.
                if (deltaX != 0) {
                    view.translationX = 0f
                }
                if (deltaY != 0) {
                    view.translationY = 0f
                }
            }
            else -> {
                if (deltaX != 0) {
                    view.translationX = 0f
                }
                if (deltaY != 0) {
                    view.translationY = 0f
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                // Detaching first stops this listener from running for a later animation on the
                // same view.
                animator.setListener(null)
                val anim = owner as ItemAnimator
                anim.dispatchAnimationFinished(holder)
                anim.moveAnimations.remove(holder)
                anim.dispatchFinishedWhenDone()
            }
            else -> {
                animator.setListener(null)
                // A non-zero type whose owner is not an n_2 throws ClassCastException here.
                val anim = owner as n_2
                anim.c(holder)
                anim.p.remove(holder)
                anim.o()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                val anim = owner as ItemAnimator
                anim.javaClass
            }
            else -> {
                val anim = owner as n_2
                anim.javaClass
            }
        }
    }
}
