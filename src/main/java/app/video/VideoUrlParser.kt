package app.video

import android.net.Uri
import android.text.TextUtils
import java.util.regex.Pattern

object VideoUrlParser {
    val VIMEO_PATTERN = Pattern.compile("^https?:\\/\\/.*vimeo.com\\/(\\d+)")
    val APARAT_PATTERN = Pattern.compile("^https?:\\/\\/.*aparat.com\\/v\\/(.*?)\\/")
    val XVIDEO_PATTERN = Pattern.compile(".*www.(xnxx|xvideos).*/video.*")

    /**
     * Returns the video id of a Vimeo or Aparat link (empty if none is found), otherwise the url itself.
     */
    fun getVideoId(url: String?): String? {
        // An empty or null url has no host, so it reaches the else branch and is returned as
        // given.
        val host =
            if (TextUtils.isEmpty(url)) null else Uri.parse(url)?.host
        return when (host) {
            "vimeo.com" -> {
                val m = VIMEO_PATTERN.matcher(url)
                (if (m.find() && m.groupCount() >= 1) m.group(1) else "") ?: ""
            }
            "www.aparat.com" -> {
                val m = APARAT_PATTERN.matcher(url)
                (if (m.find() && m.groupCount() >= 1) m.group(1) else "") ?: ""
            }
            else -> url
        }
    }

}
