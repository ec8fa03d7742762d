package com.synerix.android.vidma.player.preview.view

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.subtitle.SubtitleActions
import app.ui.binding.RecyclerPanelBinding
import java.util.Collections

/**
 * The landscape playlist panel's list (layout dialog_play_list, held in [state]): the rows with
 * drag-to-reorder, the repeat-mode button and the empty text. The panel's actions go to a
 * [SubtitleActions] (MultiListener's layout kind): onShow adds media, onHide switches the repeat
 * mode, onCancel reports a finished reorder.
 */
class PlaylistPanelHolder {

    var state: RecyclerPanelBinding? = null

    fun setupRecyclerView(items: MutableList<*>, adapter: RecyclerView.Adapter<*>, actions: SubtitleActions) {
        val binding = state ?: return
        binding.menuButton.setOnClickListener { actions.onHide() }
        binding.emptyText.setOnClickListener { actions.onShow() }
        val list = binding.recycler
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            private var moved = false

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                if (from < 0 || to < 0 || from >= items.size || to >= items.size) return false
                Collections.swap(items, from, to)
                adapter.notifyItemMoved(from, to)
                moved = true
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // A drag that moved rows ends as one reorder.
                if (moved) {
                    moved = false
                    actions.onCancel()
                }
            }
        }).attachToRecyclerView(list)
        binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
