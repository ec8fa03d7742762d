package app.web.parent

/*
 * The decompiled browser code names the tab's web view (BrowserWebView) under several names in
 * this package; they are the one class.
 */

/** BrowserWebView, as MediaWebViewClient names it. */
typealias SynerixWebView = BrowserWebView

/** BrowserWebView, as WebDownloadListener and UrlChangeHandler name it. */
typealias ParentWebView = BrowserWebView

/** BrowserWebView, as WebTaskRunner names it. */
typealias WebParentView = BrowserWebView
