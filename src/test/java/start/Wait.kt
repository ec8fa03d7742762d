package start

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Waits for work on the app's background threads (Aria, Room, DataStore, coroutines on IO):
 * runs the main looper's due tasks until [done], failing with [what] after [timeoutMs].
 */
fun waitFor(what: String, timeoutMs: Long = 60_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting: $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}
