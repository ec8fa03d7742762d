package app.musicplayer

import android.view.View
import app.audio.ui.AudioPlayerManager
import app.settings.SettingItemAdapter
import app.ui.binding.ImageBindingBase
import com.bumptech.glide.AppUtils

/**
 * The remove button of a row in the music playlist sheet (kind 1): the row's track leaves the
 * player's playlist (the next one plays if it was the current track) and the sheet's list is
 * refreshed from the playlist.
 */
class PlaylistRowClickListener(
    private val adapter: SettingItemAdapter,
    private val row: ImageBindingBase,
    private val sheet: CurrentPlaylistDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1) return
        val item = row.imageLoadRequest ?: return
        AppUtils.logEvent("vp_5_5_music_current_playlist_remove")
        AudioPlayerManager.removeItem(item, false)
        if (sheet.isAdded) {
            adapter.replaceItems(AudioPlayerManager.getPlaylist())
        }
    }
}
