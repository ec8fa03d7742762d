package helper

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.DragItemCallback
import app.recycler.ItemDragListener
import app.ui.binding.RecyclerPanelBinding
import listeners.ListEventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds a playlist sheet's binding (layout dialog_play_list, see app.ads3.BaseFragment) and wires
 * it: the list with drag-to-reorder, the add button, the repeat-mode button and the empty text.
 */
class ListViewHelper : ItemDragListener {

    var binding: RecyclerPanelBinding? = null

    /** The binding as the sheets read it. */
    val state: RecyclerPanelBinding?
        get() = binding

    private var items: CopyOnWriteArrayList<*>? = null
    private var listener: ListEventListener? = null
    private var moved = false

    /**
     * Shows [items] through [adapter]. A null list or a missing binding binds nothing, as in
     * the player's own playlist panel.
     */
    fun setup(items: CopyOnWriteArrayList<*>?, adapter: RecyclerView.Adapter<*>?, listener: ListEventListener) {
        val binding = binding ?: return
        if (items == null) {
            return
        }
        this.items = items
        this.listener = listener
        binding.addLocalFile.setOnClickListener { listener.onAddClick() }
        binding.emptyText.setOnClickListener { listener.onAddClick() }
        binding.clearAll.setOnClickListener { listener.onModeClick() }
        val list = binding.recycler
        list.layoutManager = LinearLayoutManager(list.context)
        val callback = DragItemCallback()
        callback.listener = this
        callback.dragEnabled = true
        ItemTouchHelper(callback).attachToRecyclerView(list)
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateEmptyText()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyText()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyText()
        })
        list.adapter = adapter
        updateEmptyText()
    }

    /** Mode 1 (shuffle) and mode 2 (track repeat) get their own icons; any other mode the list-repeat one. */
    fun setModeIcon(mode: Int) {
        val icon = binding?.clearAll ?: return
        val resId = when (mode) {
            1 -> 2131231660
            2 -> 2131231654
            else -> 2131231653
        }
        icon.setImageResource(resId)
    }

    private fun updateEmptyText() {
        val binding = binding ?: return
        val empty = (binding.recycler.adapter?.itemCount ?: 0) == 0
        binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        @Suppress("UNCHECKED_CAST")
        val list = items as MutableList<Any?>? ?: return
        DragItemCallback.moveItem(binding?.recycler?.adapter, list, fromPosition, toPosition)
        moved = true
    }

    override fun onSwiped(position: Int) {}

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Rows are not removed by a swipe: the row is drawn again in place.
        binding?.recycler?.adapter?.notifyItemChanged(position)
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        val item = viewHolder.itemView
        item.alpha = 1.0f
        item.scaleX = 1.1f
        item.scaleY = 1.1f
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val item = viewHolder.itemView
        item.alpha = 1.0f
        item.scaleX = 1.0f
        item.scaleY = 1.0f
        // A drag that moved rows ends as one reorder.
        if (moved) {
            moved = false
            listener?.onReordered()
        }
    }
}
