package app.subtitle

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.player.listener.EqualizerConsentCallbacks
import com.google.gson.Gson
import com.synerix.android.vidma.player.preview.video.bean.SearchResult
import com.synerix.android.vidma.player.preview.video.bean.SubtitleLinkInfo
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The OpenSubtitles REST API (v1) behind the player's online subtitle search: search by title
 * and language, ask for a file's download link, fetch the file into the app's subtitle folder.
 * The base URL is the system property vidma.opensubtitles.url when set (a test server), else the
 * public API.
 */
object OpenSubtitlesHelper {
    private const val TAG = "OpenSubtitlesHelper"
    private const val USER_AGENT = "VidmaPlayer v1"

    private val client by lazy { OkHttpClient() }

    private val baseUrl: String
        get() = System.getProperty("vidma.opensubtitles.url") ?: "https://api.opensubtitles.com/api/v1/"

    /**
     * Searches [title] in [language]; the result (null on any failure) is posted to the returned
     * LiveData once the response arrives (EqualizerConsentCallbacks parses it).
     */
    fun query(title: String, language: String, apiKey: String): LiveData<SearchResult?> {
        val result = MutableLiveData<SearchResult?>()
        val url = (baseUrl + "subtitles").toHttpUrl().newBuilder()
            .addQueryParameter("query", title)
            .addQueryParameter("languages", language)
            .build()
        val request = Request.Builder().url(url)
            .header("Api-Key", apiKey)
            .header("User-Agent", USER_AGENT)
            .get()
            .build()
        client.newCall(request).enqueue(EqualizerConsentCallbacks(result))
        return result
    }

    /** The download link of file [fileId] (blocking; call off the main thread), or null. */
    fun requestDownloadLink(fileId: Long, apiKey: String): SubtitleLinkInfo? = runCatching {
        val body = "{\"file_id\":$fileId}".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(baseUrl + "download")
            .header("Api-Key", apiKey)
            .header("User-Agent", USER_AGENT)
            .header("Accept", "application/json")
            .post(body)
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) {
                Log.e(TAG, "download link failed: ${response.code}")
                null
            } else {
                Gson().fromJson(text, SubtitleLinkInfo::class.java)
            }
        }
    }.onFailure { it.printStackTrace() }.getOrNull()

    /**
     * Fetches [link] into the subtitle folder as [fileName] (blocking) and returns the file's
     * path, or null when the request or the write fails.
     */
    fun downloadFile(link: String, fileName: String): String? = runCatching {
        val dir = File(core.AppHolder.appContext().filesDir, "subtitle")
        dir.mkdirs()
        val file = File(dir, File(fileName).name)
        client.newCall(Request.Builder().url(link).header("User-Agent", USER_AGENT).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return@runCatching null
            file.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        file.path
    }.onFailure { it.printStackTrace() }.getOrNull()
}
