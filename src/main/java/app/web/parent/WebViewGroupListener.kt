package app.web.parent

import free.video.downloader.converter.music.web.ui.WebFragment

/**
 * What the tab container (WebViewGroup.infoChangedListener) tells the browser screen hosting it:
 * set by WebFragment on its WebViewGroup.
 */
interface WebViewGroupListener {
    /** The browser screen. */
    val fragment: WebFragment

    /** The tabs changed or a tab's page is ready: show the web page. */
    fun showWebFragment()

    /** Shows or hides the page-loading indicator. */
    fun setLoadingVisible(visible: Boolean)

    /** A full-screen video view was hidden by the page. */
    fun exitFullScreen()

    /** The current tab's page title or url changed. */
    fun onWebViewChanged()
}
