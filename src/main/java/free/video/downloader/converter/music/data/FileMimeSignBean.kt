/*
 * Pairs signature strings with a MIME type, and @Keep shields it from shrinking.
 */
package free.video.downloader.converter.music.data

import androidx.annotation.Keep

@Keep
data class FileMimeSignBean(val signs: List<String>, val mime: String)
