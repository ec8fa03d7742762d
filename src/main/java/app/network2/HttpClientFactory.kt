package app.network2

import app.http.ClientBuilder
import app.http.MediaOperationJob
import java.util.concurrent.TimeUnit

/**
 * Builds the shared client with one timeout, in seconds, for connect, read and write.
 */
object HttpClientFactory : () -> MediaOperationJob {

    override fun invoke(): MediaOperationJob {
        return MediaOperationJob(ClientBuilder().apply {
            connectTimeout(HttpRequestUtil.defaultTimeoutSeconds, TimeUnit.SECONDS)
            readTimeout(HttpRequestUtil.defaultTimeoutSeconds, TimeUnit.SECONDS)
            writeTimeout(HttpRequestUtil.defaultTimeoutSeconds, TimeUnit.SECONDS)
        })
    }
}
