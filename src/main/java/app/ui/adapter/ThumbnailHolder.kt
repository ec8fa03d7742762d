package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailBaseBinding

/** A row of ThumbnailAdapter: a downloaded task's thumbnail and duration. */
class ThumbnailHolder(val binding: ThumbnailBaseBinding) : RecyclerView.ViewHolder(binding.root)
