/*
 * Binds MediaInfo2 items to rows inflated from item_add_video. Each row shows the name, the
 * formatted duration, the file size, a centre-cropped thumbnail that Glide loads from the item's
 * uri, and a like icon. The icon is selected when currentListMap contains the item's id as a
 * string. The map is read only at bind time, so a change shows only after a rebind. Tapping the
 * icon passes the item, this adapter and the position to PlaylistAddClickListener.
 */
package app.player.ui2

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.ui.PlaylistAddClickListener
import app.home.ui.ItemDiffCallback
import app.media2.ServiceHolder
import app.media3.MediaInfo2
import app.prefs.DurationFormatter
import app.ui.binding.RoundImageTextBindingBase
import app.ui.list.BaseItemAdapter
import com.synerix.android.vidma.player.R

class MediaListAdapter(val currentListMap: HashMap<String, Any>) : BaseItemAdapter<MediaInfo2>(diffCallback) {

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ViewHolder) {
            val item = getItem(position)
            holder.binding.subtitleView.text = item.displayName
            // Keys are matched as strings, so id 42 matches only the key "42".
            val name = item.id.toString()
            val res = if (currentListMap.containsKey(name)) {
                R.drawable.ic_audio_like_selected
            } else {
                R.drawable.ic_audio_like_unselected
            }
            val imageView = holder.binding.imageView
            imageView.setImageResource(res)
            holder.binding.titleView.text = DurationFormatter.formatDuration(item.durationMs)
            holder.binding.footerView.text = android.text.format.Formatter.formatFileSize(holder.itemView.context, item.size)
            val requestManager = com.bumptech.glide.Glide.with(holder.itemView.context)
            // Default options from ServiceHolder apply to every request made through this Glide
            // manager.
            requestManager.applyDefaultRequestOptions(ServiceHolder.getService())
            val request = requestManager.load(item.uri)
            val transformed = request.centerCrop()
            transformed.into(holder.binding.roundImageView)
            imageView.setOnClickListener(PlaylistAddClickListener(item, this, position, 1))
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedBinding = DataBindingUtil.inflate<RoundImageTextBindingBase>(LayoutInflater.from(parent.context), R.layout.item_add_video, parent, false)
        return ViewHolder(inflatedBinding)
    }

    companion object {
        /**
         * One diff callback instance is shared by all adapters of this class.
         */
        val diffCallback = ItemDiffCallback(9)
    }
}
