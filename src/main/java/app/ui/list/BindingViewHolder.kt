package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import binding.BaseBinding

/**
 * Keeps the item binding so that rows can be bound again when recycled.
 */
class BindingViewHolder<VB : BaseBinding>(
    val binding: VB,
) : RecyclerView.ViewHolder(binding.root) {

}
