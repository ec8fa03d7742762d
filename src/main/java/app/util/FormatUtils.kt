/*
 * Turns raw numbers into display text: a second count becomes a clock-style duration, and a byte
 * count becomes a size scaled to B, KB, MB or GB using a format string the caller supplies.
 */
package app.util

object FormatUtils {

    fun formatDuration(formatSeconds: Float): String {
        // Whole hours are taken by truncation, then minutes and seconds from what is left. For
        // example, 3725.5 gives 1 hour with 125.5 left, then 2 minutes and 5 seconds, so
        // "01:02:05"; 65 gives "01:05" with no hour field.
        val hours = (formatSeconds / 60f / 60f).toInt()
        val remainingSeconds = formatSeconds - (hours * 3600)
        val minutes = (remainingSeconds / 60f).toInt()
        val seconds = (remainingSeconds - (minutes * 60)).toInt()
        val videoTime = java.lang.StringBuilder()
        if (hours > 0) {
            if (hours in 1..9) {
                videoTime.append(String.format("%02d", hours))
            } else {
                videoTime.append(String.format("%d", hours))
            }
            videoTime.append(":")
        }
        if (minutes < 10) {
            videoTime.append(String.format("%02d", minutes))
        } else {
            videoTime.append(String.format("%d", minutes))
        }
        videoTime.append(":")
        if (seconds < 10) {
            videoTime.append(String.format("%02d", seconds))
        } else {
            videoTime.append(String.format("%d", seconds))
        }
        return videoTime.toString()
    }

    fun formatSize(size: Long, formatStr: String): String {
        return when {
            // Units step by 1024 and are tested largest first, so 1536 with "%.1f" becomes 1.5 and
            // prints "1.5KB"; formatStr must accept one float argument.
            size >= 1024 * 1024 * 1024 -> String.format(formatStr, size * 1.0f / (1024 * 1024 * 1024)) + "GB"
            size >= 1024 * 1024 -> String.format(formatStr, size * 1.0f / (1024 * 1024)) + "MB"
            size >= 1024 -> String.format(formatStr, size * 1.0f / 1024) + "KB"
            size < 0 -> {
                "--"
            }
            else -> {
                String.format(formatStr, size * 1.0f) + "B"
            }
        }
    }
}
