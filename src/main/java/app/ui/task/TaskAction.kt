package app.ui.task

import android.util.Log
import com.synerix.android.downloader.db.task.NovaTask

/**
 * Bookkeeping run on RunnerHolder when a finished download is acted on. Kind 1: the task's file
 * is being opened with [contentType]; the open is logged with the task id and file name.
 */
class TaskAction(private val task: NovaTask, private val kind: Int, private val contentType: String?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> Log.d("TaskAction", "open task ${task.taskId} (${task.localUri}) as $contentType")
            else -> Log.d("TaskAction", "task ${task.taskId} action $kind")
        }
    }
}
