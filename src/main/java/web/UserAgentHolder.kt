package web

import android.webkit.WebSettings
import com.synerix.android.appcontext.AppContextHolder

/**
 * The User-Agent that downloads send: the system WebView's default one, read once; the Java
 * http.agent when no WebView can be asked.
 */
object UserAgentHolder {
    @JvmField
    val userAgent: Lazy<String> = lazy {
        runCatching { WebSettings.getDefaultUserAgent(AppContextHolder.appContext) }.getOrNull()
            ?: System.getProperty("http.agent").orEmpty()
    }
}
