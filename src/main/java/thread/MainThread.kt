package thread

import android.os.Handler

/**
 * The main-thread Handler shared by code that posts to the UI thread; created on first use by the
 * caller that needs it.
 */
object MainThread {
    @JvmStatic
    var handler: Handler? = null
}
