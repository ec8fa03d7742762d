package com.arialyy.aria.m3u8.model

import androidx.annotation.Keep
import com.arialyy.aria.exception.AriaException
import playlist.ParseResultSink

/**
 * HLS 播放列表及其异常
 */
@Keep
data class HlsListModel(
    val playlist: ParseResultSink? = null,
    val exception: AriaException? = null
)
