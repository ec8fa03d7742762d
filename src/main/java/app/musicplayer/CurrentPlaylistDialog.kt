/*
 * Shows the audio player's current playlist as a list fragment backed by AudioPlayerManager. The
 * adapter made in createLayoutManager is refilled from getPlaylist() on resume, on refresh and on
 * retry. onViewCreated subscribes to currentItem and playMode through PlaylistEventHandler, so a
 * track change redraws the rows and a mode change swaps the mode icon. onItemsEmpty opens
 * AddSongActivity and onItemsReady cycles the play mode. Both log analytics events, as do showing
 * and closing the sheet.
 */
package app.musicplayer

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads3.BaseFragment
import app.audio.ui.AudioPlayerManager
import app.media3.MediaInfo2
import app.settings.FunctionObserver
import app.settings.SettingItemAdapter
import app.tls.AppHelper
import app.ui.binding.RecyclerPanelBinding
import app.video2.ActionEventHandler
import com.synerix.android.vidma.player.preview.audio.AddSongActivity
import com.bumptech.glide.AppUtils
import java.util.concurrent.CopyOnWriteArrayList

class CurrentPlaylistDialog() : BaseFragment() {

    /**
     * Set only by createLayoutManager and null before it, so every use is null-safe and does
     * nothing until the list exists.
     */
    var adapter: SettingItemAdapter? = null

    /** Where the sheet was opened from ("banner_playlist", "musicplayer_playlist"). */
    var fromType: String = ""

    /** The music player's name for [fromType]. */
    var playlistSource: String
        get() = fromType
        set(value) {
            fromType = value
        }

    override fun createLayoutManager(): RecyclerView.Adapter<*> {
        // Kept in the field so onResume, refresh, onRetry and PlaylistEventHandler can reach the
        // same adapter.
        val newAdapter = SettingItemAdapter(kind = 3, owner = this)
        adapter = newAdapter
        return newAdapter
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppUtils.logEvent("vp_5_5_music_current_playlist_close")
    }

    override fun onResume() {
        super.onResume()
        try {
            // Finds the playing item's position so the list opens scrolled to it. With playlist
            // [a, b, c] playing c it gives 2; no current item, or one not in the list (indexOf
            // -1), gives 0.
            val item = AudioPlayerManager.currentItem.value as MediaInfo2?
            val index = item?.let { AudioPlayerManager.getPlaylist().indexOf(it) }
                ?.takeIf { it != -1 } ?: 0
            adapter?.replaceItems(AudioPlayerManager.getPlaylist())
            (bindingHolder?.state as RecyclerPanelBinding?)?.recycler?.scrollToPosition(index)
        } catch (th: Throwable) {
            // A failure in the cast, the lookup or the scroll is handed to AppHelper.wrapFailure
            // instead of leaving onResume.
            AppHelper.wrapFailure(th)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers take this fragment as lifecycle owner: kind 0 redraws rows on a track
        // change, kind 1 updates the mode icon.
        AudioPlayerManager.currentItem.observe(this, FunctionObserver(18, PlaylistEventHandler(this, 0)))
        AudioPlayerManager.playMode.observe(this, FunctionObserver(18, PlaylistEventHandler(this, 1)))
        AudioPlayerManager.playMode.value?.let {
                i ->
            bindingHolder?.setModeIcon(i)
        }
        // Kind 2 of PlaylistEventHandler puts this fragment's title into the event as "entrance".
        AppUtils.logEventWithBuilder("vp_5_5_music_current_playlist_show", PlaylistEventHandler(this, 2))
    }

    override fun getItems(): CopyOnWriteArrayList<MediaInfo2> {
        return AudioPlayerManager.getPlaylist()
    }

    override fun onItemsEmpty() {
        val activity = getActivity()
        AppUtils.logEventWithBuilder(
            "vp_5_5_music_current_playlist_click",
            ActionEventHandler(caseIndex = 14)
        )
        if (activity != null) {
            startActivity(Intent(activity, AddSongActivity::class.java))
        }
    }

    override fun onItemsReady() {
        // The value switchPlayMode returns becomes the logged repeat type through
        // RepeatEventLogger kind 0.
        val sw = AudioPlayerManager.switchPlayMode()
        AppUtils.logEventWithBuilder(
            "vp_5_4_music_repeat_tap",
            RepeatEventLogger(sw, this, 0)
        )
        AppUtils.logEventWithBuilder(
            "vp_5_5_music_current_playlist_click",
            ActionEventHandler(caseIndex = 15)
        )
    }

    /** Redraws the list from the player's current playlist (e.g. after a row was played). */
    fun refresh() {
        adapter?.replaceItems(AudioPlayerManager.getPlaylist())
    }

    override fun onRetry() {
        adapter?.replaceItems(AudioPlayerManager.getPlaylist())
        AppUtils.logEventWithBuilder(
            "vp_5_5_music_current_playlist_click",
            ActionEventHandler(caseIndex = 16)
        )
    }
}
