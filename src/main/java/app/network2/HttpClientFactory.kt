/*
 * Builds the OkHttpClient behind HttpRequestUtil.clientLazy. It applies defaultTimeoutSeconds, 20
 * seconds, to the connect, read and write timeouts. Because it is a function object, it can be
 * handed directly to lazy.
 */
package app.network2

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientFactory : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(HttpRequestUtil.defaultTimeoutSeconds, TimeUnit.SECONDS)
            readTimeout(HttpRequestUtil.defaultTimeoutSeconds, TimeUnit.SECONDS)
            writeTimeout(HttpRequestUtil.defaultTimeoutSeconds, TimeUnit.SECONDS)
        }.build()
    }
}
