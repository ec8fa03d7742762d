/*
 * Holds a data-binding object and uses its root view as the row view.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding

class BindingViewHolder<VB : ViewDataBinding>(
    val binding: VB,
) : RecyclerView.ViewHolder(binding.root) {

}
