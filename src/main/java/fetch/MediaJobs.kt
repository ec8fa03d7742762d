package fetch

import network.HttpHelper
import okhttp3.OkHttpClient

/** The HTTP client the media parse requests run on (the parse worker's one). */
object MediaJobs {
    @JvmStatic
    fun httpClient(): OkHttpClient = HttpHelper.client()
}
