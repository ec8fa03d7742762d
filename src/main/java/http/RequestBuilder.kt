package http

import network.HttpHelper
import okhttp3.Request
import okhttp3.RequestBody

/** Collects a request's method, headers and URL, then builds the okhttp request. */
class RequestBuilder {
    private var method = "GET"
    private var body: RequestBody? = null
    private val headers = LinkedHashMap<String, String>()
    private var baseUrl: String? = null

    fun setMethod(method: String, body: RequestBody?) {
        this.method = method
        this.body = body
    }

    /** Sets a header value (a later value of the same name replaces it). */
    fun addHeaderValue(name: String, value: String) {
        headers[name] = value
    }

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    /** The request; a missing or empty user-agent header becomes the default mobile one. */
    fun buildRequest(): Request {
        val builder = Request.Builder().url(requireNotNull(baseUrl) { "no url" }).method(method, body)
        for ((name, value) in headers) {
            if (!name.equals("user-agent", true)) builder.header(name, value)
        }
        val userAgent = headers.entries.firstOrNull { it.key.equals("user-agent", true) }?.value
        builder.header("User-Agent", if (userAgent.isNullOrEmpty()) HttpHelper.DEFAULT_USER_AGENT else userAgent)
        return builder.build()
    }
}
