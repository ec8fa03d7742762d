package app.download2

import analytics.AnalyticsHolder
import com.arialyy.aria.http.HttpUrlConfig
import com.google.android.exoplayer2.util.UriUtil

/**
 * Chooses the URL followed on an HTTP redirect.
 */
class HtmlRedirectInterceptor : HttpUrlConfig.HttpDirectIntercept() {
    override fun httpDirectIntercept(
        code: Int,
        baseUri: String?,
        referenceUri: String?
    ): String? {
        AnalyticsHolder.eventBus.logLazily { InterceptAction(code, referenceUri, baseUri)().toString() }

        // HTML redirect targets are returned as-is instead of being resolved against the base URI
        val resolve = if (referenceUri?.lowercase()?.endsWith(".html") == true) {
            referenceUri
        } else {
            UriUtil.resolve(baseUri, referenceUri)
        }
        return resolve
    }
}
