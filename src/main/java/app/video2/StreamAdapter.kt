/*
 * Binds NetworkStreamBean rows that show a name and a url, and forwards taps to the two listeners
 * held here. Each bind attaches a StreamItemCallback of type 0 (item click) to the row and one of
 * type 1 (menu) to the more icon; both look up the item at click time. submitList exposes the
 * differ's commit callback so callers can chain submissions.
 */
package app.video2

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.NetworkStreamBean
import app.home.ui.ItemDiffCallback
import app.tls.setOnClick
import app.ui.binding.IconTextPairBinding
import app.ui.list.BaseItemAdapter
import com.synerix.android.vidma.player.R

class StreamAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : BaseItemAdapter<Any>(diffCallback) {

    var itemClickListener: ((NetworkStreamBean) -> Unit)? = null
    var moreMenuListener: ((View, NetworkStreamBean) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is StreamViewHolder) {
            return
        }

        val data = getItem(position) as NetworkStreamBean
        val binding = holder.binding

        binding.text1.text = data.name
        binding.text2.text = data.url

        // New callbacks are created on every bind and replace those set for the holder's previous
        // item.
        holder.itemView.setOnClick(StreamItemCallback(holder, this, 0))
        binding.icon.setOnClick(StreamItemCallback(holder, this, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StreamViewHolder(
            DataBindingUtil.inflate<IconTextPairBinding>(LayoutInflater.from(parent.context), R.layout.item_home_network_stream, parent, false)
        )
    }

    /** Submits [list] to the differ; [commitCallback] runs once the list is applied. */
    fun submitList(list: List<*>, commitCallback: (() -> Unit)?) {
        (items as androidx.recyclerview.widget.AsyncListDiffer<Any>).submitList(list as List<Any>) { commitCallback?.invoke() }
    }

    companion object {
        val diffCallback = ItemDiffCallback(5)
    }
}

// A stream row: the name and the URL in the two text views, the more-menu icon at the end.
internal val IconTextPairBinding.text1 get() = labelText
internal val IconTextPairBinding.text2 get() = valueText
internal val IconTextPairBinding.icon get() = ivMoreMenu
