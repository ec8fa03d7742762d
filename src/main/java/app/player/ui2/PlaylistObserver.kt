/*
 * Shared callback for PlaylistSheet's two LiveData observers. Type 0 receives the current item and
 * redraws every row so the highlight follows it. Other types receive the repeat mode and update
 * its icon.
 */
package app.player.ui2

import app.media3.MediaInfo2

class PlaylistObserver(
    private val sheet: PlaylistSheet,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        if (type == 0) {
            val item = value as MediaInfo2?
            sheet.playlistAdapter?.notifyDataSetChanged()
            return Unit
        } else {
            val mode = value as Int
            val bindingHolder = sheet.bindingHolder
            bindingHolder?.setModeIcon(mode)
            return Unit
        }
    }
}
