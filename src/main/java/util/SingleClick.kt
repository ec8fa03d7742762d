package util

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores clicks coming within 500 ms of the last handled one (a double
 * tap opens one page, not two).
 */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            listener(v)
        }
    }
}
