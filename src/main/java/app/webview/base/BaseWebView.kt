package app.webview.base

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's one WebView base: the browser tabs' BrowserWebView, the login page's web view and the
 * parsers' hidden web views are this type (the decompiled code names it under several packages:
 * webview, browser, app.web and app.player.listener); WebViewSettings.configure sets it up.
 */
open class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs)
