/*
 * Wraps a server reply: message, status, statistic type and an optional list of result entries.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class ServerResultBean(
    val msg: String,
    val status: String,
    val statistic_type: String,
    val data_list: List<ServerResultInfo>?
)
