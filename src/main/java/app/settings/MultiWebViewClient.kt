package app.settings

import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.core.view.isVisible
import analytics.AnalyticsHolder
import app.util3.AppHelpers as LogConfig
import app.parser.TaskSupplier
import app.text.StringUtils
import com.synerix.android.ump.facebook.MediaSniffer
import com.synerix.android.vidma.player.setting.WebActivity
import discover.DiscoverFragment
/* Library-copy imports (not built):
import app.bridge.NativeBridge
import app.bridge.state.NullBridge
import app.player.listener.ConsentWallClient
import com.google.android.gms.internal.ads.fu
import com.google.android.gms.internal.consent_sdk.zzg
*/

/**
 * Shared WebView client; [kind] selects whose behaviour applies and what [ownerObj] is.
 */
class MultiWebViewClient(private val kind: Int, private val ownerObj: Any) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String?) {
        when (kind) {
            /* Library copy, not built: the User Messaging Platform consent wall client (kind 5).
            5 -> {
                val owner = ownerObj as ConsentWallClient
                if (url != null && url.startsWith("consent://")) {
                    owner.consent.handleConsentUrl(url)
                }
            }
            */
            else -> super.onLoadResource(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        when (kind) {
            // The progress bar is reset to 0 and shown at each start. The failure flag is cleared
            // so an earlier error does not keep the error view up.
            4 -> {
                val owner = ownerObj as DiscoverFragment
                owner.binding.progress.apply {
                    progress = 0
                    isVisible = true
                }
                // 开始加载时，隐藏错误布局
                owner.loadFailed = false
                owner.showErrorState(false)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
                val owner = ownerObj as WebActivity
                owner.binding.loadingBar.isGone = true
            }
            2 -> {
                super.onPageFinished(view, url)
                // Cookies set by the page are persisted before its content is read.
                CookieManager.getInstance().flush()
                val owner = ownerObj as MediaSniffer
                AnalyticsHolder.eventBus.logLazily(TaskSupplier(owner, url.orEmpty()))
                // Sends the page body HTML to the jswc object in the page. The result callback is
                // null, so any return value is dropped.
                view?.evaluateJavascript("(function() {jswc.onWebContent(document.body.innerHTML);})();", null)
            }
            4 -> {
                super.onPageFinished(view, url)
                val owner = ownerObj as DiscoverFragment
                owner.binding.progress.apply {
                    progress = 100
                    isGone = true
                }
                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.v("DiscoverFragment", "onPageFinished")
                }
            }
            // Kind 5 skips super. The wallLoaded flag makes the load log appear once.
            /* Library copy, not built: the User Messaging Platform consent wall client (kind 5).
            5 -> {
                val owner = ownerObj as ConsentWallClient
                if (!owner.wallLoaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.")
                    owner.wallLoaded = true
                }
            }
            */
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // super runs for every kind before any owner handling. The default handler cancels the
        // load.
        super.onReceivedSslError(webView, handler, error)
        when (kind) {
            4 -> {
                val owner = ownerObj as DiscoverFragment
                val errorUrl = error?.url
                val currentUrl = webView?.url
                // The error is reported only when it carries a non-empty URL. A null error gives a
                // null errorUrl and skips the report.
                if (!TextUtils.isEmpty(errorUrl)) {
                    owner.handleLoadError("onReceivedSslError", errorUrl)
                }
                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.v("DiscoverFragment", "onReceivedSslError-> errorUrl = $errorUrl, currentUrl = $currentUrl")
                }
                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.v("DiscoverFragment", "onReceivedSslError:$error")
                }
            }
        }
    }

    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (kind) {
            4 -> {
                val owner = ownerObj as DiscoverFragment
                // A missing request or URL is passed as "" rather than null.
                owner.handleLoadError("onReceivedError", request?.url?.toString() ?: "")
            }
            else -> super.onReceivedError(webView, request, error)
        }
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (kind) {
            4 -> {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.v("DiscoverFragment", "onReceivedError:${errorCode}")
                }
                val owner = ownerObj as DiscoverFragment
                owner.handleLoadError("onReceivedError", failingUrl)
            }

            /* Library copy, not built: the User Messaging Platform consent wall client (kind 5).
            5 -> {
                val owner = ownerObj as ConsentWallClient

                val consent = owner.consent
                val formHolder = consent.formHolder
                // The listener is taken with getAndSet(null), so at most one failure callback
                // fires even if several errors arrive for the same form.
                val loadError = zzg(2, "WebResourceError($errorCode, $failingUrl): $description")
                val listener = formHolder.listener.getAndSet(null)
                if (listener != null) {
                    listener.onConsentFormLoadFailure(loadError.a())
                }
            }
            */

            else -> super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        when (kind) {
            4 -> {
                super.onReceivedHttpError(webView, request, errorResponse)
                val owner = ownerObj as DiscoverFragment
                val requestUrl = request?.url?.toString() ?: ""
                if (!TextUtils.isEmpty(requestUrl)) {
                    // Failed favicon fetches are ignored so a missing icon does not mark the whole
                    // page as failed. The URL is lowercased before the check.
                    val lowerUrl = requestUrl.lowercase()
                    val isFavicon = StringUtils.containsText(lowerUrl, "favicon.ico", false)
                    if (!isFavicon) {
                        owner.handleLoadError("onReceivedHttpError", requestUrl)
                    }
                }

                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.v("DiscoverFragment", "onReceivedHttpError:" + errorResponse?.statusCode + ",request url:" + requestUrl)
                }
            }
            else -> super.onReceivedHttpError(webView, request, errorResponse)
        }
    }

    /**
     * Returning true tells the WebView the renderer loss was handled, so the app process is not
     * killed. The dead WebView must then be destroyed and not used again. Kinds without a branch
     * defer to super, which reports it as unhandled.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        when (kind) {
            /* Library copy, not built: the ads SDK's native bridge renderer-gone handling (kind 1).
            1 -> {
                Log.w(
                    "NativeBridge",
                    "WebView renderer gone: ${detail}for WebView: $view"
                )
                val owner = ownerObj as NativeBridge
                // The bridge is replaced only when the dead view is the one it is using. The view
                // is destroyed either way.
                if (owner.currentWebView() == view) {
                    Log.w(
                        "NativeBridge",
                        "Deallocating the Native bridge as it is unusable. No further events will be generated for this session."
                    )
                    owner.bridge = NullBridge(null)
                }
                view?.destroy()
                return true
            }
            */

            /* Library copy, not built: the ads SDK's native bridge renderer-gone handling (kind 3).
            3 -> {
                Log.w(
                    "NativeBridge",
                    "WebView renderer gone: ${detail}for WebView: $view"
                )
                val owner = ownerObj as fu
                if (owner.a() == view) {
                    Log.w(
                        "NativeBridge",
                        "Deallocating the Native bridge as it is unusable. No further events will be generated for this session."
                    )
                    owner.b = NullBridge(null)
                }
                view?.destroy()
                return true
            }
            */
        }
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (kind) {
            /* Library copy, not built: the User Messaging Platform consent wall client (kind 5).
            5 -> {
                // With a null request this yields the string "null", which fails the prefix check
                // and falls through to returning false.
                val uri = request?.url.toString()
                val owner = ownerObj as ConsentWallClient
                if (uri.startsWith("consent://")) {
                    owner.consent.handleConsentUrl(uri)
                    return true
                }
                // False lets the WebView load any non-consent URL itself.
                return false
            }
            */
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            /* Library copy, not built: the User Messaging Platform consent wall client (kind 5).
            5 -> {
                val owner = ownerObj as ConsentWallClient
                if (url != null && url.startsWith("consent://")) {
                    owner.consent.handleConsentUrl(url)
                    return true
                }
                return false
            }
            */
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        when (kind) {
            2 -> {
                val owner = ownerObj as MediaSniffer
                val suffixes = owner.mediaSuffixes
                // Matching requests get an empty response instead of being loaded.
                for (suffix in suffixes) {
                    if (url != null && StringUtils.containsText(url, suffix, false)) {
                        // A response with no MIME type, encoding or data is served in place of the
                        // real resource.
                        return WebResourceResponse(null, null, null)
                    }
                }

                return super.shouldInterceptRequest(view, url)
            }
        }
        return super.shouldInterceptRequest(view, url)
    }
}
