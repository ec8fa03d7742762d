/*
 * Shows the shared playlist in a list and observes PlaylistManager's current item and repeat mode,
 * with the fragment as lifecycle owner. The adapter's play and remove callbacks go to
 * ActivityCallback. Each resume reloads the adapter from PlaylistManager and scrolls to the
 * playing item. onItemsEmpty opens AddVideoActivity, onItemsReady cycles the repeat mode and
 * onRetry reloads the list, each also logging an event.
 */
package app.player.ui2

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads3.BaseFragment
import app.musicplayer.RepeatEventLogger
import app.settings.FunctionObserver
import app.tls.recordException
import com.synerix.android.vidma.player.preview.video.AddVideoActivity
import com.bumptech.glide.AppUtils
import com.synerix.android.vidma.player.R

class PlaylistSheet : BaseFragment() {
    var playlistAdapter: PlaylistAdapter? = null

    /**
     * The created adapter is kept in playlistAdapter so onResume, onRetry and PlaylistObserver can
     * reach it. Until then, their null-safe calls do nothing.
     */
    override fun createLayoutManager(): RecyclerView.Adapter<*> {
        return PlaylistAdapter().apply {
            this.onPlayClick = ActivityCallback(this@PlaylistSheet, 0)
            this.onRemoveClick = ActivityCallback(this@PlaylistSheet, 1)
            playlistAdapter = this
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppUtils.logEvent("vp_2_6_video_current_playlist_close")
    }

    override fun onResume() {
        super.onResume()
        try {
            val currentItem = PlaylistManager.currentItem.value
            val index = if (currentItem == null) {
                -1
            } else {
                PlaylistManager.getPlaylist().indexOf(currentItem)
            }
            (if (index == -1) 0 else index).also { itemIndex ->
                playlistAdapter?.replaceItems(PlaylistManager.getPlaylist())
                bindingHolder?.binding?.recycler?.scrollToPosition(itemIndex)
            }
        } catch (e: Throwable) {
            // Any failure while refreshing is recorded and swallowed, so resume still completes.
            recordException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logEvent("vp_2_6_video_current_playlist_show")
        PlaylistManager.currentItem.observe(this, FunctionObserver(20, PlaylistObserver(this, 0)))
        PlaylistManager.repeatMode.observe(this, FunctionObserver(20, PlaylistObserver(this, 1)))
        bindingHolder?.binding?.clearAll?.setImageResource(R.drawable.ic_p2_repeat)
    }

    override fun getItems() = PlaylistManager.getPlaylist()

    override fun onItemsEmpty() {
        AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(5))
        activity?.let {
            startActivity(Intent(it, AddVideoActivity::class.java))
        }
    }

    override fun onItemsReady() {
        val repeatMode = PlaylistManager.repeatMode.value ?: 0
        // Cycles through the three repeat modes: 0 to 1, 1 to 2, then 2 back to 0. A null value
        // counts as 0, so the first tap gives 1.
        val nextMode = (repeatMode + 1) % 3
        PlaylistManager.repeatMode.value = nextMode
        AppUtils.logEventWithBuilder(
            "vp_2_5_video_repeat_tap",
            RepeatEventLogger(nextMode, this, 1)
        )
    }

    override fun onRetry() {
        playlistAdapter?.replaceItems(PlaylistManager.getPlaylist())
        AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(6))
    }

}
