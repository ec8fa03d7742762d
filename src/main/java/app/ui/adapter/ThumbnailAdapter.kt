/*
 * Shows download tasks as thumbnail cells. Each bind draws the task's thumbnail and a duration
 * label, and attaches a click dispatcher that carries the task and this adapter. The caller
 * supplies the diff callback; the companion also offers a ready-made one.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import app.home.ui.ItemDiffCallback
import app.settings.ClickDispatcher
import app.ui.binding.ThumbnailBaseBinding
import app.ui.list.BaseItemAdapter
import app.util.FormatUtils
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import androidx.databinding.DataBindingUtil

class ThumbnailAdapter(
  config: DiffUtil.ItemCallback<Any>
) : BaseItemAdapter<NovaTask>(config) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return (DataBindingUtil.inflate<ThumbnailBaseBinding>(
      LayoutInflater.from(parent.context),
      2131624323,
      parent,
      false
    ) as ThumbnailBaseBinding).let { ThumbnailHolder(it) }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ThumbnailHolder
    val task = getItem(position)
    val binding = holder.binding
    AppUtils.bindTaskThumbnail(binding.ivThumbnail, task)

    // The duration is multiplied by 1000 and truncated. For example, 3 gives 3000, which shows the
    // label, while any duration that truncates to 0 hides it.
    val msTime: Long = (task.duration * 1000).toLong()

    binding.tvDuration.apply {
      visibility = if (msTime > 0) View.VISIBLE else View.GONE
      // The text is set even when the label is hidden.
      text = FormatUtils.formatDuration(task.duration)
    }

    binding.root.setOnClickListener(ClickDispatcher(task, 12, this))
  }

  companion object {
    val diffCallback = ItemDiffCallback(4)
  }
}
