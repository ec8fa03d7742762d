package app.zenlarel

import android.window.OnBackInvokedCallback
import app.player.bridge.DialogHolder
import functions.Action0

/**
 * Forwards [onBackInvoked] to [target]; [type] selects how the target is called.
 */
class BackInvokedAdapter(@JvmField val type: Int, @JvmField val target: Any) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        // target must match type; a mismatch throws ClassCastException only when back is invoked,
        // and any type other than 0 to 2 needs a Runnable.
        when (type) {
            0 -> (target as ParseType).handleBack()
            1 -> (target as Action0).invoke()
            2 -> (target as DialogHolder).onBackRequested()
            else -> (target as Runnable).run()
        }
    }
}
