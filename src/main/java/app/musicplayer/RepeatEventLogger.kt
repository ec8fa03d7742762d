/*
 * Fills an analytics Bundle for a repeat-button tap. The mode becomes a type name and the owner's
 * title goes in as "entrance". Kind 0 casts the owner to CurrentPlaylistDialog and any other kind
 * casts it to PlaylistSheet, so a mismatched owner throws.
 */
package app.musicplayer

import android.os.Bundle
import app.ads3.BaseFragment
import app.player.ui2.PlaylistSheet

class RepeatEventLogger(
    val mode: Int,
    val owner: BaseFragment,
    val kind: Int
) : (Bundle) -> Unit {
    override fun invoke(params: Bundle) {
        val bundle = params
        when (kind) {
            0 -> {
                bundle.putString("type", repeatType())
                val dialog = owner as CurrentPlaylistDialog
                bundle.putString("entrance", dialog.title)
            }

            else -> {
                bundle.putString("type", repeatType())
                val sheet = owner as PlaylistSheet
                bundle.putString("entrance", sheet.title)
            }
        }
    }

    /**
     * Any mode other than 1 or 2, for example 0 or -1, falls to "playlist_repeat".
     */
    private fun repeatType() = when (mode) {
        1 -> "shuffle"
        2 -> "track_repeat"
        else -> "playlist_repeat"
    }
}
