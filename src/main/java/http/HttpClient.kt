package http

import java.io.IOException
import network.HttpHelper

/** Plain page fetches for the link parsers. */
object HttpClient {
    /**
     * The body of a GET of url with the cookie (when given) and the extra headers. Throws
     * IOException for a failed request or status.
     */
    @JvmStatic
    fun request(url: String, cookie: String?, headers: Map<String, String>?): String {
        val request = HttpHelper.buildRequest(url, cookie, headers)
        HttpHelper.client().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("http ${response.code} for $url")
            return response.body?.string().orEmpty()
        }
    }
}
