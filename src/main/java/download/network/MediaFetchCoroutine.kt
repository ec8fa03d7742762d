/*
 * A suspend function object, run in a coroutine, that parses an HLS playlist for one media URL and
 * hands the parsed sources to a background fetch. It returns at once, with no listener call, when
 * the page already has the resource. Otherwise it signals the start, parses, and stops early when
 * there are no sources or the first source lists no media URL. Next it builds request headers,
 * registers every source with a ParseSession, launches a FetchTask on GlobalScope with a
 * DownloadTask as its listener and then signals completion. Within this method, every path after
 * the start signal calls parseCompletedListener exactly once.
 */
package download.network

import core.FetchTask
import app.hls.HlsSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import parsing.ParseSession
import task.DownloadTask
import app.web.UrlDataCache
import kotlin.jvm.internal.Ref

class MediaFetchCoroutine(
    private val url: String?,
    private val mimeType: String,
    private val headers: HashMap<String, String?>?,
    private val basePage: UrlDataCache,
    private val parseStartListener: Function0<Unit>,
    private val parseCompletedListener: Function0<Unit>,
    private val downloadPath: String?,
    private val downloadInfoListener: Function1<Any, Unit>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The session is built before the resource check, so it exists even when the method
        // returns immediately.
        val parseSession = ParseSession(1, basePage, downloadInfoListener, downloadPath)
        if (basePage.hasResource(url)) {
            return
        }
        parseStartListener()
        // url must be non-null here; a null url throws NullPointerException after the start
        // listener has already run.
        val hlsSources = HlsSource(url!!, mimeType, headers, basePage).parseHlsPlaylist()
        if (hlsSources.isNullOrEmpty()) {
            parseCompletedListener()
            return
        }
        val firstSource = hlsSources.firstOrNull()
        // Only the first media URL of the first source is used to look up cached headers.
        val variantUrl = firstSource?.mediaUrlList?.firstOrNull()
        if (variantUrl == null) {
            parseCompletedListener()
            return
        }

        // Reuse the cached request headers of the variant, without its byte range
        val requestHeaders = HashMap<String, String?>()
        val cachedHeaders = basePage.commonCacheProxy.getRequestHeaders(variantUrl)
        if (cachedHeaders != null) {
            for ((key, value) in cachedHeaders) {
                // Range is dropped case-insensitively. For example, cached {Range, Cookie} gives
                // {Cookie}, which is not empty, so the fallback below is skipped.
                if (!key.equals("Range", true)) {
                    requestHeaders[key] = value
                }
            }
        }
        // The fallback copies at most User-Agent, Referer and Origin from the caller's headers,
        // and only when nothing usable came from the cache.
        if (requestHeaders.isEmpty()) {
            headers?.get("User-Agent")?.let { requestHeaders["User-Agent"] = it }
            headers?.get("Referer")?.let { requestHeaders["Referer"] = it }
            headers?.get("Origin")?.let { requestHeaders["Origin"] = it }
        }

        // The map is changed in place, so the returned value is not needed.
        HttpHeaderFiller.fillDefaultHeaders(requestHeaders)
        // This empty holder is shared only with the DownloadTask built below.
        val downloadTaskRef = Ref.ObjectRef<Any?>()
        hlsSources.forEach {
            parseSession.addSource(it)
        }
        val downloadListener = DownloadTask(
            url,
            basePage,
            requestHeaders,
            downloadTaskRef,
            parseSession,
            parseCompletedListener,
            3,
        )
        val fetchTask = FetchTask(
            hlsSources,
            requestHeaders,
            downloadListener,
        )
        // The fetch runs on GlobalScope rather than the scope passed in, so it is not cancelled
        // with that scope.
        GlobalScope.launch(
            Dispatchers.IO,
            block = fetchTask,
        )
        // Completion is signalled right after the launch, not when the fetch finishes.
        parseCompletedListener.invoke()
    }
}
