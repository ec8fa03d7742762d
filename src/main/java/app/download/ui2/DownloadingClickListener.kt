/*
 * A click listener whose kind picks a bulk action on the adapter's items. Kind 0 forwards to the
 * adapter's event listener and 1 asks before deleting every unfinished item. Kind 2 pauses running
 * or waiting tasks, and any other kind dispatches a start-all action.
 */
package app.download.ui2

import app.download2.TaskListAction
import android.view.View
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import app.dialog.ConfirmDialogFragment
import free.video.downloader.converter.music.R
import app.ui.list.MultiAction

class DownloadingClickListener(
    private val adapter: TaskListAdapter,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                adapter.eventListener?.invoke()
            }

            1 -> {
                AppUtils.logEvent("vp_4_2_2_dling_vid_func_delete_all_tap")
                val target = ArrayList<NovaTask>()
                adapter.items.forEach {
                    if (!it.isComplete()) {
                        target.add(it)
                    }
                }
                // When nothing is unfinished, no dialog is shown; the event above is still logged.
                if (target.isEmpty()) return

                val dialogFragment = ConfirmDialogFragment()
                // TaskListAction 2 receives only the collected unfinished tasks and runs when the
                // dialog is confirmed.
                dialogFragment.onConfirmCallback = TaskListAction(2, target)
                val message = v.context.getString(R.string.download_delete_message)
                val title = v.context.getString(R.string.delete_task)
                dialogFragment.message = message
                dialogFragment.title = title
                dialogFragment.show(adapter.activity.supportFragmentManager, "ConfirmDialog")
            }

            2 -> {
                AppUtils.logEvent("vp_4_2_2_dling_vid_func_pause_all")
                adapter.items.forEach {
                    // Tasks in any other state are left as they are.
                    if (it.isRunning() || it.isWaiting()) {
                        NovaDownloader.pauseTask(it)
                    }
                }
            }

            else -> {
                AppUtils.logEvent("vp_4_2_2_dling_vid_func_start_all")
                adapter.dispatch(MultiAction(19, adapter))
            }
        }
    }
}
