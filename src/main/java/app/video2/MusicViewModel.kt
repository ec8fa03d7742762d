package app.video2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlaceholderBinding

/**
 * The placeholder row the video list shows for an empty folder (VideoListAdapter).
 */
class MusicViewModel(val binding: PlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
