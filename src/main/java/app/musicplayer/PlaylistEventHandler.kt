/*
 * Serves as one callback type whose kind picks a job for a CurrentPlaylistDialog. Kind 0 redraws
 * the adapter, kind 1 sets the mode icon from an Int, and any other kind writes the dialog's title
 * into a Bundle as "entrance".
 */
package app.musicplayer

import android.os.Bundle
import app.media3.MediaInfo2

class PlaylistEventHandler(
    val owner: CurrentPlaylistDialog,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as MediaInfo2?
                val dialog = owner
                dialog.adapter?.notifyDataSetChanged()
            }

            1 -> {
                val mode = value as Int
                val dialog = owner
                dialog.bindingHolder?.setModeIcon(mode)
            }

            else -> (value as Bundle).putString("entrance", owner.title)
        }
    }
}
