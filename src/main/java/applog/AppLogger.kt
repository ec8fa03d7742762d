package applog

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Log sinks ("trees") that the downloader writes its error lines to; by default one that writes
 * to logcat.
 */
object AppLogger {
    fun interface Tree {
        fun log(priority: Int, message: String)
    }

    @JvmField
    val trees: MutableList<Tree> = CopyOnWriteArrayList(listOf(Tree { priority, message -> Log.println(priority, "AppLogger", message) }))
}
