/*
 * Attaches a URL data cache to a web fragment's lifecycle delegate, calling ensureLoaded first
 * only when the cache holds no resources. The class wraps this as a suspend function whose scope
 * argument is unused.
 */
package app.web.actions

import app.web.UrlDataCache
import app.web.ref.FragmentRef
import free.video.downloader.converter.music.web.ui.WebFragment
import kotlinx.coroutines.CoroutineScope

suspend fun runUrlCacheSuspendAction(fragment : WebFragment, urlDataCache : UrlDataCache) {
    val fragmentRef : FragmentRef = fragment.lifecycleDelegate
    // A non-empty cachedResources skips loading, so attach gets the cache as it already is.
    if (urlDataCache.cachedResources.isEmpty())
        fragmentRef.ensureLoaded(urlDataCache)
    fragmentRef.attach(urlDataCache)
}

/**
 * runUrlCacheSuspendAction as a coroutine body (ParseTask launches it on the fragment's scope).
 */
class UrlCacheSuspendAction(val fragment: WebFragment, val urlDataCache: UrlDataCache) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runUrlCacheSuspendAction(fragment, urlDataCache)
}
