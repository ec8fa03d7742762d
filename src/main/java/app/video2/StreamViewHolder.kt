package app.video2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextPairBinding

/**
 * A row of the saved stream list (StreamAdapter): name, URL and the more-menu icon.
 */
class StreamViewHolder(val binding: IconTextPairBinding) : RecyclerView.ViewHolder(binding.root)
