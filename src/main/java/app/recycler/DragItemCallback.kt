/*
 * Lets the user drag and swipe RecyclerView rows when dragEnabled is true. It passes moves,
 * swipes, selection and row reset to listener, and it tracks the active row in selectedPosition.
 * listener is lateinit, so it must be assigned before ItemTouchHelper calls any callback. moveItem
 * is a static helper that reorders a list one step at a time with adjacent swaps and then tells
 * the adapter.
 */
package app.recycler

import app.tls.AppHelper
import androidx.recyclerview.R
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class DragItemCallback : ItemTouchHelper.Callback() {

    lateinit var listener: ItemDragListener
    /**
     * While false, getMovementFlags returns 0, so rows can be neither dragged nor swiped.
     */
    var dragEnabled = false

    /** Adapter position of the row being dragged; -1 while none is. */
    var selectedPosition = -1

    companion object {
        @JvmStatic
        fun moveItem(
            viewAdapter: RecyclerView.Adapter<*>?,
            dataList: MutableList<*>, from: Int, to: Int
        ) {
            // Does nothing for a null adapter or an empty list.
            if (viewAdapter != null && dataList.isNotEmpty()) {
                try {
                    // Moving from 1 to 4 swaps (1,2), (2,3), (3,4), so the item lands at 4 and the
                    // rows between shift up by one; 4 to 1 swaps (4,3), (3,2), (2,1).
                    if (from < to) {
                        for (i in from until to) {
                            Collections.swap(dataList, i, i + 1)
                        }
                    } else {
                        for (i in from downTo to + 1) {
                            Collections.swap(dataList, i, i - 1)
                        }
                    }
                } catch (th: Throwable) {
                    // An index out of range is handed to wrapFailure, and notifyItemMoved below
                    // still runs.
                    AppHelper.wrapFailure(th)
                }
                viewAdapter.notifyItemMoved(from, to)
            }
        }
    }


    /**
     * Puts back the elevation ItemTouchHelper saved under its tag, clears the tag and the
     * translation, and only then notifies listener.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val view = viewHolder.itemView
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            ViewCompat.setElevation(view, tag)
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0.0f
        view.translationY = 0.0f
        listener.clearView(recyclerView, viewHolder)
    }

    // packed drag and swipe direction flags
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) = if (dragEnabled) 986127 else 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        selectedPosition = to
        listener.onMove(from, to)
        // Returning true tells ItemTouchHelper the row moved; any change to the data is left to
        // listener.onMove.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Both listener callbacks get the same position, onSwiped first.
        listener.onSwiped(position)
        listener.onItemSwiped(viewHolder, position)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // A null holder (idle state) ends the drag; clearView then resets the row.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            selectedPosition = viewHolder.bindingAdapterPosition
            listener.onItemSelected(viewHolder)
        } else {
            selectedPosition = -1
        }
    }
}
