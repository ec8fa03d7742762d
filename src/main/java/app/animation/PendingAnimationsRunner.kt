/*
 * Runs one batch of queued item animations for an ItemAnimator, chosen by type: 0 animates moves,
 * 1 cross-fades changes, and any other value fades additions in. Each item's holder is added to
 * the matching running set before its animation starts. The listener attached to the animation
 * removes that holder again when it ends. After the loop, the batch list is emptied and then
 * removed from the animator's matching pending list.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.y0_2

class PendingAnimationsRunner(
    val items: ArrayList<Any>,
    val animator: ItemAnimator,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                for (item in items) {
                    val moveInfo = item as MoveInfo
                    animator.javaClass
                    val holder: y0_2 = moveInfo.holder
                    val view: View = holder.itemView
                    // deltaX and deltaY are the distances between the from and to positions; for
                    // example, fromX 10 and toX 50 give 40. Only an axis with a non-zero delta
                    // gets a translation animation to 0.
                    val deltaX = moveInfo.toX - moveInfo.fromX
                    val deltaY = moveInfo.toY - moveInfo.fromY
                    if (deltaX != 0) {
                        view.animate().translationX(0f)
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0f)
                    }
                    // View.animate() returns the same ViewPropertyAnimator for a view each time.
                    // Because of that, the 200 ms duration and the listener set here apply to the
                    // translations queued above.
                    val animation = view.animate()
                    animator.moveAnimations.add(holder)
                    animation.setDuration(200).setListener(
                        MoveAnimationListener(
                            animator,
                            holder,
                            deltaX,
                            view,
                            deltaY,
                            animation,
                            type = 0
                        )
                    ).start()
                }
                // The list is cleared only after the loop has started every item, since clearing
                // it while iterating would throw ConcurrentModificationException.
                items.clear()
                animator.pendingMoves.remove(items)
            }
            1 -> {
                for (item in items) {
                    val changeInfo = item as ChangeInfo
                    animator.javaClass
                    val oldHolder = changeInfo.oldHolder
                    // Either holder may be null. A missing side gets no animation and is never
                    // added to changeAnimations.
                    var view: View? = null
                    val oldView = oldHolder?.itemView
                    val newHolder = changeInfo.newHolder
                    if (newHolder != null) {
                        view = newHolder.itemView
                    }
                    val changeDuration = animator.changeDuration
                    if (oldView != null) {
                        val oldViewAnimation = oldView.animate().setDuration(changeDuration)
                        animator.changeAnimations.add(changeInfo.oldHolder)
                        // The old view slides by toX - fromX and toY - fromY while fading to 0. It
                        // uses changeDuration, the same duration as the incoming view.
                        oldViewAnimation.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
                        oldViewAnimation.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
                        oldViewAnimation.alpha(0f).setListener(
                            ChangeAnimationListener(
                                animator,
                                changeInfo,
                                oldViewAnimation,
                                oldView,
                                type = 0
                            )
                        ).start()
                    }
                    if (view != null) {
                        val newViewAnimation = view.animate()
                        animator.changeAnimations.add(changeInfo.newHolder)
                        // The new view slides from its current offset back to 0 and fades to fully
                        // opaque.
                        newViewAnimation.translationX(0f).translationY(0f).setDuration(changeDuration)
                            .alpha(1f).setListener(
                                ChangeAnimationListener(
                                    animator,
                                    changeInfo,
                                    newViewAnimation,
                                    view,
                                    type = 1
                                )
                            ).start()
                    }
                }
                items.clear()
                animator.pendingChanges.remove(items)
            }
            else -> {
                for (item in items) {
                    val viewHolder = item as y0_2
                    animator.javaClass
                    val itemView: View = viewHolder.itemView
                    val animation = itemView.animate()
                    animator.addAnimations.add(viewHolder)
                    // An AnimatorSet drives the fade from the current alpha to 1. The
                    // ViewPropertyAnimator is passed to the listener only so its listener can be
                    // cleared on end.
                    val alphaProperty = ObjectAnimator.ofFloat(itemView, "alpha", 1f)
                    val set = AnimatorSet().setDuration(200)
                    set.addListener(AnimatorEndListener(animator, viewHolder, itemView, animation))
                    set.playTogether(alphaProperty)
                    set.start()
                }
                items.clear()
                animator.pendingAdditions.remove(items)
            }
        }
    }
}
