package app.tls

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that drop repeated taps: a click within 500 ms of the last one accepted (on any
 * view set up here) is ignored, so a double tap does not open a screen twice.
 */
object ClickExtensions {
    private const val MIN_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun onSingleClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= MIN_INTERVAL_MS) {
                lastClickTime = now
                action(it)
            }
        }
    }

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = onSingleClick(view, action)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = onSingleClick(view, action)

    @JvmStatic
    fun setSafeClickListener(view: View, action: (View) -> Unit) = onSingleClick(view, action)
}
