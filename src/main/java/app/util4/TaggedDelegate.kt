/*
 * Handles drag and drop on the bookmark list, treating delegate as a BookMarkListActivity and
 * updating its list and row views. onItemSelected enlarges a picked-up row to 1.1 scale, onMove
 * reorders the activity's selectedItems through DragItemCallback.moveItem, and clearView turns
 * dragging off and restores normal scale.
 */
package app.util4

import android.view.HapticFeedbackConstants
import androidx.recyclerview.widget.RecyclerView
import app.recycler.DragItemCallback
import app.recycler.ItemDragListener
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity

/**
 * Multi-purpose callback: [kind] selects the behaviour and [delegate] holds the
 * kind-specific target object.
 */
class TaggedDelegate(
    @JvmField val kind: Int,
    @JvmField val delegate: Any?
) : ItemDragListener {

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val binding = (delegate as BookMarkListActivity).binding
        binding.itemList.adapter?.notifyItemRemoved(direction)
    }

    /**
     * Runs when a drag ends, undoing the scale that onItemSelected set and clearing dragEnabled on
     * touchConfig.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val activity = delegate as BookMarkListActivity
        val config = activity.touchConfig
        if (config != null) {
            config.dragEnabled = false
        }
        viewHolder.itemView.apply {
            this.alpha = 1.0f
            scaleX = 1.0f
            scaleY = 1.0f
        }
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        val activity = delegate as BookMarkListActivity
        // Items are reordered only while the activity holds a touchConfig; with none, moves are
        // ignored.
        if (activity.touchConfig != null) {
            val binding = activity.binding
            val adapter = binding.itemList.adapter
            DragItemCallback.moveItem(adapter, activity.selectedItems as MutableList<Any?>, fromPosition, toPosition)
        }
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        // Haptic feedback fires only at normal scale, so a row already enlarged to 1.1 does not
        // buzz again.
        if (viewHolder.itemView.scaleX == 1.0f) {
            val itemView = viewHolder.itemView
            itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
        viewHolder.itemView.apply {
            this.alpha = 1.0f
            scaleX = 1.1f
            scaleY = 1.1f
        }
    }

    override fun onSwiped(position: Int) {
        // The row is removed in onItemSwiped, which also gets its holder.
    }
}
