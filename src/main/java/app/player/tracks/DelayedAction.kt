package app.player.tracks

import androidx.lifecycle.g_2
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout

/**
 * type 0 shows the playlist on the target layout; any other value enqueues argument on the target
 * queue.
 */
class DelayedAction(
    val target: Any?,
    val type: Int,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val act = argument as VidmaVideoActivity
                SettingLandscapeLayout.showPlaylist(target as SettingLandscapeLayout, act)
            }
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
