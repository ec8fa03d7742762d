package app.util

import java.util.Locale

/*
 * File and site helpers of the browser's downloads.
 */

/** [size] bytes as "12.34 MB" with the number [format] (e.g. "%.2f"); B, KB, MB, GB. */
fun formatFileSize(size: Long, format: String): String {
    if (size < 1024) return "$size B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = size / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, format, value) + " " + units[unit]
}

/** The site a download comes from, for reports: the page's host without "www.", or "". */
fun formatWebSite(url: String?): String = UrlMatchers.siteName(url)

/** The mime type of a file name by its extension (the any-type pattern when unknown). */
fun getMimeType(fileName: String): String = MimeTypes.getMimeType(fileName)

/** Whether [extension] (without the dot) is an audio file's. */
fun isAudioExtension(extension: String?): Boolean =
    extension != null && MimeTypes.audioExtensions.contains(extension.trim().lowercase(Locale.ROOT))

/** Whether [extension] (without the dot) is an image file's. */
fun isPhotoExtension(extension: String?): Boolean = MimeTypes.isImage(extension)

/** Whether [extension] (without the dot) is a video file's. */
fun isVideoExtension(extension: String?): Boolean = MimeTypes.isVideo(extension)
