package app.musicplayer

import android.view.View

/**
 * Long-press listener of the drag handle on playlist rows (kind 0 the music queue, kind 1 the
 * video playlist): it takes the long press so that the row's own long press does not fire while
 * the handle is held to reorder.
 */
class SwitchLongClickListener(val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
