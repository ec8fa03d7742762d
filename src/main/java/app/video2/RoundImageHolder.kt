package app.video2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoundImageTextBinding

/**
 * A grid cell of the video list (VideoListAdapter, layout style 2): thumbnail, name, duration.
 */
class RoundImageHolder(val binding: RoundImageTextBinding) : RecyclerView.ViewHolder(binding.root)
