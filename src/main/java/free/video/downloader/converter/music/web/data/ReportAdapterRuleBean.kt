/*
 * Holds a rule string with an optional host and link.
 */
package free.video.downloader.converter.music.web.data

import androidx.annotation.Keep

@Keep
data class ReportAdapterRuleBean(
    val rule: String,
    val host: String?,
    val link: String?,
)
