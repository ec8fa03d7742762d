package clicks

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore a second click within 500 ms of the last handled one.
 */
object ClickUtils {
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= 500) {
                lastClick = now
                listener.onClick(v)
            }
        }
    }
}
