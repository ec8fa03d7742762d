/*
 * Wraps one downloader call for a single task as a no-argument function chosen by kind. Kinds 0 to
 * 8 return a description from the downloader, and kind 9 returns a completion-count message. Any
 * other kind deletes the task and logs an analytics event.
 */
package app.download2

import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask

class DownloadTaskAction(private val task: NovaTask, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> NovaDownloader.describeDeleteTaskItem(task)
            1 -> NovaDownloader.describeDeleteTaskId(task)
            2 -> NovaDownloader.describeAudioTaskStatus(task)
            3 -> NovaDownloader.describeTaskStatus(task)
            4 -> NovaDownloader.describeRetryTask(task)
            5 -> NovaDownloader.describeCompletedFetchTask(task)
            6 -> NovaDownloader.describeFetchCompleteTask(task)
            7 -> NovaDownloader.describeResumeTask(task)
            8 -> NovaDownloader.describeHandleCompleteTask(task)
            9 -> "NovaDownloadTT:: handleComplete: all_download curTask.downloadCompleteCount: ${task.downloadCompleteCount}"
            else -> {
                // Only this branch has side effects, and it returns Unit rather than a message.
                NovaDownloader.delete(listOf(task))
                com.bumptech.glide.AppUtils.logEvent("vp_4_2_2_dling_vid_func_delete_succ")
                Unit
            }
        }
    }
}
