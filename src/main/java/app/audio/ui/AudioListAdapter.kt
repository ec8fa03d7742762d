package app.audio.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.ItemDiffCallback
import app.media3.MediaInfo2
import app.ui.binding.AbstractImageTextBinding
import app.ui.list.BaseItemAdapter
import com.google.android.gms.internal.measurement.y1_2

/**
 * Maps an item to its icon by whether the item's id, as a string, is a key in currentListMap. Only
 * the keys are read here.
 */
class AudioListAdapter(val currentListMap: HashMap<String, Any>) :
    BaseItemAdapter<MediaInfo2, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only BindingViewHolder holders get bound; any other holder type is left untouched.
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
                // The listener captures the item and the position at bind time.
                iconView.setOnClickListener(AudioItemClickListener(item, this@AudioListAdapter, position, 0))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            y1_2.g(parent, "parent", 2131624118, parent, false) as AbstractImageTextBinding
        return BindingViewHolder(binding)
    }

    companion object {
        /**
         * One shared instance serves every adapter.
         */
        val diffCallback = ItemDiffCallback(8)
    }
}
