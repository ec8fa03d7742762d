/*
 * Keeps process-wide parse state and helpers for the Instagram flow: a concurrent per-URL result
 * cache reachable under two names, plus functions that deliver results and log analytics.
 * handleParseResponse converts a FetchResult carrying a ParseOutput into ParseInfo entries for
 * InsParseConfig.resultCallback, or reports failure through the given handler. reportParseResult
 * and reportDetectEvent log a trigger event followed by a success or fail event, and they do so
 * only for the link_download and browser sources.
 */
package app.parser

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.callback.ParseFailureHandler
import app.compat.bridge.ComponentHolder
import parse.ParseInfo
import app.ixviren.ParseLogMessage
import app.model.ParseOutput
import app.result.FetchResult
import app.instagram.InstagramUrls
import app.ins.InsParseConfig
import app.util.FileUtils
import app.util.UrlMatchers
import instagram.InstagramLoader
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * Instagram 解析流程的工具类，集中静态变量和无状态函数。
 */
object InsParseHelper {

    val resultLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Both names return this one map, so a write under either name is seen under the other.
     */
    val parseCache: ConcurrentHashMap<String, FetchResult> = ConcurrentHashMap()

    /** The parse worker's name for [parseCache]: the last result of each URL. */
    val resultCache: ConcurrentHashMap<String, FetchResult>
        get() = parseCache

    var lastReportTime: Long = 0L

    /**
     * 解析结束后的处理：有媒体时把下载信息交给解析结果回调，
     * 结果为空时通过 [failureHandler] 触发失败流程。
     */
    fun handleParseResponse(
        link: String,
        parseResponse: FetchResult,
        failureHandler: ParseFailureHandler?
    ) {
        // With a null handler nothing happens at all, not even delivery of a non-empty result.
        if (failureHandler != null) {
            val output = parseResponse.data as ParseOutput?
            val mediaList = output?.mediaList
            // A null output, a null list and an empty list all count as failure.
            if (mediaList.isNullOrEmpty()) {
                failureHandler.onParseFailed(link)
            } else {
                val logMessage = ParseLogMessage(parseResponse, 1)
                ComponentHolder.logLazily(logMessage)

                // When InsParseConfig.resultCallback is null, a non-empty result is logged but not
                // delivered.
                val callback = InsParseConfig.resultCallback
                if (callback != null) {
                    val list = output?.mediaList
                    val infos = ArrayList<ParseInfo>()

                    if (list != null) {
                        for (item in list) {
                            val isVideo = item.isVideo
                            // Type 1 marks a video and type 2 an image; the URL is taken from
                            // videoUrl or imageUrl to match.
                            val mediaType = if (isVideo) 1 else 2
                            val url = if (isVideo) item.videoUrl else item.imageUrl
                            // Items whose chosen URL is null are skipped, so the callback can
                            // still receive true with an empty list.
                            if (url != null) {
                                val info = ParseInfo(url)
                                info.sourceLink = link
                                info.mediaType = mediaType
                                val urls = ArrayList<String>()
                                info.urlList = urls
                                urls.add(url)
                                // For a video this is its image URL, which may be null; for an
                                // image it is the same URL as the download.
                                info.thumbnailUrl = item.imageUrl
                                info.fileSize = 0L
                                info.fileName = FileUtils.filePath(url)
                                info.category = "FbDownload"
                                info.fromTag = "link_parse==" + UrlMatchers.extractHost(info.sourceLink)
                                infos.add(info)
                            }
                        }
                    }
                    // Example: one video item with videoUrl v.mp4 gives a single ParseInfo of type
                    // 1, whose urlList is [v.mp4] and whose fileName comes from
                    // FileUtils.filePath(v.mp4).
                    callback.onParsed(true, infos)
                }
            }
        }
    }

    /**
     * 上报任务检测相关事件（ins_detect_trigger / ins_detect_success / ins_detect_fail）。
     */
    fun reportDetectEvent(
        app: Application?,
        site: String,
        success: Boolean,
        realCause: String,
        type: String,
        link: String,
        from: String
    ) {
        // 只处理 link_download 和 browser 来源的流程
        if (from != "link_download" && from != "browser") return

        // The trigger event carries only species, plus type on success; the detailed event below
        // adds site, link, from and a non-empty cause.
        val bDetectTrigger = Bundle().apply {
            putString("species", InstagramUrls.classify(site))
            if (success) putString("type", type)
        }
        // Nothing is logged without an Application or without an InstagramLoader session.
        if (app != null) {
            InstagramLoader.session?.logEvent(app, "ins_detect_trigger", bDetectTrigger)
        }

        val eventName = if (success) "ins_detect_success" else "ins_detect_fail"
        val detectBundle = Bundle().apply {
            putString("site", site)
            putString("link", link)
            putString("from", from)
            putString("species", InstagramUrls.classify(site))
            if (realCause.isNotEmpty()) {
                putString("real_cause", realCause)
            }
            if (success) {
                putString("type", type)
            }
        }
        if (app != null) {
            InstagramLoader.session?.logEvent(app, eventName, detectBundle)
        }
    }

    /**
     * The parse worker's report of one result: reportDetectEvent with the URL as site, the message
     * as cause, the parse stage as type and the result's source as link; a null fromTag reports
     * nothing.
     */
    fun reportParseResult(
        app: Application?,
        url: String,
        success: Boolean,
        message: String,
        parseTypeReport: String,
        source: String,
        fromTag: String?
    ) {
        // fromTag becomes the from argument, so it must also be link_download or browser for
        // anything to be logged.
        reportDetectEvent(app, url, success, message, parseTypeReport, source, fromTag ?: return)
    }
}
