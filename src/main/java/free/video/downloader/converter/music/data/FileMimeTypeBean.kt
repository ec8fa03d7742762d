/*
 * Maps one file suffix to a MIME type, and @Keep shields it from shrinking.
 */
package free.video.downloader.converter.music.data

import androidx.annotation.Keep

@Keep
data class FileMimeTypeBean(val suffix: String, val mimeType: String)
