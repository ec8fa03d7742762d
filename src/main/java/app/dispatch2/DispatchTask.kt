/*
 * Runs deferred UI updates for audio lists. The task type chooses how the three untyped arguments
 * are cast, and each case notifies an adapter and scrolls the list to the top; any other type does
 * nothing.
 */
package app.dispatch2

import app.library.ui.AudioListFragment
import app.library.ui.SubFolderAudioFragment
import app.library.ui.AudioAdapter

class DispatchTask(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        dispatch()
    }

    private fun dispatch() {
        // The roles of target, payload and extra differ per case, and an argument of the wrong
        // type throws ClassCastException.
        when (taskType) {
            27 -> {
                val fragment = target as AudioListFragment
                fragment.binding.swipeRefresh.isRefreshing = false
                val list = payload as ArrayList<*>
                // The spinner has already stopped, but an empty list leaves pendingRefresh set.
                if (list.isEmpty()) return
                (extra as AudioAdapter).notifyDataSetChanged()
                if (!fragment.pendingRefresh) {
                    fragment.binding.videoRV.scrollToPosition(0)
                }
                fragment.pendingRefresh = false
            }
            28 -> {
                val list = target as ArrayList<*>
                if (list.isEmpty()) return
                (payload as AudioAdapter).notifyDataSetChanged()
                val binding = (extra as SubFolderAudioFragment).binding
                binding.videoRV.scrollToPosition(0)
            }
        }

    }
}
