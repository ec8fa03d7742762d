package app.animation

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The list item animator whose running animations the listeners of this package end: each list
 * holds the holders whose add, remove, move or change animation is running; a listener takes its
 * holder out when the animation ends and then calls [dispatchFinishedWhenDone], which reports the
 * whole run finished once no animation is left.
 */
abstract class ItemAnimator : SimpleItemAnimator() {
    @JvmField val addAnimations = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField val removeAnimations = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField val moveAnimations = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField val changeAnimations = ArrayList<RecyclerView.ViewHolder?>()

    fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    override fun isRunning(): Boolean =
        addAnimations.isNotEmpty() || removeAnimations.isNotEmpty() ||
            moveAnimations.isNotEmpty() || changeAnimations.isNotEmpty()
}

/** A change animation's two holders (the old one fades out, the new one in) and its offsets. */
class ChangeInfo(
    @JvmField var oldHolder: RecyclerView.ViewHolder,
    @JvmField var newHolder: RecyclerView.ViewHolder,
    @JvmField val fromX: Int = 0,
    @JvmField val fromY: Int = 0,
    @JvmField val toX: Int = 0,
    @JvmField val toY: Int = 0
)
