/*
 * Holds one download as a serializable record that can carry a second, audio-only NovaTask in
 * audioTask, and derives combined progress, speed and status from both. The downloader reports
 * integer codes through setStatus, which maps them to MergeState and clears the speed samples on
 * completion. Speeds go in through addSpeed and come out averaged from getSpeed, which also counts
 * consecutive slow readings for isSpeedSlow. The is* flags all read mergeStatus, so an unmerged or
 * failed audio part changes what they report. The sample methods and isSpeedSlow lock on the task
 * instance.
 */
package com.synerix.android.downloader.db.task

import androidx.annotation.Keep
import analytics.AnalyticsHolder
import com.arialyy.aria.util.NetUtils
import com.synerix.android.appcontext.AppContextHolder
import merge.MergeState
import java.io.Serializable
import java.util.LinkedList

/**
 * Equality uses the hand-written equals and hashCode below, which compare sixteen fields;
 * mediaUrl, headers, paths, isMergeSuccess, the speed state and the other properties never affect
 * it.
 */
@Keep
data class NovaTask(
    var taskId: Long = 0,
    /**
     * 原始链接
     */
    var sourceUrl: String = "",
    /**
     * 下载链接
     */
    var mediaUrl: String = "",
    /**
     * 来源的页面链接
     */
    var fromUrl: String? = null,
    /**
     * 文件名称
     */
    var name: String = "",
    /**
     * 已下载字节大小
     */
    var bytesSoFar: Long = 0,
    var totalSize: Long = 0,
    /**
     * 任务状态
     */
    private var status: MergeState = MergeState.STATE_WAIT,
    /**
     * 视频时长
     */
    var duration: Float = 0F,
    /**
     * 视频预览图
     */
    var thumbnailUrl: String? = null,
    /**
     * 下载完成之后文件的url
     */
    var localUri: String? = null,
    /**
     * 最后一次修改任务的时间
     */
    var lastModifiedTime: Long = System.currentTimeMillis(),
    /**
     * 开始下载时间
     */
    var downloadStartTime: Long = System.currentTimeMillis(),
    /**
     * 是否选中
     */
    var isSelected: Boolean = false,
    /**
     * 是否显示选择框
     */
    var showCheckBox: Boolean = false,
    var hasVisited: Boolean = false,
    var isGroupTask: Boolean = false,
    /**
     * 是否是图片
     */
    var isImg: Boolean = false,
    /**
     * 下载时候的headerReferer
     */
    var headerReferer: String? = null,
    /**
     * 下载时候的headerUserAgent
     */
    var headerUserAgent: String? = null,

    /**
     * 下载时候的headerMap
     */
    var headerMap: HashMap<String, String>? = null,

    /**
     * 资源来源的页面链接
     */
    var dataSource: String? = null,
    var mimeType: String? = null,

    /**
     * 视频音频是否已合并
     */
    var isMergeSuccess: Boolean = false,
    /**
     * 音频任务
     */
    var audioTask: NovaTask? = null,

    /**
     * 下载完成条数
     */
    var downloadCompleteCount: Int = 0,

    /**
     * 保存路径
     */
    var targetSavePath: String? = null,

    /**
     * 是否是音频
     */
    var isAudioTag: Boolean = false,

    /**
     * 文件类型
     */
    var fileType: Int = 0
) : Serializable {

    /**
     * 下载失败时网络是否可用
     */
    var isTryLinkError: Boolean = false


    /**
     * Counts consecutive getSpeed results below SPEED_SLOW_SIZE; any faster result resets it to 0,
     * and isSpeedSlow compares it with SPEED_SLOW_TIMES.
     */
    var speedSlowCount: Int = 0

    /**
     * Holds recent speed samples, oldest first. It is not marked transient, so it is serialized
     * with the task.
     */
    private var speedList = LinkedList<Long>()

    fun getStatus(): MergeState = status

    /**
     * Drops the oldest sample only when the list already holds more than SPEED_LIST_SIZE, so it
     * settles at SPEED_LIST_SIZE + 1 entries: with 6 samples, one is removed and one added,
     * leaving 6.
     */
    @Synchronized
    fun addSpeed(speed: Long) {
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: addSpeed: speed: $speed" }
        if (speedList.size > SPEED_LIST_SIZE) {
            speedList.removeAt(0)
        }
        speedList.add(speed)
    }

    @Synchronized
    fun clearSpeed() {
        speedList.clear()
    }

    /**
     * 下载失败回调
     */
    fun downloadCallbackFail() {
        // When no app context is available, the flag keeps its previous value.
        AppContextHolder.appContext?.let {
            // Records whether the network was connected at the moment of failure; isAddressValid
            // combines this with isFail.
            isTryLinkError = NetUtils.isConnected(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so only NovaTask instances compare equal; null also returns false
        // here.
        if (other?.javaClass != NovaTask::class.java) return false

        other as NovaTask

        if (taskId != other.taskId) return false
        if (sourceUrl != other.sourceUrl) return false
        if (fromUrl != other.fromUrl) return false
        if (name != other.name) return false
        if (bytesSoFar != other.bytesSoFar) return false
        if (totalSize != other.totalSize) return false
        if (status != other.status) return false
        if (duration != other.duration) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (localUri != other.localUri) return false
        if (downloadStartTime != other.downloadStartTime) return false
        if (isSelected != other.isSelected) return false
        if (hasVisited != other.hasVisited) return false
        if (isGroupTask != other.isGroupTask) return false
        if (fileType != other.fileType) return false
        // Compares the audio task recursively with this same equals.
        if (audioTask != other.audioTask) return false

        return true
    }

    // 视频音频合并在一起的进度, 0 ~ 100
    val mergeProgress: Int
        get() = run {
            // 视频已下载/总大小
            var progress =
                mergeBytesSoFar * 100f / mergeTotalSize
            // 视屏音频未合并， 显示进度为 progress * 0.99f, 避免显示 100%，表示合并/生成文件中
            if (audioTask != null && !isMergeSuccess) {
                // Keeps the shown value below 100 while the audio part is unmerged: 1000 of 1000
                // bytes gives 100 * 0.99 = 99.
                progress *= 0.99f
            }
            // With a zero combined size and nothing downloaded, 0/0 is NaN, and toInt turns that
            // into 0.
            progress.toInt()
        }

    // 视频音频合并后的状态
    val mergeStatus: MergeState
        get() {
            // 视频状态为完成，直接返回
            if (status == MergeState.ALL_COMPLETE) {
                return status
            }
            // Only a task with an audio part can be upgraded or held back here; without one, the
            // raw status is returned.
            audioTask?.let {
                if (status == MergeState.DOWNLOAD_COMPLETE) {
                    // 视频状态为完成，音频失败，降级返回视频完成
                    return if (it.status == MergeState.STATE_FAIL) {
                        // Video DOWNLOAD_COMPLETE with audio STATE_FAIL reports ALL_COMPLETE. Both
                        // DOWNLOAD_COMPLETE reports STATE_RUNNING until isMergeSuccess is set. Any
                        // other video status passes through unchanged.
                        MergeState.ALL_COMPLETE
                    } else if (it.status == MergeState.DOWNLOAD_COMPLETE) {
                        // 视频音频都完成
                        if (!isMergeSuccess) {
                            // 视屏音频未合并
                            MergeState.STATE_RUNNING
                        } else {
                            // 视屏音频已合并
                            MergeState.ALL_COMPLETE
                        }
                    } else {
                        // 音频下载中
                        status
                    }
                }
            }
            return status
        }

    // 连续低速次数达到阈值
    val isSpeedSlow: Boolean
        /**
         * Locks the same monitor as getSpeed, which is where speedSlowCount changes.
         */
        @Synchronized
        get() {
            return speedSlowCount >= SPEED_SLOW_TIMES
        }

    // 视频合并后，任务是否完成
    val isComplete: Boolean
        get() = mergeStatus == MergeState.ALL_COMPLETE

    // 合并后的任务是否失败
    val isFail: Boolean
        get() = mergeStatus == MergeState.STATE_FAIL

    // 视频任务是否失败后，服务器不可达
    val isAddressValid: Boolean
        get() = isFail && isTryLinkError

    // 任务失败且曾下载完成过
    val isFileNotExit: Boolean
        get() = isFail && downloadCompleteCount > 0

    val isRunning: Boolean
        get() = mergeStatus == MergeState.STATE_RUNNING

    val isStop: Boolean
        get() = mergeStatus == MergeState.STATE_STOP

    /**
     * Three pre-running states count as waiting; mergeStatus is recomputed for each comparison.
     */
    val isWaiting: Boolean
        get() = mergeStatus == MergeState.STATE_WAIT || mergeStatus == MergeState.STATE_PRE
                || mergeStatus == MergeState.STATE_POST_PRE

    // 视频音频总速度
    val mergeSpeed: Long
        get() {
            // Each call also advances the slow-reading counters of this task and of the audio
            // task, because getSpeed updates speedSlowCount.
            val speed = getSpeed()
            val audioSpeed = audioTask?.getSpeed() ?: 0L
            AnalyticsHolder.eventBus.logLazily { "NovaDownloadTT, taskId: $taskId, getMergeSpeed: speed: $speed, audioSpeed: $audioSpeed" }
            return speed + audioSpeed
        }

    //视频已下载信息
    val mergeBytesSoFar: Long
        get() = bytesSoFar + (audioTask?.bytesSoFar ?: 0)

    //视频总大小
    val mergeTotalSize: Long
        get() = totalSize + (audioTask?.totalSize ?: 0)

    /**
     * Averages the samples with integer division before scaling by SPEED_FIX_RATE. For example,
     * samples 200000, 100000 and 60000 sum to 360000 and average 120000; times 1.3 gives 156000,
     * which is not below SPEED_SLOW_SIZE and resets speedSlowCount. An empty list returns 0 and
     * counts as slow.
     */
    @Synchronized
    fun getSpeed(): Long {
        val curListSize = speedList.size
        var total: Long = 0
        for (i in speedList) {
            total += i
        }
        var averageSpeed = if (curListSize != 0) {
            ((total / curListSize).toFloat() * SPEED_FIX_RATE).toLong()
        } else {
            0
        }
        AnalyticsHolder.eventBus.logLazily { "$PARENT_TAG:: getSpeed: speed: $averageSpeed, speedList: $speedList" }
        // 如果获取到速度少于 100KB 为低速
        if (averageSpeed < SPEED_SLOW_SIZE) {
            speedSlowCount++;
        } else {
            speedSlowCount = 0;
        }
        return averageSpeed
    }

    /**
     * Builds a short identifier from the combined status, not the raw one.
     */
    fun info(): String {
        return buildString {
            append("ID:")
            append(taskId)
            append(";")
            append("state:")
            append(mergeStatus)
        }
    }

    // 下载器的状态码转换为任务状态
    fun setStatus(status: Int) {
        // Maps the downloader's integer codes directly and does not check transitions, so any
        // state can follow any other.
        this.status = when (status) {
            0 -> MergeState.STATE_FAIL
            -1 -> MergeState.STATE_OTHER
            // 下载完成成功清除任务速度
            1 -> {
                // Clears the samples so a later getSpeed returns 0 rather than the last average.
                clearSpeed()
                MergeState.DOWNLOAD_COMPLETE
            }

            5 -> MergeState.STATE_PRE
            6 -> MergeState.STATE_POST_PRE
            4 -> MergeState.STATE_RUNNING
            2 -> MergeState.STATE_STOP
            3 -> MergeState.STATE_WAIT
            7 -> MergeState.STATE_CANCEL
            // 合并下载完成清除任务速度
            else -> {
                // Any code not listed, including unexpected values, becomes ALL_COMPLETE and
                // clears the samples.
                clearSpeed()
                MergeState.ALL_COMPLETE
            }
        }
    }

    /**
     * Combines exactly the fields that equals compares, so equal tasks hash alike. Because
     * bytesSoFar and status are included, the hash changes as a download progresses.
     */
    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + sourceUrl.hashCode()
        // fromUrl is nullable; Kotlin's nullable hashCode gives 0 for null, matching the explicit
        // null handling of the other optional fields.
        result = 31 * result + fromUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + bytesSoFar.hashCode()
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (localUri?.hashCode() ?: 0)
        result = 31 * result + downloadStartTime.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + hasVisited.hashCode()
        result = 31 * result + isGroupTask.hashCode()
        result = 31 * result + fileType
        result = 31 * result + (audioTask?.hashCode() ?: 0)
        return result
    }

    /**
     * Omits the speed samples, counters, paths and several flags; audioTask prints through its own
     * toString.
     */
    override fun toString(): String {
        return "NovaTask(taskId=$taskId, sourceUrl='$sourceUrl', mediaUrl='$mediaUrl', fromUrl=$fromUrl, name='$name', bytesSoFar=$bytesSoFar, totalSize=$totalSize, status=$status, duration=$duration, thumbnailUrl=$thumbnailUrl, localUri=$localUri, lastModifiedTime=$lastModifiedTime, downloadStartTime=$downloadStartTime, isSelected=$isSelected, showCheckBox=$showCheckBox, hasVisited=$hasVisited, isGroupTask=$isGroupTask, fileType=$fileType, headerReferer=$headerReferer, headerUserAgent=$headerUserAgent, headerMap=$headerMap, dataSource=$dataSource, mimeType=$mimeType, isMergeSuccess=$isMergeSuccess, audioTask=$audioTask)"
    }

    companion object {
        /**
         * Fixes the serialized form's version, so stored tasks stay readable while this value is
         * unchanged.
         */
        private const val serialVersionUID = 1655953024000L

        //瞬时速度集合缓存大小
        const val SPEED_LIST_SIZE = 5

        //速度修正系数
        const val SPEED_FIX_RATE: Float = 1.3f

        //低速判定次数
        const val SPEED_SLOW_TIMES = 10

        //速度低于100KB时，认为是低速
        const val SPEED_SLOW_SIZE: Long = 100000 // 100KB

        /**
         * Prefix for the speed log lines, shared with the builder functions below.
         */
        const val PARENT_TAG = "NovaDownloadTT"

        /** The addSpeed log line (TaskIdCallable). */
        @JvmStatic
        fun buildAddSpeedMessage(speed: Long) = "$PARENT_TAG:: addSpeed: speed: $speed"

        /** The getSpeed log line (TaskObjectCallable). */
        @JvmStatic
        fun buildGetSpeedMessage(speed: Long, task: NovaTask) =
            "$PARENT_TAG:: getSpeed: speed: $speed, speedList: ${task.speedList}"
    }
}
