package network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Blocking HTTP calls of the site parsers, on one shared OkHttp client. The caller closes the
 * response.
 */
object HttpClient {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * GETs [url] with [params] added to its query and [headers] set; with a [body] the request is
     * a POST of that body.
     */
    @JvmStatic
    @JvmOverloads
    fun execute(
        url: String,
        params: Map<String, String>?,
        headers: Map<String, String>?,
        body: RequestBody? = null
    ): Response {
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            params?.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        val request = Request.Builder().url(httpUrl).apply {
            headers?.forEach { (name, value) -> header(name, value) }
            if (body != null) post(body)
        }.build()
        return client.newCall(request).execute()
    }
}
