/*
 * Sends a query to an HTTP API and emits the parsed JSON reply to a flow collector. The base URL
 * comes from a system property, with a built-in default. The call blocks, so parseLinkCoroutine
 * runs it on the IO dispatcher.
 */
package app.ixviren

import com.google.gson.Gson
import free.video.downloader.converter.music.data.SpotifyBean
import java.net.URLEncoder
import network.HttpHelper
import okhttp3.Request
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchApiCoroutine(query: String, block: FlowCollector<Any?>) {
    val api = System.getProperty("app.spotify.api", "https://api.spotify-downloader.com/")
    // The query is URL-encoded into the link parameter, so characters such as & or ? in it cannot
    // split the query string.
    val request = Request.Builder().url(api + "?link=" + URLEncoder.encode(query, "UTF-8")).get().build()
    val result = HttpHelper.client().newCall(request).execute().use { response ->
        check(response.isSuccessful) { "http ${response.code}" }
        Gson().fromJson(response.body?.string(), SpotifyBean::class.java)
    }

    block.emit(result)
}
