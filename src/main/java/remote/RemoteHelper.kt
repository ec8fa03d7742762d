package remote

import app.config.RemoteConfig
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The page script's failure reports: whether they are on (remote flag), and the client that posts
 * them.
 */
object RemoteHelper {
    /** The remote flag for the xnxx parse-failure report. */
    @JvmStatic
    val xnxxReportEnabled: Boolean
        get() = RemoteConfig.getInstance().getBoolean("is_xnxx_parse_fail_report_enable")

    private val client by lazy { OkHttpClient() }

    /** Posts report forms. */
    @JvmStatic
    fun formService(): FormService = FormService

    object FormService {
        /**
         * A POST of [body] to [url]; the host is taken from the system property
         * "vidma.report.form.url" when set, so runs can point it at a local server.
         */
        fun post(url: String, body: RequestBody): Call {
            val target = System.getProperty("vidma.report.form.url") ?: url
            return client.newCall(Request.Builder().url(target).post(body).build())
        }
    }
}
