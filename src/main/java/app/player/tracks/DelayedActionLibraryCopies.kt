package app.player.tracks

// The branch that the decompiler merged into DelayedAction from a library's serial executor
// (offer the command to its queue, then schedule the next one), moved here unchanged. Kept out of
// the build.

import androidx.lifecycle.g_2

private abstract class DelayedActionLibraryCopies(@JvmField var target: Any?, @JvmField var argument: Any?) {
    fun run(type: Int) {
        when (type) {
            else -> {
                val queue = target as g_2
                val command = argument as Runnable
                // A full queue throws instead of dropping the command, and queue.a() runs only
                // after a successful offer.
                if (!queue.d.offer(command)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
        }
    }
}
