package app.video2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.NetworkStreamBean

/**
 * Click handler for one stream row. Type 0 sends the row's item to itemClickListener; any other
 * type sends the more-menu icon and the item to moreMenuListener.
 */
class StreamItemCallback(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: StreamAdapter,
    private val type: Int
) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                holder as StreamViewHolder
                // Read at click time; a negative position means the holder is no longer bound, and
                // the click is dropped.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition >= 0) {
                    val data = adapter.getItem(adapterPosition) as NetworkStreamBean
                    adapter.itemClickListener?.invoke(data)
                    return
                }
            }
            else -> {
                val holder = holder as StreamViewHolder
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition >= 0) {
                    val data = adapter.getItem(adapterPosition) as NetworkStreamBean
                    adapter.moreMenuListener?.invoke(holder.binding.icon, data)
                }
            }
        }
    }
}
