package browser

/** The browser tab's web view (app.web.parent.BrowserWebView), as the request-header cache names it. */
typealias CacheWebView = app.web.parent.BrowserWebView
