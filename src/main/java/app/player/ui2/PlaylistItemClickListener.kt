/*
 * Handles a click on a playlist row in one of two modes, chosen by which constructor built it.
 * Type 0 (binding first) plays the row's item, and type 1 (adapter first) removes it. Both modes
 * call logEventWithBuilder, read the item from binding.itemModel at click time and then fire the
 * matching adapter callback. On removal, the adapter's list is updated and notified before
 * PlaylistManager drops the item, so the row leaves the list before the shared playlist changes.
 */
package app.player.ui2

import android.view.View
import app.media3.MediaInfo2
import app.ui.binding.RoundImageItemBinding
import com.bumptech.glide.AppUtils

class PlaylistItemClickListener : View.OnClickListener {
    private val type: Int
    private val binding: RoundImageItemBinding
    private val adapter: PlaylistAdapter

    // Item click: play the item
    constructor(binding: RoundImageItemBinding, adapter: PlaylistAdapter) {
        type = 0
        this.binding = binding
        this.adapter = adapter
    }

    // Remove button click: drop the item from the playlist
    constructor(adapter: PlaylistAdapter, binding: RoundImageItemBinding) {
        type = 1
        this.adapter = adapter
        this.binding = binding
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(4))
                val item = binding.itemModel
                // Tapping the row that is already current does not restart it; only onPlayClick
                // runs.
                if (PlaylistManager.currentItem.value != item) {
                    val index = PlaylistManager.getPlaylist().indexOf(item)
                    if (index >= 0) {
                        PlaylistManager.playAt(index)
                    }
                }
                adapter.onPlayClick?.invoke()
            }

            else -> {
                AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(3))
                // A remove click within 500 ms of the last accepted one is dropped entirely,
                // including the onRemoveClick callback.
                if (System.currentTimeMillis() - adapter.lastClickTime > 500L) {
                    adapter.lastClickTime = System.currentTimeMillis()
                    val index = (
                        adapter.items as ArrayList<MediaInfo2>
                    ).indexOf(binding.itemModel)
                    // An item no longer in the adapter list is neither removed nor notified, but
                    // onRemoveClick still runs.
                    if (index >= 0) {
                        (adapter.items as ArrayList<MediaInfo2>).remove(binding.itemModel)
                        adapter.notifyItemRemoved(index)
                        PlaylistManager.removePlaylistItem(binding.itemModel, false)
                    }
                    adapter.onRemoveClick?.invoke()
                }
            }
        }
    }
}
