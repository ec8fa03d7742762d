/*
 * Builds OkHttp requests with an optional cookie, user agent and extra headers, then runs them
 * synchronously on one shared client. That client is created on first use by HttpClientFactory.
 * buildDefaultRequest is the bodiless form of buildRequest, and execute chains buildRequest,
 * getClient and a blocking call.
 */
package app.network2

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object HttpRequestUtil {

    val defaultTimeoutSeconds = 20L
    const val DEFAULT_USER_AGENT =
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"

    /**
     * The default lazy mode is synchronized, so only one client is built even when several threads
     * call getClient at the same time.
     */
    val clientLazy = lazy(HttpClientFactory)

    fun buildDefaultRequest(
        url: String,
        cookie: String?,
        headers: HashMap<String, String>? = null,
        userAgent: String? = DEFAULT_USER_AGENT
    ): Request {
        return buildRequest(
            url = url,
            cookie = cookie,
            headers = headers,
            body = null,
            userAgent = userAgent
        )
    }

    fun buildRequest(
        url: String,
        cookie: String?,
        headers: HashMap<String, String>?,
        body: RequestBody?,
        userAgent: String?
    ): Request {
        return Request.Builder().apply {
            url(url)
            if (!cookie.isNullOrEmpty()) header("Cookie", cookie)
            if (!userAgent.isNullOrEmpty()) {
                header(
                    "User-Agent",
                    userAgent
                )
            }
            // header() replaces any earlier value with the same name. Because the extra headers
            // are applied last, a "Cookie" or "User-Agent" entry here overrides the values set
            // above.
            if (!headers.isNullOrEmpty()) {
                for ((key, value) in headers) {
                    header(key, value)
                }
            }
            // A non-null body turns the request into a POST; without one it stays a GET.
            if (body != null) post(body)
        }.build()
    }

    fun execute(
        url: String,
        cookie: String?,
        headers: HashMap<String, String>? = null,
        body: FormBody? = null,
        userAgent: String? = DEFAULT_USER_AGENT
    ): Response {
        val request = buildRequest(url, cookie, headers, body, userAgent)
        val client = getClient()
        // execute() blocks the calling thread until the response arrives and throws IOException on
        // failure. The returned Response must be closed by the caller.
        return client.newCall(request).execute()
    }

    fun getClient(): OkHttpClient = clientLazy.value
}
