/*
 * Shows recently played items as rows with a cover image, a progress bar and a "played/total"
 * duration label. Each bind reads a RecentlyPlayBean, turns its play time and duration into a
 * percentage, loads its uri into the cover with Glide, and wires a row tap that reports the bean
 * to clickListener.
 */
package app.video2

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.RecentlyPlayBean
import app.home.ui.ItemDiffCallback
import app.media2.ServiceHolder
import app.prefs.DurationFormatter
import app.tls.setOnClick
import app.ui.binding.RoundImageBinding
import app.ui.list.BaseItemAdapter
import com.synerix.android.vidma.player.R
import com.bumptech.glide.Glide

class DownloadProgressAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : BaseItemAdapter<Any>(diffCallback) {

    /**
     * Set by the owner; while it is null, row taps do nothing.
     */
    var clickListener: ((RecentlyPlayBean) -> Unit)? = null

    companion object {
        val diffCallback = ItemDiffCallback(6)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is DownloadViewHolder) {
            return
        }
        val data = getItem(position) as RecentlyPlayBean
        val currentDuration = data.playTimeMs
        val totalDuration = data.durationMs
        // Progress is shown only while the duration is known and not yet reached. For example,
        // 30000 ms of 120000 ms gives 30000f / 120000 * 100 = 25, but a play time equal to or past
        // the duration gives 0.
        val hasProgress = totalDuration > 0 && totalDuration > currentDuration
        val progressRaw = if (hasProgress) (currentDuration.toFloat() / totalDuration * 100).toInt() else 0
        var progress = progressRaw
        if (progress > 100) progress = 100
        else if ( position < 0) progress = 0
        val binding = holder.binding
        binding.progressBar.progress = progress

        val durationText = DurationFormatter.formatDuration(currentDuration) + "/" + DurationFormatter.formatDuration(totalDuration)
        binding.titleText.text = durationText

        val requestManager = Glide.with(holder.itemView.context)
        requestManager.applyDefaultRequestOptions(ServiceHolder.getService())
        requestManager
            .load(data.uri)
            .centerCrop()
            .into(binding.coverImage)

        holder.itemView.setOnClick {
            // The position is read at click time, so a row that moved after binding reports its
            // current item; a holder no longer bound has a negative position, and the tap is
            // ignored.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition >= 0) {
                clickListener?.invoke(getItem(adapterPosition) as RecentlyPlayBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadViewHolder(
            DataBindingUtil.inflate<RoundImageBinding>(LayoutInflater.from(parent.context), R.layout.item_home_recently_video, parent, false)
        )
    }
}
