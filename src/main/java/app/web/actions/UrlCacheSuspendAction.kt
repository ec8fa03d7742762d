package app.web.actions

import app.web.UrlDataCache
import app.web.ref.FragmentRef
import free.video.downloader.converter.music.web.ui.WebFragment

/**
 * Loads resources only when the cache holds none, then always attaches the cache.
 */
suspend fun runUrlCacheSuspendAction(fragment : WebFragment, urlDataCache : UrlDataCache) {
    val fragmentRef : FragmentRef = fragment.lifecycleDelegate
    if (urlDataCache.cachedResources.isEmpty())
        fragmentRef.ensureLoaded(urlDataCache)
    fragmentRef.attach(urlDataCache)
}
