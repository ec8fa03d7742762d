/*
 * Decides whether a media URL seen on a page should be parsed, normalizes it, and launches a
 * BrasaTroTask on the IO dispatcher of the caller's scope. URLs on the skip list are dropped
 * first. A googlevideo URL triggers one analytics event per page host, and the hosts already
 * reported are kept in a set for the life of the object. A ".ts" URL already listed by a cached
 * entry is dropped. Other URLs have the range parameter and any trailing "start-end" path segment
 * removed, and are dropped if the page already has the result. Dropped URLs are logged through
 * LazyProvider(1), while accepted ones are logged with both forms and passed, together with the
 * original URL, to the task.
 */
package download.network

import app.analytics2.AnalyticsLogger
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsHolder
import app.util.UrlMatchers
import app.web.UrlDataCache
import java.util.regex.Pattern

object MediaLinkHandler {

    val skipLinks by lazy(LazyProvider(0))

    /** Sites already reported as serving googlevideo media ("website_google_video_from"), once each. */
    val reportedSites = HashSet<String>()

    val segmentPattern =
        Pattern.compile("^https?://(.*?)/(\\d+)-(\\d+)\$")

    fun handleMediaLink(
        basePage: UrlDataCache,
        mediaUrl: String,
        coroutineScope: CoroutineScope,
        parseStartListener: Function0<Unit>,
        parseCompletedListener: Function0<Unit>,
        downloadInfoListener: Function1<Any, Unit>,
    ) {
        // Membership is an exact string comparison against the list.
        if (mediaUrl in (skipLinks as List<*>)) {
            return
        }
        val pageUrl = basePage.url
        val site = UrlMatchers.extractHost(pageUrl)
        if (site != null) {
            if (!reportedSites.contains(site) && mediaUrl.contains("googlevideo.com")) {
                reportedSites.add(site)
                val bundle = Bundle()
                bundle.putString("site", site)
                AnalyticsLogger.logEvent(bundle, "website_google_video_from")
            }
        }
        // A .ts segment already listed by a cached media entry is not parsed again
        var cachedSegment = false
        // The test is a plain substring check, so ".ts" anywhere in the URL, including its query,
        // triggers the cache lookup.
        if (mediaUrl.contains(".ts")) {
            val cache = basePage.commonCacheProxy
            // The cached items are read while holding the cache proxy's lock; an entry counts only
            // when its sourceUrl is non-empty and its media list holds this exact URL.
            cachedSegment = synchronized(cache) {
                cache.cachedItems.any { info ->
                    !info.sourceUrl.isNullOrEmpty() &&
                        info.mediaUrlList.isNotEmpty() &&
                        info.mediaUrlList.contains(mediaUrl)
                }
            }
        }
        val normalizedUrl =
            if (cachedSegment) {
                null
            } else {
                val segmentMatcher = segmentPattern
                // Cut off the range parameter and make sure requiressl=yes is kept
                val finalUrl = mediaUrl.indexOf("&range=").takeIf { it != -1 }?.let { splitIndex ->
                    val baseUrl = mediaUrl.substring(0, splitIndex)
                    if (baseUrl.contains("requiressl=yes"))
                        baseUrl
                    else
                        baseUrl + "&requiressl=yes"
                } ?: mediaUrl
                // Drop the trailing "start-end" path segment
                val resultUrl = if (segmentMatcher.matcher(finalUrl).find()) {
                    val segments = finalUrl.split("/")
                    val normalizedBuilder =
                        buildString {
                            segments.forEachIndexed { index, segment ->
                                if (index < segments.size - 1)
                                    append(segment)
                                if (index < segments.size - 2)
                                    append("/")
                            }
                        }
                    normalizedBuilder
                } else {
                    finalUrl
                }
                // A URL the page already has becomes null and is handled as a skip.
                resultUrl.takeUnless { basePage.hasResource(it) }
            }
        if (normalizedUrl == null) {
            AnalyticsHolder.eventBus.logLazily(LazyProvider(1))
        } else {
            AnalyticsHolder.eventBus.logLazily { "handleMediaLink: $mediaUrl -> $normalizedUrl" }
            coroutineScope.launch(
                Dispatchers.IO,
                block = BrasaTroTask(
                    basePage,
                    mediaUrl,
                    pageUrl,
                    normalizedUrl,
                    coroutineScope,
                    parseStartListener,
                    parseCompletedListener,
                    downloadInfoListener
                )
            )
        }
    }

}
