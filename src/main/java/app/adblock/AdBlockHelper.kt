package app.adblock

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.compat.bridge.ComponentHolder
import free.video.downloader.converter.music.adblock.FilterResult

/**
 * The browser's ad blocking for one web view. The blocking itself (rules, element hiding) comes
 * from the ad-block feature module ([feature]), which is loaded at run time when installed; without
 * it ad blocking is unsupported: nothing is intercepted and no script runs.
 */
class AdBlockHelper {
    /** Whether ad blocking is on for this web view (unset counts as on when the feature exists). */
    var liveData: MutableLiveData<Boolean>? = null

    /** True when the feature module is present and blocking is not switched off. */
    fun isEnabled(): Boolean = feature != null && liveData?.value != false

    /** Runs the feature's element-hiding script for the page [url]. */
    fun performScript(webView: WebView, url: String?) {
        ComponentHolder.logLazily { "AdBlockHelper:: performScript: url: $url" }
        feature?.performScript(webView, url)
    }

    /** The feature's verdict on [request] made by the page [pageUrl]; null leaves it to WebView. */
    fun shouldIntercept(webView: WebView, pageUrl: String, request: WebResourceRequest): FilterResult? =
        feature?.shouldIntercept(webView, pageUrl, request)

    /** What the ad-block feature module provides. */
    interface Feature {
        fun start(context: Context, webView: WebView)

        fun performScript(webView: WebView, url: String?)

        fun shouldIntercept(webView: WebView, pageUrl: String, request: WebResourceRequest): FilterResult?
    }

    companion object {
        /** The loaded feature module, or null when it is not installed. */
        @JvmStatic
        @Volatile
        var feature: Feature? = null

        val adBlockFeature: Feature?
            get() = feature
    }
}
