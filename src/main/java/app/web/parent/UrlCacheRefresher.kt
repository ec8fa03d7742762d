/*
 * Runs the common-type resource parse for the page the common helper currently holds. It drains
 * the urls that onResourceRequested collected, keeps those that are not static resources, and
 * passes each to MediaLinkHandler with one shared counter and callbacks. If none remain and
 * notifyOnComplete is set, the completion task runs at once.
 */
package app.web.parent

import app.compat.bridge.ComponentHolder as InternalEventBus
import app.settings.ActionRunner
import app.util.UrlMatchers
import app.web.UrlDataCache
import app.web2.ForwardingAction
import app.web2.ParseLogger
import app.web2.ParseTask
import download.network.MediaLinkHandler
import kotlin.jvm.internal.Ref

/**
 * UrlDataCache receives this as a function; urlDataCacheRef is the same holder that refreshPage
 * filled.
 */
class UrlCacheRefresher(
    val webView: BrowserWebView,
    val urlDataCacheRef: Ref.ObjectRef<UrlDataCache?>
) : (UrlDataCache, Boolean, Boolean) -> Unit {
    override fun invoke(data: UrlDataCache, notifyOnComplete: Boolean, parseFlag: Boolean) {
        val helper = webView.commonParseHelper
        val onParseComplete = ParseTask(urlDataCacheRef, parseFlag, webView, data)
        val pageHolder = helper.pageHolder
        // With no current cache, or a non-common one, it returns without running the completion
        // task.
        val currentCache = pageHolder.currentCache
            ?: return
        if (!currentCache.isCommonType()) return

        val images = ArrayList<String>()
        val commonProxy = currentCache.commonCacheProxy
        // Copying and clearing under the proxy lock sends later addUrl calls to the next round, so
        // no url is handled twice.
        val urls = synchronized(commonProxy) {
            ArrayList(commonProxy.urls).also { commonProxy.urls.clear() }
        }
        urls.forEach { url ->
            if (!UrlMatchers.isStaticResource(url)) {
                images.add(url)
            }
        }
        val imgSize = images.size
        InternalEventBus.logLazily(ParseLogger(imgSize, 0))
        if (imgSize > 0) {
            // A single counter is shared by every link in this round and is passed to both
            // ActionRunner and ParseTask.
            val counterRef = Ref.IntRef()
            for (imgUrl in images) {
                MediaLinkHandler.handleMediaLink(
                    currentCache, imgUrl, pageHolder.scope,
                    { ActionRunner(counterRef, 8, currentCache).invoke() },
                    { ParseTask(currentCache, counterRef, notifyOnComplete, onParseComplete).invoke() },
                    { info -> ForwardingAction(currentCache, 1).invoke(info as parse.ParseInfo) }
                )
            }
        } else if (notifyOnComplete) {
            onParseComplete()
        }
    }
}
