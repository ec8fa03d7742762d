package com.synerix.android.downloader.bean

import androidx.annotation.Keep

/**
 * 音频下载task和源url视频下载task的id
 */
@Keep
data class AudioTaskIdBean(val audioUrl: String, val audioTaskId: Long, val sourceUrl: String)
