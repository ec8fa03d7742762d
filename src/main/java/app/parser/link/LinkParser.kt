package app.parser.link

import app.browser.DetectionHost
import app.ixviren.ParseResultCallback
import com.google.gson.Gson
import free.video.downloader.converter.music.brasatro.server.bean.ServerResultBean
import free.video.downloader.converter.music.data.SpotifyBean
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.HttpHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The server-side link parse (TikTok, Spotify): the link is posted to the parser server, whose
 * answer becomes ParseInfo items through app.brasatro.LinkParser.
 */
object LinkParser {
    /** The parser server used when the caller names none (setting: app.parser.server). */
    val defaultServer: String
        get() = System.getProperty("app.parser.server", "https://functions.example/ParserTube")

    /**
     * Registers link with host, then asks serverUrl (else [defaultServer]) on a background thread;
     * callback gets (true, items) for an answer and (false, null) for a failure.
     */
    @JvmStatic
    fun parse(link: String, linkType: Any, host: DetectionHost, callback: ParseResultCallback, serverUrl: URL?) {
        host.handleLink(linkType, link)
        GlobalScope.launch(Dispatchers.IO) {
            val bean = try {
                request(link, serverUrl?.toString() ?: defaultServer)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            host.remove(link)
            if (bean == null) {
                callback.onResult(false, null)
            } else {
                callback.onResult(true, app.brasatro.LinkParser.parseLinkResult(bean, link).toList())
            }
        }
    }

    /** Posts {"url": link}; the answer is read as a Spotify track for Spotify links, else as a server result. */
    private fun request(link: String, server: String): Any? {
        val body = JSONObject().put("url", link).toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server).post(body).build()
        val text = HttpHelper.client().newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            response.body?.string() ?: return null
        }
        val type = if (link.contains("spotify.com")) SpotifyBean::class.java else ServerResultBean::class.java
        return Gson().fromJson(text, type)
    }
}
