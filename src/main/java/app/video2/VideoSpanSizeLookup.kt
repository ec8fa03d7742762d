package app.video2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spans of the three-column video grid: a video (view type 0) takes one column; the empty-folder
 * placeholder (1) and the ad row (2) take the whole row.
 */
class VideoSpanSizeLookup(private val adapter: RecyclerView.Adapter<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (adapter.getItemViewType(position) == 0) 1 else 3
}
