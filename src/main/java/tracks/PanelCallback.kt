package tracks

import android.view.View
import app.functions.Action0
import app.player.ui2.PlaylistManager
import app.ui.binding.RecyclerPanelBinding
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout

/**
 * The landscape settings panels' callbacks; [kind] says which: 1 the settings panel was dismissed
 * (the layout hides; TrackSettingsView.release runs it while hideSettings tears the panel down),
 * 2 a playlist row was played (the panel closes, as the playlist sheet does), 3 a playlist row was
 * removed (an emptied playlist shows the panel's empty text).
 */
class PanelCallback(private val layout: SettingLandscapeLayout, private val kind: Int) : Action0 {

    override fun invoke(): Any? {
        when (kind) {
            1 -> layout.visibility = View.GONE
            2 -> layout.hideSettings()
            else -> {
                val binding = layout.playlistHolder?.state as RecyclerPanelBinding?
                binding?.emptyText?.visibility =
                    if (PlaylistManager.getPlaylist().isEmpty()) View.VISIBLE else View.GONE
            }
        }
        return Unit
    }
}
