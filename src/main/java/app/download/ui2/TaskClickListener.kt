/*
 * Click handler for a task row, where the kind picks the action. Kind 1 opens the task, 0 shows
 * its menu dialog and 2 asks before deleting it. Kind 3 dispatches ParseResultSink 0, and any
 * other kind dispatches ParseResultSink 1. The second constructor only swaps the order of the
 * first two arguments.
 */
package app.download.ui2

import app.download2.DownloadTaskAction
import android.view.View
import com.bumptech.glide.AppUtils
import app.ui.binding.TaskItemBaseBinding
import app.dialog.ConfirmDialogFragment
import free.video.downloader.converter.music.R
import app.ui.media.DownloadedVideoMenuDialog
import app.ui.media.MenuActionHandler
import merge.MergeState
import app.util.FileUtils

class TaskClickListener(
    private val item: TaskItemBaseBinding,
    private val adapter: TaskListAdapter, private val kind: Int
) : View.OnClickListener {

    constructor(adapter: TaskListAdapter, item: TaskItemBaseBinding, kind: Int) : this(item, adapter, kind)

    override fun onClick(v: View) {
        val a = adapter
        val c = item
        when (kind) {
            1 -> {
                // While checkboxes are shown, a tap is left to selection and opens nothing.
                if (c.task?.showCheckBox == true) return

                // Only a fully merged task is opened. FileUtils.runAsync gets the task's local URI
                // and a MenuActionHandler of kind 5 as the follow-up.
                if (c.task?.mergeStatus == MergeState.ALL_COMPLETE) {
                    c.task?.let { task ->
                        FileUtils.runAsync(v.context, task.localUri, MenuActionHandler(task, a, v, 5))
                    }
                } else {
                    val task = c.task
                    if (task != null) {
                        task.isAddressValid()
                    }
                }
            }
            0 -> {
                c.task?.let { task ->
                    DownloadedVideoMenuDialog(a.activity, task).show(
                        a.activity.supportFragmentManager,
                        "TaskActionDialog"
                    )
                }
            }
            2 -> {
                c.task?.let { task ->
                    AppUtils.logEvent("vp_4_2_2_dling_vid_func_delete_tap")
                    val dialogFragment = ConfirmDialogFragment()
                    // DownloadTaskAction 10 runs only if the dialog is confirmed.
                    dialogFragment.onConfirmCallback =
                        DownloadTaskAction(task, 10)
                    val message = v.context.getString(R.string.download_delete_message1)
                    val title = v.context.getString(R.string.delete_resource)
                    dialogFragment.message = message
                    dialogFragment.title = title
                    dialogFragment.show(a.activity.supportFragmentManager, "ConfirmDialog")
                }
            }
            3 -> {
                AppUtils.logEvent("vp_4_2_2_dling_vid_func_start")
                // Kind 3 logs a start event first; both kinds then hand the row's binding to
                // ParseResultSink.
                a.dispatch(ParseResultSink(c, a, 0))
            }
            else -> {
                a.dispatch(ParseResultSink(c, a, 1))
            }
        }
    }
}
