package app.recycler

import app.tls.AppHelper
import app.view.walk.ViewElevation
import androidx.recyclerview.R
import androidx.recyclerview.widget.G_2
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class DragItemCallback : G_2() {

    lateinit var listener: ItemAdapter
    var dragEnabled = false

    companion object {
        @JvmStatic
        fun moveItem(
            viewAdapter: RecyclerView.Adapter<*>?,
            dataList: MutableList<Any?>, from: Int, to: Int
        ) {
            // A null adapter or empty list does nothing and sends no notification.
            if (viewAdapter != null && dataList.isNotEmpty()) {
                try {
                    // Adjacent swaps keep the other items in order, matching notifyItemMoved; e.g.
                    // [A,B,C,D] moved from 0 to 2 gives [B,C,A,D].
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
                    // A failing swap goes to wrapFailure instead of propagating.
                    AppHelper.wrapFailure(th)
                }
                viewAdapter.notifyItemMoved(from, to)
            }
        }
    }


    override fun e(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val view = viewHolder.itemView
        // Restore the elevation saved under this tag, then clear it and reset translation so a
        // recycled view starts unlifted and unshifted.
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            ViewElevation.setElevation(view, tag)
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0.0f
        view.translationY = 0.0f
        listener.onViewCleared(recyclerView, viewHolder)
    }

    // packed drag and swipe direction flags
    override fun f(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) = if (dragEnabled) 986127 else 0
}
