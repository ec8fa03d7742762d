/*
 * Renders each playlist entry as a row with a Glide thumbnail, the formatted duration and a
 * highlight when the entry equals PlaylistManager's current item. Each binding created here gets
 * its click listeners once. PlaylistItemClickListener reads the item back from binding.itemModel
 * at click time, so the same listener still works after the row is rebound to another item. The
 * adapter also holds the two optional callbacks and the lastClickTime that the listener reads and
 * updates.
 */
package app.player.ui2

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import app.functions.Action0
import com.synerix.android.vidma.player.R
import app.media2.ServiceHolder
import app.media3.MediaInfo2
import androidx.databinding.ViewDataBinding
import app.musicplayer.SwitchLongClickListener
import app.prefs.DurationFormatter
import app.ui.binding.RoundImageItemBinding
import app.ui.list.BaseItemAdapter
import com.bumptech.glide.Glide

class PlaylistAdapter : BaseItemAdapter<Any>() {

    var onPlayClick: Action0? = null
    var onRemoveClick: Action0? = null

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Time of the last accepted remove click. PlaylistItemClickListener ignores remove clicks that
     * come within 500 ms of it.
     */
    var lastClickTime = System.currentTimeMillis()

    override fun bindItem(viewBinding: ViewDataBinding, item: Any, position: Int) {
        val binding = viewBinding as RoundImageItemBinding
        val item = item as MediaInfo2
        binding.itemModel = item
        // The highlight is decided by equality with the current item. The sheet's current-item
        // observer calls notifyDataSetChanged, so the highlight moves when playback changes.
        val selected = PlaylistManager.currentItem.value == item
        binding.selected = selected
        binding.infoText.isSelected = selected

        // into() replaces any earlier load on the same image view, so a recycled row does not show
        // the previous item's thumbnail.
        val requestManager = Glide.with(binding.roundImage.context)
        requestManager.applyDefaultRequestOptions(ServiceHolder.getService())
        requestManager.load(item.uri)
            .centerCrop()
            .into(binding.roundImage)
        binding.nameText.text = DurationFormatter.formatDuration(item.durationMs)
    }

    override fun createItemBinding(parent: ViewGroup): ViewDataBinding {
        return (DataBindingUtil.inflate<RoundImageItemBinding>(LayoutInflater.from(parent.context), R.layout.item_video_play_list, parent, false)).apply {
            root.setOnClickListener(PlaylistItemClickListener(this, this@PlaylistAdapter))
            // The argument order picks the listener mode: binding first plays the item, adapter
            // first removes it.
            icon1.setOnClickListener(PlaylistItemClickListener(this@PlaylistAdapter, this))
            icon2.setOnLongClickListener(SwitchLongClickListener(1))
        }
    }
}
