package app.download5

import app.prefs.PrefsFactory
import java.util.regex.Pattern

object DownloadRemoteHelper {
    var currentUrl: String? = null
    /**
     * Each lazy is built from n_2 with its own code. Values are cast where read, so each must
     * produce the type its reader casts to.
     */
    // The HTTP service is the Retrofit one PrefsFactory builds (n_2(21) in the decompiled code).
    val httpClientLazy = lazy { PrefsFactory.apiService }
    val xnxxUrlPattern: Pattern = Pattern.compile("https?://(?:video|www)\\.xnxx3?\\.[com|tv]+/video-?[0-9a-z]+/")

    fun getHttpClient(): DownloadListener2 = httpClientLazy.value as DownloadListener2

    /**
     * Transport-stream and playlist types are excluded despite their audio/ prefix.
     * application/ogg counts as audio.
     */
    fun isAudioMime(mimeType: String?): Boolean = mimeType != null &&
        (mimeType.startsWith("audio/", ignoreCase = true) || mimeType.startsWith("application/ogg", ignoreCase = true)) &&
        !mimeType.startsWith("audio/mp2t", ignoreCase = true) &&
        !mimeType.startsWith("audio/mpegurl", ignoreCase = true) &&
        !mimeType.startsWith("audio/x-mpegurl", ignoreCase = true)

    /**
     * video/mp2t is excluded, so transport streams are not treated as video.
     */
    fun isVideoMime(mimeType: String?): Boolean = mimeType != null &&
        mimeType.startsWith("video/", ignoreCase = true) &&
        !mimeType.startsWith("video/mp2t", ignoreCase = true)
}
