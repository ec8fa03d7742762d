/*
 * Bundles three deferred actions behind one no-argument callable, chosen by the private
 * constructor's mode. Mode 1 builds a log message about button info. Mode 2 marks a cached URL as
 * parsed and may refresh the web fragment. Mode 0 counts down outstanding parse tasks and runs a
 * follow-up task when the last one ends. Each public constructor fixes the mode and the field
 * types that invoke later casts back, so the fields must match the mode.
 */
package app.web2

import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsLogger
import app.analytics2.LinkType
import app.util.UrlMatchers
import app.web.CacheLogMessage
import app.web.LoadState
import app.web.ParseResult
import app.web.ParseState
import app.web.UrlDataCache
import app.web.actions.UrlCacheSuspendAction
import app.web.parent.BrowserWebView
import bundles.DebugLog
import download.network.LazyProvider
import free.video.downloader.converter.music.web.ui.WebFragment
import free.video.downloader.converter.music.web.webview.WebViewGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callback.ListenerAdapter as ListenerProxy
import analytics.AnalyticsHolder
import playback.ui.DeferredLogAction
import java.io.Serializable
import java.util.regex.Pattern

class ParseTask private constructor(
    private val mode: Int,
    private val showFirst: Boolean,
    private val first: Any?,
    private val data: Serializable,
    private val extra: Any?,
) : () -> Any? {
    constructor(
        first: LoadState,
        data: HashSet<*>,
        extra: ParseResult,
        showFirst: Boolean,
    ) : this(1,showFirst, first, data, extra)

    constructor(
        first: UrlDataCache,
        data: Ref.IntRef,
        showFirst: Boolean,
        extra: ParseTask,
    ) : this(0,showFirst, first, data, extra)

    constructor(
        data: Ref.ObjectRef<*>,
        showFirst: Boolean,
        extra: BrowserWebView,
        first: UrlDataCache,
    ) : this(2, showFirst, first, data, extra)

    override fun invoke(): Any? {
        when (mode) {
            // Returns the text rather than logging it.
            1 -> return "WebParentTag:: updateBtnInfo: parseType: $first, dataList: ${(data as HashSet<*>).size}, parseProgress: $extra, isFirstShowData: $showFirst"
            2 -> {
                val statusObj = data as Ref.ObjectRef<*>
                val firstShowData = showFirst
                val listener = extra as BrowserWebView
                val urlData = first as UrlDataCache
                val cacheData = statusObj.element as UrlDataCache

                // The log call and the state change run under the cache object's lock, so they do
                // not interleave with other code holding the same lock.
                synchronized(cacheData) {
                    AnalyticsHolder.eventBus.logLazily(CacheLogMessage(cacheData, 2))
                    cacheData.parseState = ParseState.COMPLETE
                }

                // When data has not been shown first, the listener chain is unwrapped to reach the
                // WebFragment. Each proxy's target is cast directly, so a different target type
                // throws ClassCastException, while a missing listener just skips the refresh.
                if (!firstShowData) {
                    val holderChange = listener.webViewChangeListener
                    if (holderChange != null) {
                        val parentChange =
                            (holderChange as ListenerProxy).target as WebViewGroup
                        val infoChange = parentChange.infoChangedListener
                        if (infoChange != null) {
                            val holderInfo = (infoChange as ListenerProxy).target
                            val webFragment = holderInfo as WebFragment
                            // Launched on the main dispatcher in the fragment's lifecycle scope,
                            // so the work is cancelled when that scope ends.
                            webFragment.lifecycleScope.launch(
                                Dispatchers.Main,
                                block = UrlCacheSuspendAction(webFragment, urlData),
                            )
                        }
                    }
                }
            }

            else -> {
                val parseType = first as UrlDataCache
                parseType.parseListener.onTaskFinished()

                val dataList = data as Ref.IntRef
                // Counts down outstanding parse tasks. For example, starting at 2, the second call
                // brings it to 0, which lets the follow-up run if showFirst is true.
                dataList.element -= 1

                val eventBus = AnalyticsHolder.eventBus
                eventBus.logLazily(DeferredLogAction(showFirst, dataList, 1))

                // Proceeds only when showFirst is set and no tasks remain (count 0 or below).
                if (!showFirst || dataList.element > 0) return Unit
                eventBus.logLazily(LazyProvider(13))
                (extra as ParseTask).invoke()

                val resources = parseType.getCachedResources()
                val linkType = LinkType.COMMON
                val keywords = UrlMatchers.keywords
                val linkUrl = parseType.url
                val linkHost = UrlMatchers.extractHost(linkUrl)

                // Non-Pinterest links always count; Pinterest links only when they point at a pin
                val isPinterestPin = linkHost?.contains("pinterest", false) != true ||
                    Pattern.compile(
                        "https?://www\\.pinterest\\.com\\/pin\\/\\d+\\b",
                        Pattern.CASE_INSENSITIVE,
                    ).matcher(linkUrl).find()

                // An empty resource list for a counted link is reported as a detection failure,
                // with the URL and its host as event parameters.
                if (isPinterestPin && resources.isEmpty()) {
                    val pendingLogs = AnalyticsLogger.pendingEvents
                    val bundle = DebugLog.bundleOf("isLink", linkUrl)
                    bundle.putString("site", UrlMatchers.extractHost(linkUrl))
                    AnalyticsLogger.logEvent(bundle, "new_detect_fail")
                    AnalyticsLogger.logDetectFailure(linkUrl)
                }
            }
        }
        return Unit
    }
}
