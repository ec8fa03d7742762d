/*
 * Forwards a click to the PurchaseCallback only when at least 1000 ms have passed since the last
 * forwarded click.
 */
package app.ui.debounce

import android.os.SystemClock
import android.view.View
import app.billing.PurchaseCallback

class DebouncedClickListener(
    val target: PurchaseCallback
) : View.OnClickListener {

    var lastClickTime: Long = 0
    val intervalMillis = 1000

    override fun onClick(v: View) {
        // elapsedRealtime keeps counting regardless of wall-clock changes. Clicks at 0 and 600 ms
        // pass only the first one.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        v.let(target)
    }
}
