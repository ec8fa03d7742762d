package app.tls

import android.os.SystemClock
import android.view.View

/**
 * Sets [action] as the view's click handler. Taps within one second of the last accepted one are
 * dropped, so a double tap opens a screen or dialog once.
 */
fun View.setOnClick(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= 1000L) {
            lastClickTime = now
            action(view)
        }
    }
}
