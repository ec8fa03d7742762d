package app.batch

import com.synerix.android.vidma.player.App

/** Runs per-item work over the media a parse detected. */
object ParseRunner {
    /** The running application, null before App.onCreate. */
    val app: App?
        get() = App.instance

    /** Hands every item to handler in order; an item that fails is printed and skipped. */
    suspend fun processAll(items: Iterable<*>, handler: (Any?) -> Unit) {
        for (item in items) {
            try {
                handler(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
