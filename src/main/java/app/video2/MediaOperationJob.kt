package app.video2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseItemRoundBinding

/**
 * A list row of the video list (VideoListAdapter, any layout style but 2): thumbnail, name, duration, size.
 */
class MediaOperationJob(val binding: BaseItemRoundBinding) : RecyclerView.ViewHolder(binding.root)
