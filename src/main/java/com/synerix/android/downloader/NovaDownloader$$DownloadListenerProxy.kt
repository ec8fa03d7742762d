/*
 * Adapts Aria's task listener callbacks to a NovaDownloader. setListener stores the target, and
 * each event override calls the NovaDownloader method of matching name with the same task.
 */
package com.synerix.android.downloader

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `NovaDownloader$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: NovaDownloader
    /**
     * setListener must run before any event arrives. Until then obj is uninitialized and reading
     * it throws UninitializedPropertyAccessException. An argument that is not a NovaDownloader
     * fails the cast with ClassCastException.
     */
    override fun setListener(obj: Any) {
        this.obj = obj as NovaDownloader
    }

    override fun onTaskPre(paramDownloadTask: DownloadTask) {
        obj!!.taskPre(paramDownloadTask)
    }

    override fun onWait(paramDownloadTask: DownloadTask) {
        obj!!.taskWait(paramDownloadTask)
    }

    override fun onTaskStart(paramDownloadTask: DownloadTask) {
        obj!!.taskStart(paramDownloadTask)
    }

    override fun onTaskRunning(paramDownloadTask: DownloadTask) {
        obj!!.taskRunning(paramDownloadTask)
    }

    override fun onTaskStop(paramDownloadTask: DownloadTask) {
        obj!!.taskStop(paramDownloadTask)
    }

    /**
     * The exception is not passed on; taskFail receives only the task (null from a pre-fail).
     */
    override fun onTaskFail(paramDownloadTask: DownloadTask?, e: Exception?) {
        obj!!.taskFail(paramDownloadTask)
    }

    override fun onTaskComplete(paramDownloadTask: DownloadTask) {
        obj!!.taskComplete(paramDownloadTask)
    }

    override fun onPre(paramDownloadTask: DownloadTask) {
        obj!!.pre(paramDownloadTask)
    }
}
