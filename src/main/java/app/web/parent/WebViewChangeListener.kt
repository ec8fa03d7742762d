package app.web.parent

/**
 * What a browser tab (LabelData.onWebViewChangeListener) tells about its page: the tab container
 * (WebViewGroup) sets one on the selected tab and clears it on the others, and the tab's web view
 * reports page-data changes through it. Its members come in with the browser classes that call
 * them (BrowserWebView, UrlChangeHandler, DownloadStartAction), which are not built yet.
 */
interface WebViewChangeListener
