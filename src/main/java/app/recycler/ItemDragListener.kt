package app.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * What a list's [DragItemCallback] reports while the user drags or swipes its rows.
 */
interface ItemDragListener {
    /** A dragged row passed from [fromPosition] over [toPosition]. */
    fun onMove(fromPosition: Int, toPosition: Int)

    /** The row at [position] was swiped away. */
    fun onSwiped(position: Int)

    /** The row of [viewHolder], at [position], was swiped away. */
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int)

    /** A row was picked up for a drag. */
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)

    /** The drag or swipe of a row ended and its view is reset. */
    fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
}
