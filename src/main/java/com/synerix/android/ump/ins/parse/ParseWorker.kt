/*
 * Runs one background parse of a shared media link and delivers the outcome through ParseStore.
 * doWork reads the link from the input data and first tries to answer without parsing. It can
 * answer from the header map, from a success already held in ParseStore.resultCache, or from the
 * ResultStore item caches. Otherwise it runs stages in a fixed order: logged-in story or reel/post
 * requests, the native no-login parser with at most one timed retry, the server parser for reels
 * and posts, and a client page fetch. The native and client stages run only when no success has
 * been reached yet. While a parse is under way, resultCache holds code 1000 for the URL, and a
 * second run for the same URL that finds it does nothing. The final result is cached, tracked,
 * reported and handed to the requestCache listener.
 */
package com.synerix.android.ump.ins.parse

import analytics.track
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.FirebasePerformance
import core.ParseStore
import core.ServerParser
import html.HtmlPageParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import link.InsUrlMatcher
import livedata.UrlLiveData
import logging.logger
import manager.InsParseManager
import media.MediaInfoCallback
import model.ImageInfo
import model.MediaItem
import model.MediaPayload
import network.HttpHelper
import network.ParseResult
import okhttp3.Request
import prineren.PrinerenParser
import post.PostPageParser
import profile.UserIdCallback
import request.executeRequest
import response.ParseResponse
import story.ResultStore
import story.StoryParser
import user.UserIdCache

/**
 * A WorkManager Worker, so doWork runs synchronously on a background thread. The latch waits and
 * Thread.sleep below block that thread, for up to 10 seconds per latch wait.
 */
class ParseWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Holds state shared by every ParseWorker instance, since WorkManager creates a new worker for
     * each run and its input Data carries only simple values, not a listener object.
     */
    companion object {
        /**
         * Listener for parse outcomes. When it is null, rc?.onParseFailed is skipped, and the null
         * is passed as is to ParseStore.handleParseResponse.
         */
        @JvmField
        var requestCache: UrlLiveData? = null

        /** The name LinkDetector sets it by. */
        var callback: UrlLiveData?
            get() = requestCache
            set(value) {
                // Reads and writes go straight to requestCache, so setting callback and setting
                // requestCache have the same effect.
                requestCache = value
            }
    }

    /**
     * All paths end at the single Result.success at the bottom, so a failed parse is not reported
     * to WorkManager as a failure. Callers learn the outcome only through ParseStore, the caches
     * and requestCache.
     */
    override fun doWork(): Result {
        // from_url is the only required input, and a missing URL skips all work. The two flags are
        // read with defaults of true and false, and from_tag is passed on to the final report.
        val url = inputData.getString("from_url")
        val notifyEnable = inputData.getBoolean("notification_enable", true)
        val autoDownload = inputData.getBoolean("is_auto_download", false)
        val fromTag = inputData.getString("from_tag")
        if (url != null) {
            val instagramPattern = InsUrlMatcher.instagramPattern
            // URLs matching neither Instagram nor Prineren are ignored, and the worker still returns
            // success.
            if (instagramPattern.matcher(url).matches() || InsUrlMatcher.isPrineren(url)) {
                // resultCache maps a URL to its latest ParseResult across runs. Code 1000 is
                // written at the start of a fresh parse and replaced by the final result at its
                // end.
                val cache = ParseStore.resultCache
                // The listener is read once, so a listener set while this run is blocked does not
                // receive this run's result.
                val rc = requestCache
                // A URL with an entry in this header map skips parsing entirely. The mapped value
                // becomes the media URL of a single non-video item and also the image URL.
                val realWebUrlHeader = InsParseManager.current.headers
                if (realWebUrlHeader.containsKey(url)) {
                    val cached = cache[url]
                    // A cached success is delivered again without rebuilding. Any other cached
                    // state, including 1000, is replaced by a fresh result built from the map.
                    if (cached == null || cached.code != 2000) {
                        val payload = MediaPayload()
                        payload.items = arrayListOf(
                            MediaItem().apply {
                                isVideo = false
                                title = ""
                                this@apply.url = realWebUrlHeader[url] as String?
                            }
                        )
                        payload.imageInfo = ImageInfo(0).apply {
                            this@apply.url = realWebUrlHeader[url] as String?
                        }
                        val response = ParseResult(url, 2000, "success", payload)
                        // Stored before delivery, so the next run for this URL takes the cached
                        // branch and re-delivers it.
                        cache[url] = response
                        ParseStore.handleParseResponse(url, response, rc)
                    } else {
                        ParseStore.handleParseResponse(url, cached, rc)
                    }
                } else {
                    val cached = cache[url]
                    // A cached 1000 means another run has marked this URL as in progress, so this
                    // run neither parses nor delivers anything. A cached 2000 is re-delivered at
                    // the bottom of this block.
                    if (cached == null || cached.code != 1000) {
                        if (cached == null || cached.code != 2000) {
                            // Marks the URL as in progress before any network work. Observers of
                            // resultLiveData are told about the URL now, and again once the final
                            // result is stored.
                            cache[url] = ParseResult(url, 1000, "", null)
                            val resultLiveData = ParseStore.resultLiveData
                            resultLiveData.postValue(url)
                            val itemCache = ResultStore.itemCache
                            val response: ParseResponse
                            // Media already held in ResultStore for this URL, as one item or as a
                            // list, is wrapped in the else branch below without any network
                            // request.
                            if (!itemCache.containsKey(url) && !ResultStore.itemListCache.containsKey(url)) {
                                // The cookie is sent only for a logged-in user. A null cookie
                                // makes the reel/post branch fail with 3001 and is passed as is to
                                // the other request builders.
                                val cookie = if (InsParseManager.current.isLoggedIn()) {
                                    InsParseManager.current.getCookie()
                                } else {
                                    null
                                }
                                // getCookie2 supplies the value sent as the user-agent header in
                                // the requests below.
                                val userAgent = InsParseManager.current.getCookie2()
                                // Pre-check that rejects unsupported link shapes with codes 7701
                                // to 7704 and fetches Prineren links; null means no decision yet.
                                // A result from here is not final, because the logged-in, native
                                // and client stages below can still replace it.
                                var parseResult: ParseResult? = when {
                                    !instagramPattern.matcher(url).matches() && !InsUrlMatcher.isPrineren(url) -> {
                                        Bundle().putString("site", url)
                                        ParseResult(url, 7701, "url is not supported:$url", null)
                                    }

                                    // Help-site links are rejected by host with 7704.
                                    url.contains("help.instagram.com") -> {
                                        Bundle().putString("site", url)
                                        ParseResult(url, 7704, "home page url not supported: $url", null)
                                    }

                                    !url.substringAfter("instagram.com/", ".com/")
                                        .substringBefore("/?").contains("/") -> {
                                        Bundle().putString("site", url)
                                        ParseResult(url, 7703, "home page url not supported: $url", null)
                                    }

                                    // Links matching the audio pattern are refused with 7702.
                                    InsUrlMatcher.audioPattern.matcher(url).matches() -> {
                                        Bundle().putString("site", url)
                                        ParseResult(url, 7702, "audio url not supported: $url", null)
                                    }

                                    InsUrlMatcher.isPrineren(url) -> {
                                        Bundle().putString("site", url)
                                        // Prineren links are fetched and parsed here. A result
                                        // that is not 2000 is left for the later stages.
                                        executeRequest(HttpHelper.buildRequest(url, null), PrinerenParser)
                                    }

                                    else -> null
                                }

                                // Names the stage that produced the final success and goes into
                                // the report. It stays unspecified unless a stage below sets it on
                                // success.
                                var parseTypeReport = "unspecified"

                                // Logged-in stage: runs for story, reel or post links whenever the
                                // user is logged in, whatever the pre-check produced, and
                                // overwrites parseResult.
                                if (InsParseManager.current.isLoggedIn()) {
                                    when {
                                        InsUrlMatcher.isStory(url) -> {
                                            InsParseManager.app.track("story_new_parse_start", null)
                                            // The labeled run block lets each failure path return
                                            // its own ParseResult. Any path that reaches the end
                                            // of the block yields 3001 url is Illegal.
                                            val storyResult: ParseResult? = run storyParse@{
                                                // Direct story links carry the user name and media
                                                // id in the path. Other story links are resolved
                                                // through a redirect in the else branch.
                                                var startIndex = url.indexOf("/stories/")
                                                if (startIndex != -1) {
                                                    // The story path must be followed by /? or by ?. A
                                                    // link with no query part gets no end index and
                                                    // falls through to url is Illegal.
                                                    var endIndex = url.indexOf("/?")
                                                    if (endIndex == -1) {
                                                        endIndex = url.indexOf("?")
                                                    }
                                                    if (endIndex != -1) {
                                                        // 9 is the length of /stories/, so the substring
                                                        // starts at the user name. For
                                                        // .../stories/name/123/?x the story path is
                                                        // name/123.
                                                        startIndex += 9
                                                        val storyPath = url.substring(startIndex, endIndex)
                                                        logger.log { "story path: $storyPath" }
                                                        // The first two segments are used as user name and
                                                        // media id. A path with only one segment falls
                                                        // through to url is Illegal.
                                                        val parts = storyPath.split("/")
                                                        if (parts.size > 1) {
                                                            val username = parts[0]
                                                            val mediaId = parts[1]
                                                            var userId: String? = null
                                                            logger.log { "story user: $username, media: $mediaId, userId: $userId" }
                                                            // userId was set to null just above, so this lookup
                                                            // always runs.
                                                            if (userId == null) {
                                                                val userIdRef = Ref.ObjectRef<String?>()
                                                                // An id found in UserIdCache is reused without a
                                                                // request.
                                                                var cachedId = UserIdCache.ids[username]
                                                                userIdRef.element = cachedId
                                                                if (cachedId == null) {
                                                                    // The API host can be overridden through the
                                                                    // app.instagram.api system property.
                                                                    val profileUrl =
                                                                        System.getProperty("app.instagram.api", "https://i.instagram.com") + "/api/v1/users/web_profile_info/?username=$username"
                                                                    val headers = hashMapOf("x-ig-app-id" to "YOUR_IG_APP_ID")
                                                                    logger.log { "request user id: $profileUrl" }
                                                                    val request = HttpHelper.buildRequest(
                                                                        profileUrl,
                                                                        cookie,
                                                                        headers,
                                                                        userAgent = userAgent
                                                                    )
                                                                    // The asynchronous call is turned into a blocking
                                                                    // wait. UserIdCallback receives the latch and
                                                                    // userIdRef, and userIdRef is read after the wait.
                                                                    val latch = CountDownLatch(1)
                                                                    HttpHelper.client().newCall(request)
                                                                        .enqueue(UserIdCallback(latch, userIdRef, username, 7))
                                                                    try {
                                                                        // The wait gives up after 10 seconds even if the
                                                                        // callback has not run. Its boolean result is
                                                                        // ignored, so a timeout shows up only as a null id.
                                                                        latch.await(10L, TimeUnit.SECONDS)
                                                                    } catch (e: Exception) {
                                                                        logger.log { "user id request interrupted" }
                                                                    }
                                                                    // Takes whatever the callback has written by now. A
                                                                    // null id produces 3001 userId is null.
                                                                    cachedId = userIdRef.element
                                                                }
                                                                userId = cachedId
                                                            }
                                                            val resolvedUserId = userId
                                                            if (resolvedUserId == null) {
                                                                return@storyParse ParseResult(url, 3001, "userId is null", null)
                                                            }
                                                            // The media id from the path is the third argument.
                                                            // The fourth, used for highlights below, is null
                                                            // here.
                                                            return@storyParse StoryParser.parseStory(
                                                                url,
                                                                resolvedUserId,
                                                                mediaId,
                                                                null,
                                                                cookie,
                                                                userAgent
                                                            )
                                                        }
                                                    }
                                                } else {
                                                    // Inserts a slash before the query when the link has
                                                    // no /?, so share?x=1 becomes share/?x=1. Every ? in
                                                    // the URL is replaced.
                                                    val requestUrl = if (!url.contains("/?")) url.replace("?", "/?") else url
                                                    // Redirects are not followed, so the Location header
                                                    // of the first response can be read. getHeaderField
                                                    // sends the request, and only the connect timeout is
                                                    // set.
                                                    val connection = URL(requestUrl).openConnection() as HttpURLConnection
                                                    connection.instanceFollowRedirects = false
                                                    connection.connectTimeout = 5000
                                                    val redirectUrl = connection.getHeaderField("Location")
                                                    connection.disconnect()
                                                    logger.log { "redirect url: $redirectUrl" }
                                                    InsParseManager.app.track("story_new_s_parse_start", null)
                                                    if (redirectUrl != null) {
                                                        // The match is the run of digits after /highlights/
                                                        // in the redirect target. A Location ending in
                                                        // /highlights/12345/ gives 12345, which is passed on
                                                        // as highlight:12345.
                                                        val matcher = Pattern.compile("(?<=/highlights/)(\\d*)(?=/?)")
                                                            .matcher(redirectUrl)
                                                        if (matcher.find() && matcher.groupCount() > 0) {
                                                            // Highlights are parsed by the highlight key alone,
                                                            // without user id or media id.
                                                            val highlightResult = StoryParser.parseStory(
                                                                url,
                                                                null,
                                                                null,
                                                                "highlight:${matcher.group(0)}",
                                                                cookie,
                                                                userAgent
                                                            )
                                                            // Failure tracking keeps at most the first 30
                                                            // characters of the result's source. Null values are
                                                            // recorded as the text null.
                                                            if (highlightResult == null || highlightResult.code != 2000) {
                                                                val bundle = bundleOf("type" to "get failed")
                                                                bundle.putString("error_value", highlightResult?.code.toString())
                                                                bundle.putString("site", highlightResult?.message.toString())
                                                                val from = highlightResult?.source?.let {
                                                                    it.take(30)
                                                                }
                                                                bundle.putString("from", from.toString())
                                                                InsParseManager.app.track("story_new_s_parse_failed", bundle)
                                                                return@storyParse highlightResult
                                                            }
                                                            InsParseManager.app.track("story_new_s_parse_success", null)
                                                            return@storyParse highlightResult
                                                        }
                                                        // Reached when the redirect has no highlights
                                                        // segment. It falls through to url is Illegal.
                                                        val bundle = Bundle()
                                                        bundle.putString("type", "highlightId is null")
                                                        InsParseManager.app.track("story_new_s_parse_failed", bundle)
                                                    } else {
                                                        val bundle = Bundle()
                                                        bundle.putString("type", "redirectUrl is null")
                                                        InsParseManager.app.track("story_new_s_parse_failed", bundle)
                                                    }
                                                }
                                                // Default result for every path in the block that
                                                // did not return: no query part, too few path
                                                // segments, or a redirect without a highlight id.
                                                ParseResult(url, 3001, "url is Illegal", null)
                                            }
                                            parseResult = storyResult
                                            // A story success is tracked and labeled client_story.
                                            // A null or non-2000 result is tracked as failed with
                                            // its code, message and source prefix, and is left for
                                            // the no-login stages.
                                            if (storyResult != null && storyResult.code == 2000) {
                                                InsParseManager.app?.let {
                                                    InsParseManager.session?.track(
                                                        it,
                                                        "story_new_parse_success",
                                                        null
                                                    )
                                                }
                                                parseTypeReport = "client_story"
                                            } else {
                                                InsParseManager.app?.let {
                                                    val bundle = Bundle().apply {
                                                        putString("error_value", storyResult?.code.toString())
                                                        putString("site", storyResult?.message.toString())
                                                        putString(
                                                            "from",
                                                            storyResult?.source?.let { source ->
                                                                source.take(30)
                                                            }.toString()
                                                        )
                                                    }
                                                    InsParseManager.session?.track(
                                                        it,
                                                        "story_new_parse_failed",
                                                        bundle
                                                    )
                                                }
                                            }
                                        }

                                        // Reel and post links are turned into a numeric media id,
                                        // which is then fetched from the media info API with the
                                        // user's cookie.
                                        InsUrlMatcher.isReel(url) || InsUrlMatcher.isPost(url) -> {
                                            InsParseManager.app.track("parse_login_reel_post_start", null)
                                            // Same slash insertion as for stories, so the pattern
                                            // below can find a slash after the shortcode.
                                            val requestUrl = if (!url.contains("/?")) url.replace("?", "/?") else url
                                            // The greedy group runs up to the last slash that is
                                            // followed by an optional ?. For .../reel/ABC/?igsh=x
                                            // it yields ABC. A link with no slash after the
                                            // shortcode, such as .../p/ABC, does not match and
                                            // gives mediaId is null.
                                            val matcher = Pattern.compile("(?<=/reel/|/p/|/tv/)(.*)(?=/\\??)")
                                                .matcher(requestUrl)
                                            val mediaId: String? = if (matcher.find() && matcher.groupCount() > 0) {
                                                val shortcode = matcher.group(0)
                                                var decodedId = 0L
                                                logger.log { "shortcode: $shortcode" }
                                                if (shortcode != null) {
                                                    // Shortcodes of 38 characters or more are not
                                                    // decoded and give a null media id.
                                                    if (shortcode.length >= 38) {
                                                        null
                                                    } else {
                                                        // the shortcode is the media id written in base 64
                                                        for (c in shortcode) {
                                                            // Each character adds its index in the alphabet as
                                                            // one base-64 digit, so BA decodes to 1 * 64 + 0 =
                                                            // 64.
                                                            decodedId = decodedId * 64 +
                                                                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".indexOf(c)
                                                        }
                                                        logger.log { "media id: $decodedId" }
                                                        decodedId.toString()
                                                    }
                                                } else {
                                                    decodedId.toString()
                                                }
                                            } else {
                                                null
                                            }
                                            val reelResult: ParseResult
                                            // A missing id gives 3000 without any request.
                                            if (mediaId == null) {
                                                reelResult = ParseResult(url, 3000, "mediaId is null", null)
                                                logger.log { "mediaId is null" }
                                            } else {
                                                logger.log { "media id: $mediaId, url: $url" }
                                                val builder = Request.Builder()
                                                builder.get()
                                                // No request is built without a cookie, which leads
                                                // to 3001 cookie is null.
                                                val request = if (cookie == null) {
                                                    null
                                                } else {
                                                    builder.header("cookie", cookie)
                                                    builder.header("user-agent", userAgent ?: "")
                                                    builder.header("x-ig-app-id", "YOUR_IG_APP_ID")
                                                    builder.url(System.getProperty("app.instagram.api", "https://i.instagram.com") + "/api/v1/media/$mediaId/info/")
                                                    builder.build()
                                                }
                                                // Filled by MediaInfoCallback. Its text is appended
                                                // to the no data message when the callback leaves no
                                                // result.
                                                val errorMessage = Ref.ObjectRef<String>()
                                                errorMessage.element = ""
                                                if (request == null) {
                                                    reelResult = ParseResult(url, 3001, "cookie is null", null)
                                                } else {
                                                    val resultRef = Ref.ObjectRef<ParseResult?>()
                                                    val latch = CountDownLatch(1)
                                                    HttpHelper.client().newCall(request)
                                                        .enqueue(MediaInfoCallback(latch, resultRef, url, errorMessage))
                                                    reelResult = try {
                                                        // There are three outcomes. If the latch opens
                                                        // within 10 seconds, the callback's result is used,
                                                        // or 3000 with the error text if it left none. If
                                                        // the wait times out, the result is 5553. If the
                                                        // wait throws, the result is 3001.
                                                        if (latch.await(10L, TimeUnit.SECONDS)) {
                                                            resultRef.element
                                                                ?: ParseResult(url, 3000, "no data " + errorMessage.element, null)
                                                        } else {
                                                            logger.log { "call function timeout" }
                                                            ParseResult(url, 5553, "call function timeout", null)
                                                        }
                                                    } catch (e: Exception) {
                                                        logger.log { "await interruption" }
                                                        ParseResult(url, 3001, "await interruption", null)
                                                    }
                                                }
                                            }
                                            parseResult = reelResult
                                            // Tracked the same way as the story branch. On failure
                                            // the code and message are reported, and the no-login
                                            // stages below get their turn.
                                            if (reelResult.code == 2000) {
                                                InsParseManager.app?.let {
                                                    InsParseManager.session?.track(
                                                        it,
                                                        "parse_login_reel_post_success",
                                                        null
                                                    )
                                                }
                                                parseTypeReport = "client_login_reel_post"
                                            } else {
                                                InsParseManager.app?.let {
                                                    val bundle = Bundle().apply {
                                                        putString("error_value", reelResult.code.toString())
                                                        putString("site", reelResult.message.toString())
                                                        putString(
                                                            "from",
                                                            reelResult.source?.let { source ->
                                                                source.take(30)
                                                            }.toString()
                                                        )
                                                    }
                                                    InsParseManager.session?.track(
                                                        it,
                                                        "parse_login_reel_post_failed",
                                                        bundle
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                logger.log { "login parse result: $parseResult" }

                                val loginResult = parseResult
                                // No-login native stage: runs when the logged-in stage did not run
                                // or did not succeed, which includes every run for a user who is
                                // not logged in.
                                if (loginResult == null || loginResult.code != 2000) {
                                    // Start of the retry window. It is taken before the first
                                    // native attempt, so that attempt's duration counts against
                                    // retryTimeout.
                                    val noLoginParseStartTs = SystemClock.elapsedRealtime()
                                    InsParseManager.app?.let {
                                        InsParseManager.session?.track(it, "parse_no_login_native", null)
                                    }
                                    // Firebase Performance trace that records one success or one
                                    // failure metric for the first native attempt only. The retry
                                    // runs outside the trace.
                                    val trace = FirebasePerformance.getInstance().newTrace("ins_no_login")
                                    trace.start()
                                    val nativeResult = InsParseManager.startNativeParse(url)
                                    parseResult = nativeResult
                                    if (nativeResult != null && nativeResult.code == 2000) {
                                        trace.incrementMetric("ins_no_login_success", 1L)
                                    } else {
                                        trace.incrementMetric("ins_no_login_fail", 1L)
                                    }
                                    trace.stop()
                                    // At most one retry, and only when the first attempt returned
                                    // null or a code in codesCanRetry and less than retryTimeout
                                    // milliseconds have passed since the stage began. With a
                                    // retryTimeout of 8000, a first attempt that took 3000 ms is
                                    // retried and one that took 9000 ms is not.
                                    val afterNative = parseResult
                                    if (afterNative != null && afterNative.code == 2000) {
                                        InsParseManager.app?.let {
                                            InsParseManager.session?.track(
                                                it,
                                                "parse_no_login_native_success",
                                                null
                                            )
                                        }
                                        parseTypeReport = "client_no_login"
                                    } else if ((afterNative == null ||
                                                InsParseManager.current.codesCanRetry.contains(afterNative.code)) &&
                                        SystemClock.elapsedRealtime() - noLoginParseStartTs < InsParseManager.current.retryTimeout
                                    ) {
                                        InsParseManager.app?.let {
                                            InsParseManager.session?.track(
                                                it,
                                                "parse_no_login_native_retry",
                                                null
                                            )
                                        }
                                        // The retry's result replaces the first one even when it
                                        // also fails.
                                        val retryResult = InsParseManager.startNativeParse(url)
                                        parseResult = retryResult
                                        if (retryResult != null && retryResult.code == 2000) {
                                            InsParseManager.app?.let {
                                                InsParseManager.session?.track(
                                                    it,
                                                    "parse_no_login_native_retry_success",
                                                    null
                                                )
                                            }
                                            parseTypeReport = "client_no_login_retry"
                                        }
                                    }
                                }

                                val beforeServer = parseResult
                                // Server stage: runs only for reel or post links, only when the
                                // result so far is null or has a retryable code, and only while
                                // isDownloadable is set.
                                if ((beforeServer == null || InsParseManager.current.codesCanRetry.contains(
                                        beforeServer.code
                                    )) && (InsUrlMatcher.isReel(url) || InsUrlMatcher.isPost(url)) &&
                                    InsParseManager.current.isDownloadable
                                ) {
                                    // length of the last path segment before the query, null when there is no query
                                    val by: Int? = try {
                                        // Measures the last path segment before the query,
                                        // skipping one trailing empty segment. For
                                        // .../reel/ABC/?x, the last two segments are ABC and an
                                        // empty string, so the length is 3. No ?, or a ? at index
                                        // 0, gives null and skips the server call; an exception
                                        // gives 0.
                                        if (url.indexOf('?') <= 0) {
                                            null
                                        } else {
                                            val id = url.subSequence(0, url.indexOf('?'))
                                                .split("/")
                                            if (id.isNotEmpty()) {
                                                val currentID = id[id.size - 1]
                                                if (currentID.isEmpty() && id.size > 1) {
                                                    id[id.size - 2]
                                                } else {
                                                    currentID
                                                }.length
                                            } else {
                                                0
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0
                                    }
                                    // The limit of 38 matches the shortcode limit in the logged-in
                                    // reel/post branch.
                                    if (by != null && by < 38) {
                                        InsParseManager.app?.let {
                                            InsParseManager.session?.track(
                                                it,
                                                "parse_no_login_server",
                                                null
                                            )
                                        }
                                        // The result replaces parseResult whatever its code. Only
                                        // a 2000 sets the server_no_login label.
                                        val serverResult = ServerParser.requestReelsInfo(
                                            20L,
                                            url,
                                            "parserInstaServer",
                                            InsUrlMatcher.isReel(url)
                                        )
                                        parseResult = serverResult
                                        if (serverResult.code == 2000) {
                                            InsParseManager.app?.let {
                                                InsParseManager.session?.track(
                                                    it,
                                                    "parse_no_login_success",
                                                    null
                                                )
                                            }
                                            parseTypeReport = "server_no_login"
                                        }
                                    }
                                }

                                val beforeClient = parseResult
                                // Client stage, the last resort: runs when no earlier stage
                                // succeeded. It sets parseResult whenever it runs, so parseResult
                                // is non-null after this block.
                                if (beforeClient == null || beforeClient.code != 2000) {
                                    val start = SystemClock.elapsedRealtime()
                                    val delay: Long
                                    // spaces client requests by a random interval from the configured range
                                    if (ParseStore.lastReportTime == 0L) {
                                        // lastReportTime in ParseStore is shared across runs and
                                        // holds the time the previous client fetch was scheduled
                                        // for. While it is still 0, the fetch starts at once.
                                        ParseStore.lastReportTime = start
                                        delay = 0L
                                    } else {
                                        var minSleep = 1500
                                        var maxSleep = 3000
                                        try {
                                            // The path setting is read as min,max in milliseconds.
                                            // A value that does not split into exactly two parts
                                            // keeps the 1500 and 3000 defaults. A non-integer part
                                            // throws, which is caught and printed; if only the
                                            // second part fails, only the minimum changes.
                                            val valStr = InsParseManager.current.path.split(",")
                                            if (valStr.size == 2) {
                                                minSleep = valStr[0].toInt()
                                                maxSleep = valStr[1].toInt()
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        logger.log { "get camount $minSleep,$maxSleep" }
                                        // Picks a gap in [minSleep, maxSleep) milliseconds. With
                                        // the defaults, a random value of 0.5 gives 0.5 * 1500 +
                                        // 1500 = 2250.
                                        val v = (Math.random() * (maxSleep - minSleep) + minSleep).toLong()
                                        logger.log { "get sleepTime $v" }
                                        // The next fetch is due one gap after the previously
                                        // scheduled one. With lastReportTime 10000, start 11000
                                        // and a gap of 2000, it is due at 12000, so this run
                                        // sleeps 1000 ms and records 12000. With start 13000 the
                                        // due time has passed, so the fetch runs at once and 13000
                                        // is recorded.
                                        val supposeTime = ParseStore.lastReportTime + v
                                        if (supposeTime < start) {
                                            ParseStore.lastReportTime = start
                                            delay = 0L
                                        } else {
                                            delay = supposeTime - start
                                            ParseStore.lastReportTime = supposeTime
                                        }
                                    }
                                    logger.log { "sleep time $delay" }
                                    if (delay > 0L) {
                                        try {
                                            // The sleep blocks the worker thread. An interruption
                                            // is printed, and the fetch goes ahead early.
                                            Thread.sleep(delay)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    logger.log { "call client parse" }
                                    // Fetches the page itself with the cookie and user agent, and
                                    // parses it with HtmlPageParser.
                                    var result = executeRequest(
                                        HttpHelper.buildRequest(url, cookie, userAgent = userAgent),
                                        HtmlPageParser(url, cookie, userAgent, 1)
                                    )
                                    // A reel link whose page gives code 404 is fetched once more
                                    // under /p/ and parsed with PostPageParser. This second
                                    // request carries the cookie but no user agent.
                                    if (InsUrlMatcher.isReel(url) && url.contains("/reel/") && result.code == 404) {
                                        result = executeRequest(
                                            HttpHelper.buildRequest(url.replace("/reel/", "/p/"), cookie),
                                            PostPageParser(3, url)
                                        )
                                        if (result.code != 2000) {
                                            Bundle().putString("site", url)
                                        }
                                    }
                                    // This result becomes final even when it failed.
                                    parseResult = result
                                    if (result.code == 2000) {
                                        parseTypeReport = "client_login"
                                    }
                                }

                                // Non-null here because the client stage sets parseResult whenever
                                // it was null. InsParseManager.app must be set at this point, or
                                // the assertion throws out of doWork.
                                val finalResult = parseResult!!
                                val app = InsParseManager.app!!
                                val bundle = Bundle()
                                // tech_client_parse is tracked for every fresh parse, with the URL
                                // and the final code.
                                bundle.putString("site", url)
                                bundle.putString("error_value", finalResult.code.toString())
                                InsParseManager.session?.track(app, "tech_client_parse", bundle)
                                // A missing ImageInfo is created as ImageInfo(0). A missing image
                                // URL is copied from the first item when there is one.
                                val payload = finalResult.payload as MediaPayload?
                                if (payload != null) {
                                    if (payload.imageInfo == null) {
                                        payload.imageInfo = ImageInfo(0)
                                    }
                                    if (payload.imageInfo?.url == null) {
                                        val items = payload.items
                                        if (items != null && items.size > 0) {
                                            payload.imageInfo?.url = items[0].url
                                        }
                                    }
                                }
                                // Only parseResult and parseTypeReport are set on the response,
                                // and both are read after the branches join.
                                response = ParseResponse(14, '\u0000')
                                response.parseResult = finalResult
                                response.parseTypeReport = parseTypeReport
                            } else {
                                // Cached-media branch: builds a 2000 result from ResultStore
                                // without any request. Its type report stays unspecified.
                                response = ParseResponse(14, '\u0000')
                                val result: ParseResult
                                // The map is read twice. If the entry was removed between the
                                // reads, the result is 3000 with no payload.
                                if (itemCache[url] != null) {
                                    val item = itemCache[url]
                                    result = if (item == null) {
                                        ParseResult(url, 3000, "", null)
                                    } else {
                                        val payload = MediaPayload()
                                        payload.items = arrayListOf(item)
                                        // A single cached item supplies both the thumbnail and the
                                        // image URL.
                                        payload.thumbnail = item.thumbnail
                                        payload.imageInfo = ImageInfo(0).apply {
                                            this@apply.url = item.url
                                        }
                                        ParseResult(url, 2000, "", payload)
                                    }
                                } else {
                                    val itemListCache = ResultStore.itemListCache
                                    if (itemListCache[url] != null) {
                                        val arr = itemListCache[url]
                                        result = if (arr == null) {
                                            ParseResult(url, 3000, "", null)
                                        } else {
                                            val payload = MediaPayload()
                                            payload.items = arr
                                            // For a list, the thumbnail and image URL come from
                                            // the last item. An empty list leaves both null.
                                            payload.thumbnail = arr.lastOrNull()?.thumbnail
                                            payload.imageInfo = ImageInfo(0).apply {
                                                this@apply.url = arr.lastOrNull()?.url
                                            }
                                            ParseResult(url, 2000, "", payload)
                                        }
                                    } else {
                                        // Reached only when neither map still has a value for the
                                        // URL. The result is 3000 with no payload.
                                        result = ParseResult(url, 3000, "", null)
                                    }
                                }
                                response.parseResult = result
                                response.parseTypeReport = "unspecified"
                            }

                            // Both branches set parseResult, so the assertion holds. Storing the
                            // result replaces the 1000 marker, so a later run either re-delivers a
                            // success or parses again.
                            val parseResult = response.parseResult!!
                            cache[url] = parseResult
                            val result = parseResult.payload as MediaPayload?
                            val code = parseResult.code
                            val message = parseResult.message
                            // Every non-2000 outcome, including 1101, is tracked with the login
                            // state, URL, code and message.
                            if (code != 2000) {
                                InsParseManager.app?.let {
                                    val bundle = Bundle()
                                    bundle.putString(
                                        "err_detail",
                                        "loginStatus = ${InsParseManager.current.isLoggedIn()} ,[$url] === [${code}] - [${message}]"
                                    )
                                    InsParseManager.session?.track(it, "tech_parse_fail", bundle)
                                }
                            }

                            // Code 1101 only notifies the listener of failure and is not reported.
                            // Other failures both notify and report, and a success is reported and
                            // delivered.
                            if (code != 1101) {
                                if (code != 2000) {
                                    rc?.onParseFailed(url)
                                    // Unlike the success branch, this branch asserts that app is
                                    // set.
                                    val app = InsParseManager.app!!
                                    val parseTypeReport = response.parseTypeReport!!
                                    // Reports the failure with the stage label, the result's
                                    // source and the from_tag input.
                                    ParseStore.reportParseResult(
                                        app,
                                        url,
                                        false,
                                        message,
                                        parseTypeReport,
                                        parseResult.source,
                                        fromTag
                                    )
                                    logger.log { "parse failed: $message" }
                                } else {
                                    val app = InsParseManager.app
                                    val parseTypeReport = response.parseTypeReport!!
                                    ParseStore.reportParseResult(
                                        app,
                                        url,
                                        true,
                                        message,
                                        parseTypeReport,
                                        parseResult.source,
                                        fromTag
                                    )
                                    // The success is handed to ParseStore together with the
                                    // listener captured at the start of the run.
                                    ParseStore.handleParseResponse(url, parseResult, rc)
                                }
                            } else {
                                rc?.onParseFailed(url)
                            }
                            // Second notification for the URL, now that resultCache holds the
                            // final result instead of 1000.
                            resultLiveData.postValue(url)
                        } else {
                            // A cached success is delivered again without parsing.
                            ParseStore.handleParseResponse(url, cached, rc)
                        }
                    }
                }
            }
        }
        // The only return, so every run that does not throw reports success to WorkManager,
        // whatever the parse outcome.
        return Result.success()
    }
}
