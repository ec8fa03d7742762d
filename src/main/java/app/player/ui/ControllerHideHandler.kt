/*
 * Handles hide messages for a player control view held weakly, so the handler does not keep it
 * alive: message 0 clears any other queued 0 messages and, while the view still exists, may hide
 * its lock icon.
 */
package app.player.ui

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import com.synerix.android.player.R
import com.synerix.android.player.view.PlayExtControlView
import java.lang.ref.WeakReference

class ControllerHideHandler : Handler() {
    var viewRef: WeakReference<PlayExtControlView>? = null
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                removeMessages(0)
                viewRef?.get()?.let { view ->
                    // Hide the toggle only when the player has no controller of its own
                    if (view.playerView?.useController == false) {
                        view.findViewById<ImageView>(R.id.ivLock).visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
