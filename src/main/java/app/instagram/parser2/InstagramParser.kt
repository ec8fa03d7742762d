/*
 * Turns Instagram API JSON and post-page HTML into ParseOutput objects that hold image info, user
 * info and media items, and fetches reel media over HTTP. parseUserId and parseReelMedia read API
 * JSON directly. parsePostPage pulls JSON out of the page's inline scripts and tries several
 * locations in a fixed order, handing each found object to parseGraphMedia or
 * DensityUtils.parseItem. If nothing parses it scrapes the embed markup with jsoup, and if that
 * also fails it throws an InsParseException whose code depends on page markers. fetchReelsMedia
 * sends a cookie-authenticated request, and its callbacks fill a shared result that the caller
 * waits for on a latch for up to 10 seconds.
 */
@file:JvmName("InstagramParser")

package app.instagram.parser2

import analytics.AnalyticsHolder
import android.text.Html
import com.synerix.android.ump.ins.parser.InsParseException
import app.network2.FetchResult
import fetch.MediaJobs
import http.RequestBuilder
import instagram.InstagramLoader
import model.ImageInfo
import model.MediaItem
import model.ParseOutput
import model.UserInfo
import network.Call
import network.HttpCallback
import org.json.JSONObject
import util.DensityUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Reads data.user.id and returns an empty string when data or user is absent. Malformed JSON
 * throws from the JSONObject constructor, which is not caught here.
 */
fun parseUserId(jsonStr: String): String {
    AnalyticsHolder.bus.logEvent { "parseUserId: $jsonStr" }
    var userId = ""
    val json = JSONObject(jsonStr)
    json.optJSONObject("data")?.apply {
        optJSONObject("user")?.apply {
            userId = optString("id")
        }
    }
    return userId
}

/**
 * Scans each reel's items and returns a single-item ParseOutput for the first match, or null when
 * nothing matches. For example, with storiesId set and cover_media.media_id "123", the item whose
 * id is "123" is the one chosen.
 */
fun parseReelMedia(username: String?, storiesId: String?, jsonStr: String): ParseOutput? {
    var output: ParseOutput? = null
    val json = JSONObject(jsonStr)
    json.optJSONArray("reels_media")?.apply {
        for (i in 0 until length()) {
            get(i).let { it as JSONObject }.apply {
                // Starts from an empty UserInfo so the output still gets a non-null userInfo when
                // the reel has no user object.
                var userInfo = UserInfo()
                optJSONObject("user")?.apply {
                    userInfo = UserInfo().also { u ->
                        u.profilePic = optString("profile_pic_url")
                        u.username = optString("username")
                        u.pk = optString("pk")
                        u.fullName = optString("full_name")
                        u.isPrivate = optBoolean("is_private")
                    }
                }

                val items = optJSONArray("items")

                var pkId: String? = null
                // storiesId only switches on cover-media matching; its own value is logged but
                // never compared.
                if (storiesId != null) {
                    optJSONObject("cover_media").apply {
                        if (this != null) {
                            pkId = optString("media_id")
                        }
                    }
                }
                AnalyticsHolder.bus.logEvent { "storiesId: $storiesId, pkId: $pkId, username: $username" }
                // Nothing to match an item against
                if (pkId == null && username == null) {
                    // This returns from the whole function, so later reels are never examined once
                    // one reel has neither key.
                    return null
                }

                if (items != null) {
                    for (j in 0 until items.length()) {
                        val item = items.get(j).let { it as JSONObject }
                        // An item matches either by its id against the cover media id, or by its
                        // pk against the username argument. The first match returns immediately.
                        if ((pkId != null && pkId == item.optString("id")) || (username != null && username == item.optString("pk"))) {
                            AnalyticsHolder.bus.logEvent { "item: $item" }
                            var displayUrl: String? = null
                            // Prefers image_versions2 and falls back to image_versions; only the
                            // first candidate's url is taken.
                            var img = item.optJSONObject("image_versions2")
                            if (img == null) {
                                img = item.optJSONObject("image_versions")
                            }
                            img?.apply {
                                optJSONArray("candidates").apply {
                                    if (this != null && length() > 0) {
                                        get(0).let { it as JSONObject }.apply {
                                            displayUrl = optString("url")
                                        }
                                    }
                                }
                            }

                            AnalyticsHolder.bus.logEvent { "displayUrl: $displayUrl" }
                            var videoUrl: String? = null
                            val itemType = item.optInt("media_type")
                            // Only media_type 2 reads video_versions, and it takes the first
                            // entry's url.
                            if (itemType == 2) {
                                item.optJSONArray("video_versions").apply {
                                    if (this != null && length() > 0) {
                                        get(0).let { it as JSONObject }.apply {
                                            videoUrl = optString("url")
                                        }
                                    }
                                }
                            }

                            AnalyticsHolder.bus.logEvent { "videoUrl: $videoUrl" }
                            val caption = item.optString("accessibility_caption")
                            output = ParseOutput().also {
                                it.items = ArrayList<MediaItem>().apply {
                                    add(MediaItem().apply {
                                        // isVideo depends on whether a video URL was found, so a
                                        // media_type 2 item without video_versions is marked as an
                                        // image.
                                        isVideo = videoUrl != null
                                        this.videoUrl = videoUrl
                                        this.displayUrl = displayUrl
                                        // The item id is the username argument, not the matched
                                        // item's own id.
                                        id = username
                                    })
                                }
                                it.imageInfo = ImageInfo().apply {
                                    url = displayUrl
                                    this.caption = caption
                                }
                                it.userInfo = userInfo
                                it.source = "InstagramParser"
                            }
                            AnalyticsHolder.bus.logEvent { "output: $output" }
                            return output
                        }
                    }
                }
            }
        }
    }
    return output
}

/**
 * Builds the output from a shortcode_media-style object. Sidecar children each become one item;
 * otherwise the object itself becomes the single item. Html.fromHtml decodes HTML entities in
 * URLs, for example &amp; becomes &. The result is null only when a sidecar edges array exists but
 * is empty, because the non-sidecar path always adds exactly one item.
 */
fun parseGraphMedia(graphMedia: JSONObject): ParseOutput? {

    val owner = graphMedia.optJSONObject("owner")
    val edges = graphMedia.optJSONObject("edge_sidecar_to_children")?.optJSONArray("edges")
    return ParseOutput().also { parseOutput ->
        ImageInfo().also { imageInfo ->
            imageInfo.url = Html.fromHtml(graphMedia.optString("display_url") ?: "").toString()
            // A missing timestamp yields 0.
            imageInfo.takenAt = graphMedia.optLong("taken_at_timestamp", 0)
            // Takes the text of the first caption edge; the caption is null if any step of the
            // path is missing.
            imageInfo.caption = graphMedia.optJSONObject("edge_media_to_caption")
                ?.optJSONArray("edges")
                ?.optJSONObject(0)
                ?.optJSONObject("node")?.optString("text")
            parseOutput.imageInfo = imageInfo
        }

        UserInfo().also { info ->
            info.profilePic = Html.fromHtml(owner?.optString("profile_pic_url") ?: "").toString()
            info.username = owner?.optString("username") ?: ""
            info.fullName = owner?.optString("full_name") ?: ""
            info.pk = owner?.optString("id") ?: ""
            parseOutput.userInfo = info
        }
        ArrayList<MediaItem>().also {
            edges?.apply {
                for (i in 0 until length()) {
                    val node = optJSONObject(i).optJSONObject("node")
                    it.add(MediaItem().apply {
                        // A missing node gives isVideo false and empty URL strings.
                        isVideo = node?.optBoolean("is_video") ?: false
                        videoUrl = Html.fromHtml(node?.optString("video_url") ?: "").toString()
                        displayUrl = Html.fromHtml(node?.optString("display_url") ?: "").toString()
                        id = node?.optString("id")
                    })
                }
                parseOutput.items = it
            } ?: kotlin.run {
                it.add(MediaItem().apply {
                    isVideo = graphMedia.optBoolean("is_video")
                    videoUrl = Html.fromHtml(graphMedia.optString("video_url") ?: "").toString()
                    displayUrl =
                        Html.fromHtml(graphMedia.optString("display_url") ?: "").toString()
                    id = graphMedia.optString("id")
                })
                parseOutput.items = it
            }
        }
    }.takeIf {
        it.items.isNotEmpty()
    }
}

/**
 * Tries sources in order until one produces output: sharedData, then additionalData, then a jsoup
 * scrape. isDownload changes both the source order and whether the scrape runs, and fromData only
 * gates the scrape.
 */
fun parsePostPage(
    id: String?,
    webPageContent: String,
    fromData: Boolean,
    isDownload: Boolean
): ParseOutput? {

    // The greedy group captures up to the last ";" on the same line, because "." does not cross
    // newlines. Invalid captured JSON throws from JSONObject and propagates to the caller.
    val sharedData = try {
        Pattern.compile("window._sharedData = (.*);")
            .matcher(webPageContent)
            .let {
                if (it.find() && it.groupCount() >= 1) {
                    it.group(1)
                } else null
            }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }?.let {
        JSONObject(it)
    } ?: run {
        // A missing sharedData block stops parsing at once. It throws 1101 only when the page has
        // the not-logged-in marker and this is not a download; every other case throws 3301.
        if (webPageContent.contains("not-logged-in") && !isDownload) {
            throw InsParseException(1101)
        }
        throw InsParseException(3301)
    }

    val entryData = sharedData.optJSONObject("entry_data")
    val postPages = entryData?.optJSONArray("PostPage")
    // Only the first PostPage entry is used; every later lookup tolerates it being null.
    val postPage = postPages?.optJSONObject(0)

    // The lazy pattern skips the first argument up to its first comma and captures up to the first
    // ");". For example, window.__additionalDataLoaded('/p/abc/',{"a":1}); yields {"a":1}. Both
    // match errors and JSON errors become null, which sends control to the greedy fallback.
    val additionalData = try {
        Pattern.compile("window.__additionalDataLoaded\\(.*?,(.*?)\\);")
            .matcher(webPageContent)
            .let {
                if (it.find() && it.groupCount() >= 1) {
                    it.group(1)
                } else null
            }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }?.let {
        try {
            JSONObject(it)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } ?: run {
        // Greedy fallback when the lazy pattern cuts the JSON short
        val regex = "window.__additionalDataLoaded\\([^,]*,(.*)\\);"
        // [^,]* forbids commas in the first argument, and (.*) runs to the last ");" on the line.
        try {
            Pattern.compile(regex)
                .matcher(webPageContent)
                .let {
                    if (it.find() && it.groupCount() >= 1) {
                        it.group(1)
                    } else null
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    var output: ParseOutput? = null

    // Downloads prefer additionalData.shortcode_media and fall back to the PostPage graphql copy,
    // while other calls read PostPage only.
    if (isDownload) {
        val graphMedia = try {
            additionalData?.optJSONObject("shortcode_media")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: postPage?.optJSONObject("graphql")?.optJSONObject("shortcode_media")

        graphMedia?.apply {
            output = parseGraphMedia(this)
        } ?: kotlin.run {
            postPage?.optJSONArray("items")?.optJSONObject(0)?.apply {
                output = DensityUtils.parseItem(this)
            }
        }

    } else {
        postPage?.optJSONObject("graphql")?.optJSONObject("shortcode_media")?.apply {
            output = parseGraphMedia(this)
        } ?: kotlin.run {
            postPage?.optJSONArray("items")?.optJSONObject(0)?.apply {
                output = DensityUtils.parseItem(this)
            }
        }
    }

    // In both modes, additionalData gets a second chance through its own graphql and items paths
    // once the PostPage sources have produced nothing.
    if (output == null && additionalData != null) {
        additionalData.optJSONObject("graphql")?.optJSONObject("shortcode_media")?.apply {
            output = parseGraphMedia(this)
        } ?: kotlin.run {
            additionalData.optJSONArray("items")?.optJSONObject(0)?.apply {
                output = DensityUtils.parseItem(this)
            }
        }
    }
    // Last resort: scrape the embed page markup (images only)
    if (output == null && fromData && isDownload && InstagramLoader.current.isPost) {
        var display: String? = null
        var caption: String? = null
        var profilePic: String? = null
        var username: String? = null

        org.jsoup.Jsoup.parse(webPageContent).apply {
            // An Embed element whose media type mentions Video ends the scrape with output still
            // null, since video URLs are not in the markup.
            byClass("Embed").firstOrNull()?.let {
                if (it.attr("data-media-type")?.contains("Video") == true) {
                    return@apply
                }
            }
            // output is created before the image is looked up and is reset to null when the image
            // element is missing or its src is empty.
            output = ParseOutput()
            byClass("EmbeddedMediaImage").firstOrNull()?.apply {
                display = attr("src")
            } ?: run {
                output = null
                return@apply
            }
            if (display.isNullOrEmpty()) {
                output = null
                return@apply
            }
            byClass("Caption").firstOrNull()?.apply {
                caption = text()
            }
            (output as ParseOutput).imageInfo = ImageInfo().also {
                it.url = display
                it.caption = caption
            }
            byClass("UsernameText").firstOrNull()?.apply {
                username = text()
            }
            byClass("Avatar").firstOrNull()?.let {
                it.byTag("img").firstOrNull()?.apply { profilePic = attr("src") }
            }

            (output as ParseOutput).userInfo = UserInfo().also {
                it.profilePic = profilePic
                it.username = username
                it.fullName = username
                it.pk = ""
            }

            (output as ParseOutput).items = ArrayList<MediaItem>().also {
                it.add(MediaItem().apply {
                    isVideo = false
                    displayUrl = display
                    videoUrl = ""
                    this.id = ""
                })
            }

            (output as ParseOutput).takeIf { item ->
                item.items.isNotEmpty()
            } ?: run {
                output = null
            }
        }
    }

    // When nothing parsed, the first matching marker picks the exception code. A page containing
    // not-logged-in therefore throws 1101 even if a Challenge entry also exists, and 3302 is
    // thrown when no marker matches.
    if (output == null) {
        when {
            webPageContent.contains("not-logged-in") -> {
                throw InsParseException(1101)
            }
            entryData?.optJSONArray("Challenge") != null -> {
                throw InsParseException(1102)
            }
            entryData?.optJSONArray("ProfilePage")?.optJSONObject(0)?.optJSONObject("graphql")
                ?.optJSONObject("user")?.optBoolean("is_private") == true -> {
                throw InsParseException(2201)
            }
            entryData?.optJSONArray("HttpGatedContentPage")?.optJSONObject(0)
                ?.optString("title")?.contains("Restricted") == true -> {
                throw InsParseException(2202)
            }
            additionalData?.optJSONObject("graphql")?.optJSONObject("user")
                ?.optBoolean("is_private") == true -> {
                throw InsParseException(2201)
            }
            else -> {
                throw InsParseException(3302)
            }
        }
    }
    return output
}

/**
 * Blocks the calling thread until the request finishes or 10 seconds pass, and returns null only
 * when both reelUserId and username are null.
 */
fun fetchReelsMedia(
    id: String,
    username: String?,
    storiesId: String?,
    reelUserId: String?,
    cookie: String?,
    userAgent: String?
): FetchResult? {
    AnalyticsHolder.bus.logEvent {
        "fetchReelsMedia id: $id, username: $username, storiesId: $storiesId, reelUserId: $reelUserId"
    }
    // reelUserId takes precedence over username as the reel id placed in the URL.
    val checkId = reelUserId ?: username ?: return null
    val request = cookie?.let {
        RequestBuilder().apply {
            setMethod("GET", null)
            addHeaderValue("cookie", cookie)
            addHeaderValue("user-agent", userAgent ?: "")
            addHeaderValue("x-ig-app-id", "YOUR_IG_APP_ID")
            setBaseUrl(System.getProperty("app.instagram.api", "https://i.instagram.com") + "/api/v1/feed/reels_media/?reel_ids=$checkId")
        }.buildRequest()
    }
    // tag and output are written on the callback thread and read after await. CountDownLatch makes
    // writes made before countDown visible after await returns.
    var tag = ""
    // Without a cookie no request is sent, and the result carries code 3001 and "cookie is null".
    request ?: return FetchResult(
        id,
        3001,
        "cookie is null",
        null
    )
    var output: FetchResult? = null
    val countDownLatch = CountDownLatch(1)
    Call(MediaJobs.httpClient(), request).enqueue(object :
        HttpCallback<String?>() {
        override fun onResponse(rsp: String?) {
            tag = "1-"
            try {
                if (rsp != null) {
                    // reelUserId is passed as the username parameter, so items are matched on pk
                    // against it. A parse exception is swallowed and ends as a "1-no data " result
                    // with no payload.
                    parseReelMedia(reelUserId, storiesId, rsp)?.let { out ->
                        output = FetchResult(
                            id,
                            3000,
                            tag,
                            out
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (output == null) {
                output = FetchResult(
                    id,
                    3000,
                    "${tag}no data ",
                    null
                )
            }
            countDownLatch.countDown()
        }

        override fun onCancel() {
            // A cancel keeps any output already set and only fills in code 5552 when none exists.
            output ?: run {
                output =
                    FetchResult(
                        id,
                        5552,
                        "call function cancel",
                        null
                    )
            }
            countDownLatch.countDown()
        }

        override fun onError(error: Throwable?) {
            // An error always overwrites output with code 3001.
            output = FetchResult(
                id,
                3001,
                "call function error",
                null
            )
            countDownLatch.countDown()
        }
    })
    try {
        // await returns false on timeout, and that case yields code 5553 no matter what the
        // callback may still write later.
        if (countDownLatch.await(10, TimeUnit.SECONDS)) {
            output ?: run {
                output = FetchResult(
                    id,
                    3000,
                    "${tag}no data ",
                    null
                )
            }
        } else {
            output =
                FetchResult(
                    id,
                    5553,
                    "call function timeout",
                    null
                )
            AnalyticsHolder.bus.logEvent { "fetchReelsMedia timeout" }
        }
    } catch (e: Exception) {
        // An exception while waiting, such as an interrupt, yields code 3001 with "await
        // interruption".
        output = FetchResult(
            id,
            3001,
            "await interruption",
            null
        )
        AnalyticsHolder.bus.logEvent { "fetchReelsMedia await interruption" }
    }
    return output
}
