package app.callback

import app.web.UrlDataCache
import app.web.parent.WebViewChangeListener
import app.web.parent.WebViewGroupListener
import playback.OnStateChangeListener
import free.video.downloader.converter.music.web.ui.WebFragment
import free.video.downloader.converter.music.web.webview.WebViewGroup

/**
 * The browser's listener object (the decompiled code names it ListenerAdapter, TaggedHelper,
 * OwnerCallback, ListenerProxy, ContentPayload): a tab container's listener for its tabs
 * (target = the WebViewGroup, set on the selected LabelData), a browser screen's listener for
 * its tab container (target = the WebFragment, set by WebFragment.setInfoChangedListener) and for
 * its download button (OnStateChangeListener).
 * Callers reach the target through [target] / [owner]; the calls are handed to the target.
 */
class ListenerAdapter(@JvmField val kind: Int, @JvmField val target: Any) : WebViewChangeListener, WebViewGroupListener,
    OnStateChangeListener {

    val owner: Any
        get() = target

    /** The hosting screen (the target), e.g. the LinkActivity of a login dialog. */
    val host: Any
        get() = target

    override val webViewGroup: WebViewGroup
        get() = target as WebViewGroup

    override val fragment: WebFragment
        get() = target as WebFragment

    override fun openUrlDataCache(cache: UrlDataCache) {
        (target as? WebViewGroup)?.fragmentListener?.fragment?.onUrlDataCacheChanged(cache)
    }

    override fun onDataChanged(cache: UrlDataCache) {
        (target as? WebViewGroup)?.fragmentListener?.fragment?.onUrlDataCacheChanged(cache)
    }

    override fun showWebFragment() {
        (target as? WebFragment)?.showWebFragment()
    }

    override fun setLoadingVisible(visible: Boolean) {
        (target as? WebFragment)?.setLoadingVisible(visible)
    }

    override fun exitFullScreen() {
        (target as? WebFragment)?.exitFullScreen()
    }

    override fun onWebViewChanged() {
        (target as? WebFragment)?.onWebViewChanged()
    }
}
