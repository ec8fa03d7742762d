package bookmark

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBindingBase

/** A bookmark row (list_item_bookmark). */
class BookmarkViewHolder(val binding: ImageTextBindingBase) : RecyclerView.ViewHolder(binding.root)
