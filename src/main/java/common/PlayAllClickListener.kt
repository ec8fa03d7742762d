package common

import android.view.View
import com.synerix.android.vidma.player.home.PlayAllLayout

/**
 * Clicks of the play-all bar: kind 0 runs its play-all action, any other kind its sort action.
 */
class PlayAllClickListener(private val layout: PlayAllLayout, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> layout.playAllAction?.invoke()
            else -> layout.sortAction?.invoke()
        }
    }
}
