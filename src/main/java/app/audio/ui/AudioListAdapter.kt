/*
 * Shows MediaInfo2 rows, each with two texts and an icon whose drawable depends on whether the
 * item's id, as a string, is a key in currentListMap. Rows are diffed with a shared
 * ItemDiffCallback and inflated through data binding. Tapping the icon hands the item, this
 * adapter and its position to PlaylistAddClickListener.
 */
package app.audio.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.ItemDiffCallback
import app.media3.MediaInfo2
import app.ui.binding.AbstractImageTextBinding
import app.ui.list.BaseItemAdapter

class AudioListAdapter(val currentListMap: HashMap<String, Any>) :
    BaseItemAdapter<MediaInfo2>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder is BindingViewHolder) {
            val item = getItem(position)
            holder.binding.apply {
                subtitleText.text = item.displayName
                titleText.text = item.artist
                if (currentListMap.contains(item.id.toString())) {
                    iconView.setImageResource(2131231760)
                } else {
                    iconView.setImageResource(2131231758)
                }
                // A new listener is made on each bind, so it carries the position at bind time.
                iconView.setOnClickListener(PlaylistAddClickListener(item, this@AudioListAdapter, position, 0))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<AbstractImageTextBinding>(LayoutInflater.from(parent.context), 2131624118, parent, false)
        return BindingViewHolder(binding)
    }

    companion object {
        /**
         * It lives in the companion because the superclass constructor takes it, so it must exist
         * before the adapter does.
         */
        val diffCallback = ItemDiffCallback(8)
    }
}
