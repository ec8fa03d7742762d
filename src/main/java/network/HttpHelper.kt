package network

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** Builds the Instagram parse requests and holds the one HTTP client they run on. */
object HttpHelper {
    /** The mobile browser the requests present themselves as when no user agent is given. */
    const val DEFAULT_USER_AGENT =
        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .addInterceptor { chain -> chain.proceed(toWebHost(chain.request())) }
            .build()
    }

    /**
     * Instagram's web pages are asked of the setting app.instagram.web (the base StoryListBuilder
     * reads) when it is set, Facebook's of app.facebook.web (the base FbParser reads), so that a
     * run can serve them from this machine; else as given.
     */
    private fun toWebHost(request: Request): Request {
        val site = when (request.url.host) {
            "instagram.com", "www.instagram.com", "m.instagram.com" -> "app.instagram.web"
            "facebook.com", "www.facebook.com", "m.facebook.com" -> "app.facebook.web"
            else -> return request
        }
        val base = System.getProperty(site)?.toHttpUrlOrNull() ?: return request
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return request.newBuilder().url(url).build()
    }

    @JvmStatic
    fun client(): OkHttpClient = client

    /**
     * A GET of url carrying the cookie (when given), the extra headers and the user agent (the
     * default mobile one when null).
     */
    @JvmStatic
    fun buildRequest(
        url: String,
        cookie: String?,
        headers: Map<String, String>? = null,
        userAgent: String? = null
    ): Request {
        val builder = Request.Builder().url(url).get()
        builder.header("User-Agent", userAgent ?: DEFAULT_USER_AGENT)
        if (!cookie.isNullOrEmpty()) {
            builder.header("cookie", cookie)
        }
        headers?.forEach { (name, value) -> builder.header(name, value) }
        return builder.build()
    }
}
