package app.download.ui2

import android.view.View
import app.download2.TaskListAction
import app.ui.media.DownloadedVideoMenuDialog
import app.ui.media.MenuActionHandler
import app.util.FileUtils
import com.bumptech.glide.AppUtils
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.downloading.DownloadingActivity
import app.functions.Action0
import app.dialog.ConfirmDialogFragment
import merge.MergeState

/**
 * What the downloads screen does with its list's taps (TaskListAdapter.Listener), as
 * TaskClickListener and DownloadingClickListener do for a row and the header: a finished row (or
 * its play icon) opens its file once FileUtils finds it (MenuActionHandler 5 hands it to the
 * screen's DownloadingCallback, which plays it among the downloads of its type); the menu icon
 * opens the downloaded item's menu (rename, share, info, delete); the status icon pauses a running
 * or waiting task and starts any other unfinished one.
 */
class TaskEventListener(private val adapter: TaskListAdapter) : TaskListAdapter.Listener {

    override fun onTaskClick(task: NovaTask?) {
        // Taps are ignored while checkboxes are shown, so selecting never opens a task.
        if (task == null || task.showCheckBox) return
        if (task.mergeStatus == MergeState.ALL_COMPLETE) {
            FileUtils.runAsync(adapter.activity, task.localUri, MenuActionHandler(task, adapter, null, 5))
        }
    }

    override fun onPlayClick(task: NovaTask?) = onTaskClick(task)

    override fun onPopMenu(task: NovaTask?, anchor: View) {
        task ?: return
        DownloadedVideoMenuDialog(adapter.activity, task).show(adapter.activity.supportFragmentManager, "TaskActionDialog")
    }

    override fun onStatusClick(task: NovaTask?) {
        if (task == null || task.isComplete) return
        if (task.isRunning || task.isWaiting) {
            NovaDownloader.pauseTask(task)
        } else {
            AppUtils.logEvent("vp_4_2_2_dling_vid_func_start")
            NovaDownloader.resumeTask(task)
        }
    }

    override fun onEdit() {
        (adapter.activity as DownloadingActivity).binding.viewModel?.selectModeLiveData?.value = true
    }

    override fun onDeleteAll() {
        AppUtils.logEvent("vp_4_2_2_dling_vid_func_delete_all_tap")
        // Only unfinished tasks are deleted; with none, no dialog is shown.
        val target = ArrayList((adapter.items as List<*>).filterIsInstance<NovaTask>().filter { !it.isComplete })
        if (target.isEmpty()) return
        val dialogFragment = ConfirmDialogFragment()
        dialogFragment.onConfirmCallback = TaskListAction(2, target)
        dialogFragment.message = adapter.activity.getString(R.string.download_delete_message)
        dialogFragment.title = adapter.activity.getString(R.string.delete_task)
        dialogFragment.show(adapter.activity.supportFragmentManager, "ConfirmDialog")
    }

    override fun onRecord() {
        adapter.updateState(true)
    }

    override fun onResume() {
        AppUtils.logEvent("vp_4_2_2_dling_vid_func_start_all")
        NovaDownloader.resumeAllFailTask()
    }

    override fun onStartDetect(callback: Action0) {
        callback.invoke()
    }
}
