package media

import parse.ParseInfo

/**
 * One row of the downloader's `media_info` table: the parsed media a download task was started
 * from, plus the task's own record (Aria task id, start time, where the file landed, whether the
 * user has seen it, the video task an audio track belongs to).
 */
class DownloadTask2(sourceUrl: String?, var taskId: Long, var downloadStartTime: Long) :
    ParseInfo(sourceUrl ?: "") {
    /** The file the task wrote (a file or content URI); null until it has one. */
    var localUri: String? = null

    /** 1 once the finished download has been opened. */
    var visited: Int = 0
    var isGroup: Boolean = false
    var isImg: Boolean = false

    /** The audio half of a video+audio pair. */
    var isAudioTag: Boolean = false

    /** For an audio task, the task id of its video; 0 otherwise. */
    var parentTaskId: Long = 0

    /** Where the finished file was saved in the public media store. */
    var mediaUri: String? = null
    var downloadCompleteCount: Int = 0
    var resumeTime: Long = 0
    var targetSavePath: String? = null

    override fun toString(): String {
        return "DownloadTask2(taskId=$taskId, downloadStartTime=$downloadStartTime, localUri=$localUri, " +
                "visited=$visited, parentTaskId=$parentTaskId, mediaUri=$mediaUri, ${super.toString()})"
    }
}
