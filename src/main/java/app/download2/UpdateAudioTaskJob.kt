/*
 * Copies the progress of an Aria audio download into the video task's nested audio NovaTask and
 * into its stored row, then asks NovaDownloader whether the video and audio can be completed or
 * merged. The in-memory audio task takes speed, sizes and state from ariaTask, while the database
 * row only receives the new localUri before it is inserted again. checkToCompleteOrMerge runs even
 * when the video task has no audio task.
 */
package app.download2

import com.arialyy.aria.core.task.AbsTask
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.downloader.db.task.NovaTask
import kotlinx.coroutines.CoroutineScope

class UpdateAudioTaskJob(
    private val videoTask: NovaTask,
    private val ariaTask: AbsTask<*>,
    private val localUri: String?,
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        val taskDao = MediaInfoDatabase.getInstance(NovaDownloader.applicationContext!!).mediaInfoDao()
        // The stored row is looked up by the audio task id; nothing is read when the video has no
        // audio task, and nothing is written when the row is missing.
        val audioUpdateTask =
            videoTask.audioTask?.taskId?.let { taskDao.getMediaInfo(it) }
        videoTask.audioTask?.apply {
            addSpeed(ariaTask.speed)
            // bytesSoFar and totalSize both take ariaTask.fileSize, so the in-memory audio task
            // shows equal done and total bytes.
            bytesSoFar = ariaTask.fileSize
            totalSize = ariaTask.fileSize
            setStatus(ariaTask.state)
            this.localUri = this@UpdateAudioTaskJob.localUri
        }
        audioUpdateTask?.apply {
            this.localUri = this@UpdateAudioTaskJob.localUri
            taskDao.insertMediaInfo(this)
        }
        //检查音频、视频是否全部下载完成，之后合并
        NovaDownloader.checkToCompleteOrMerge(videoTask)
    }
}
