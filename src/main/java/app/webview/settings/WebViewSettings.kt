/*
 * Holds shared WebView configuration. settingsHelper lazily creates a BaseWebView on the
 * application context and keeps its settings with scripts, DOM storage and multiple windows
 * enabled. configure applies the browser's full settings to a given view.
 */
package app.webview.settings

import android.webkit.CookieManager
import android.webkit.WebSettings
import app.webview.base.BaseWebView
import com.synerix.android.appcontext.AppContextHolder

abstract class WebViewSettings {
    companion object {
        /**
         * Built on first access only. AppContextHolder.appContext must be non-null by then, or the
         * !! throws.
         */
        val settingsHelper : Lazy<WebSettings> = lazy {
            val result = BaseWebView(AppContextHolder.appContext!!)
            val settings = result.settings
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.setSupportMultipleWindows(true)

            settings
        }
        /**
         * Lets file URLs reach neither other files nor other origins, while allowing file and
         * content access. It also requires a user gesture for media, fixes the user agent, allows
         * mixed content in compatibility mode and accepts third-party cookies for this view.
         */
        fun configure(webView: BaseWebView) = with(webView.settings) {
            allowFileAccessFromFileURLs = false
            allowFileAccess = true
            allowContentAccess = true
            allowUniversalAccessFromFileURLs = false
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = true
            useWideViewPort = false
            userAgentString = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }       
    }
}
