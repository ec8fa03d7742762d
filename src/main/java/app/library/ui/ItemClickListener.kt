/*
 * Handles clicks on the audio rows built in AudioAdapter. Type 0 sends the row's MediaInfo2 to
 * itemClickListener, and any other type sends the more-menu view and the item to moreMenuListener.
 */
package app.library.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaInfo2

class ItemClickListener(
    val holder: RecyclerView.ViewHolder,
    val adapter: AudioAdapter,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        // The cast throws if the click passes anything other than a View.
        view as View
        when (type) {
            0 -> {
                val position = (holder as MenuItemHolder).bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION (-1) while a row is being removed or laid
                // out again, so such clicks are dropped.
                if (position >= 0) {
                    val info = adapter.getItem(position) as MediaInfo2
                    // Items without a uri are not passed on.
                    if (info.uri != null) {
                        adapter.itemClickListener?.invoke(info)
                    }
                }
                return
            }
        }
        val menuItemHolder = holder as MenuItemHolder
        val position = menuItemHolder.bindingAdapterPosition
        if (position >= 0) {
            val info = adapter.getItem(position) as MediaInfo2
            adapter.moreMenuListener?.invoke(menuItemHolder.binding.ivMoreMenu, info)
        }
    }
}
