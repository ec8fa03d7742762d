/*
 * Runnable that, for type 0, opens the playlist on target as a SettingLandscapeLayout with
 * argument as the VidmaVideoActivity; other types do nothing, and mismatched objects throw
 * ClassCastException.
 */
package app.player.tracks

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout

class DelayedAction(
    val target: Any?,
    val type: Int,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val act = argument as VidmaVideoActivity
                (target as SettingLandscapeLayout).showPlaylist(act)
            }
        }
    }
}
