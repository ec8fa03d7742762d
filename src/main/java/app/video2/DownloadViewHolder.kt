package app.video2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoundImageBinding

/**
 * A cell of the recently played row (DownloadProgressAdapter): thumbnail and progress.
 */
class DownloadViewHolder(val binding: RoundImageBinding) : RecyclerView.ViewHolder(binding.root)
