/*
 * Runs one of several small tasks chosen by the integer mode, with payload, flag and value holding
 * that mode's inputs. Modes 0, 2, 3 and 4 only build and return a log message from the fields.
 * Mode 1 starts a download for the web page, and mode 5 and every other mode update a video list.
 * Each secondary constructor places its arguments into the fields in its own order, so invoke
 * casts each field to the type its mode expects.
 */
package app.web

import app.ads2.AdShowHelper
import app.compat.bridge.ComponentHolder
import functions.Action0
import playback.ButtonStatus
import app.ui.callback.LogFlagSupplier
import app.ui.list.MultiAction
import app.util.AnalyticsLogger
import app.video2.RecentPlayFragment
import app.video2.SubFoldVideoFragment
import app.web.parent.WebParentView
import com.bumptech.glide.AppUtils
import download.network.LazyProvider
import free.video.downloader.converter.music.web.ui.WebFragment

/**
 * A field whose type does not match its mode makes invoke fail with ClassCastException at the
 * cast.
 */
class WebTaskRunner private constructor(
    @JvmField val mode: Int,
    @JvmField val payload: Any?,
    @JvmField val flag: Boolean,
    @JvmField val value: Any?,
) : Action0 {

    /**
     * Mode 3 puts the load state in payload and the collection in value.
     */
    constructor(d: LoadState, c1: Collection<*>, b1: Boolean) : this(3, d, b1, c1)

    /**
     * The mode comes from i, and the order is crossed: o goes to value and c_ goes to payload.
     */
    constructor(o: Any?, c_: LoadState, z: Boolean, i: Int) : this(i, c_, z, o)

    /**
     * This constructor is also crossed: o1 goes to payload and o goes to value.
     */
    constructor(o: Any?, z: Boolean, o1: Any?, i: Int) : this(i, o1, z, o)

    /**
     * Mode 4 puts the URL key string in payload and the view in value.
     */
    constructor(b1: Boolean, c1: WebParentView, d: String) : this(4, d, b1, c1)

    override fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        val d = payload as Any?
        val b1 = flag
        @Suppress("UNCHECKED_CAST")
        val c1 = value as Any?
        when (mode) {
            0 -> {
                val obj = c1 as UrlDataCache
                return "${obj.tag}:: setSupportType: parseType: ${d as LoadState}, isShowNativeBtn: $b1"
            }
            1 -> {
                val fragment = c1 as WebFragment
                val f = fragment.binding
                val btnStatus = f?.downloadButton?.btnStatus
                // While the download button shows LOADING, nothing more happens, so a second tap
                // cannot start a second flow.
                return if (btnStatus == ButtonStatus.LOADING) {
                    Unit
                } else {
                    // The flag only decides whether an interstitial is shown before the download.
                    if (b1) {
                        val h = fragment.requireActivity()
                        AdShowHelper.showInterstitial(h, true, null)
                    }
                    val s1 = d as String
                    val b = LazyProvider(21)
                    ComponentHolder.debug(b)
                    val context = fragment.context
                    val e = fragment.lifecycleDelegate
                    // If the downloads provider is disabled, or the lookup throws (which is logged
                    // and counted as disabled), an event is logged. The download still goes ahead.
                    if (context != null) {
                        val appInfo = try {
                            @Suppress("DEPRECATION")
                            context.packageManager.getApplicationInfo("com.android.providers.downloads", 0).enabled
                        } catch (e: Exception) {
                            AnalyticsLogger.logException(e, null)
                            false
                        }
                        if (!appInfo) {
                            AppUtils.logEvent("download_manager_disable")
                        }
                    }
                    // The URL cache comes from the fragment that the lifecycle delegate holds. If
                    // any link in that chain is null, no download is handled.
                    val b3 = e.fragment as WebFragment?
                    var urlCache: UrlDataCache? = null
                    if (b3 != null) {
                        val b3view = b3.binding
                        if (b3view != null) {
                            val g = b3view.webContainer
                            if (g != null) urlCache = g.getCurUrlDataCache()
                        }
                    }
                    if (urlCache != null) {
                        val b1x = urlCache.currentParseResult()
                        val action = MultiAction(9, b1x)
                        ComponentHolder.debug(action)
                        // With no parse result yet, a parse is started. If it starts, the method
                        // returns and the download is not handled now. Otherwise handleDownload
                        // runs with the string from payload.
                        if (b1x == ParseResult.NONE) {
                            val started = urlCache.startParse(true, false)
                            ComponentHolder.debug(LogFlagSupplier(started, 6))
                            if (started) {
                                return Unit
                            }
                        }
                        e.handleDownload(urlCache, s1)
                    }
                    Unit
                }
            }
            2 -> {
                val set = c1 as HashSet<*>
                return "WebParentTag:: showDownloadDialog: showData: ${set.size}, parseType: ${d as LoadState}, isInParse: $b1"
            }
            3 -> {
                val list = c1 as Collection<*>
                return "AdaptationDialogTT:: doResetData: parseType: ${d as LoadState}, hasMoreLoad: $b1, dataList: $list"
            }
            4 -> {
                val webView = c1 as WebParentView
                val s = d as String
                val formatted = "WebParentTag::WebView:: <=================== checkUrlChanged: isForceChange: $b1, lastUrlKey: ${webView.lastUrlData?.urlKey}, urlKey: $s ===================>"
                return formatted
            }
            5 -> {
                val fragment = c1 as RecentPlayFragment
                val h = fragment.binding
                h.refreshLayout.setRefreshing(false)
                // The refresh indicator always stops. The list scrolls to the top only when the
                // flag is set and the list in payload is not empty.
                if (b1 && (d as List<*>).isNotEmpty()) {
                    val h_ = fragment.binding
                    h_.videoRV.scrollToPosition(0)
                }
                return Unit
            }
            else -> {
                // Here the list is in value and the fragment is in payload, the reverse of mode 5.
                val list = c1 as List<*>
                if (list.isNotEmpty() && b1) {
                    val fragment = payload as SubFoldVideoFragment
                    val h = fragment.binding
                    h.videoRV.scrollToPosition(0)
                }
                return Unit
            }
        }
    }
}
