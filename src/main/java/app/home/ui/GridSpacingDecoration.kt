/*
 * Adds spacing around RecyclerView items. For a grid, the horizontal gutter is divided evenly
 * among the columns. For a linear list, the first item gets no leading offset and the last gets no
 * trailing one. Only GridLayoutManager and LinearLayoutManager get offsets. Any other manager, or
 * a missing adapter, leaves the rect unchanged.
 */
package app.home.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        parent.adapter?.let {
            val totalItemCount = it.itemCount
            // Grid is tested first because GridLayoutManager is a subclass of LinearLayoutManager
            // and would otherwise take the linear branch.
            if (parent.layoutManager is GridLayoutManager) {
                val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
                // Every item is treated as spanning one column, so the position modulo the span
                // count gives its column.
                val column = position % spanCount
                // With spacing 12 and span 3, column 0 gets left 12 and right 4, column 1 gets 8
                // and 8, and column 2 gets 4 and 12. Each gap between columns totals 12, and both
                // outer edges get 12.
                outRect.left =
                    horizontalSpacing - column * horizontalSpacing / spanCount
                outRect.right = (column + 1) * horizontalSpacing / spanCount
                // Only the first row gets a top inset, while every row gets a bottom inset. This
                // makes each row gap equal verticalSpacing and gives the top edge the same space.
                if (position < spanCount) {
                    outRect.top = verticalSpacing
                }
                outRect.bottom = verticalSpacing
            } else if (parent.layoutManager is LinearLayoutManager) {
                // Position 0 is matched before totalItemCount - 1, so a single-item list takes the
                // first-item branch.
                when (position) {
                    0 -> {
                        outRect.top = 0
                        outRect.left = 0
                        outRect.right = horizontalSpacing
                        outRect.bottom = verticalSpacing
                    }

                    totalItemCount - 1 -> {
                        outRect.top = verticalSpacing
                        outRect.left = horizontalSpacing
                        outRect.right = 0
                        outRect.bottom = 0
                    }

                    else -> {
                        outRect.top = verticalSpacing
                        outRect.left = horizontalSpacing
                        outRect.right = horizontalSpacing
                        outRect.bottom = verticalSpacing
                    }
                }
            }
        }
    }
}
