/*
 * Fetches an Instagram post or reel through its embed page and returns the parsed result.
 * fetchMedia sorts the url into post or reel, has buildRequest turn it into an embed/captioned
 * request with browser-style headers, and sends it through AdEventTracker.transfer, which parses
 * the body with BodyParseFunction. A code of 2000 counts as success; a reel answered with 404 is
 * tried again under its /p/ path. The open properties default to empty values for subclasses to
 * override, and the companion holds shared instances, with current read by fetchMedia.
 */
package instagram

import android.os.Bundle
import app.instagram.InstagramUrls
import app.ixviren.EventLogger
import okhttp3.Request
import com.synerix.android.vidma.player.App
import debug.DebugLog
import app.network2.FetchResult
import media.MediaTypeInfo
import tracking.AdEventTracker
import java.util.LinkedHashMap
import java.util.LinkedHashSet

open class InstagramLoader {

    open val title: String? = null
    open val originSite: String = ""
    open val cookie: String? = null
    open val refererHeader: String = ""
    /**
     * Each read builds a new empty map, so changes made to the returned map are not kept.
     */
    open val headers: LinkedHashMap<String, String>
        get() = linkedMapOf()

    open val isPost = false
    open val isReel = false
    open val isDownloadable = false
    open val durationSecond: Long = 0L
    /**
     * Like headers, this is a fresh empty set on every read.
     */
    open val tags: LinkedHashSet<Int>
        get() = LinkedHashSet()

    /**
     * Loads the embed page of an Instagram post or reel and parses it; returns null when the url
     * is not handled or no request succeeds.
     */
    open fun fetchMedia(url: String): FetchResult? {
        val isPost = InstagramUrls.isPost(url)
        val isReel = InstagramUrls.isReel(url)
        // Posts are always fetched; reels are fetched only while current.isReel is false, which
        // holds for the base class.
        if (isPost || (isReel && !current.isReel)) {
            val result = AdEventTracker.transfer(buildRequest(url!!), BodyParseFunction(1, url, isPost))
            // Only 2000 is treated as success; any other code falls through to the retry check and
            // then to null.
            if (result.code == 2000) {
                DebugLog.bundleOf("site", url).putString("species", if (isPost) "post" else "reel")
                return result
            } else {
                // For example, a 404 for .../reel/ABC/?x is retried as .../p/ABC/?x; other reel
                // failures are not retried.
                if (isReel && url.contains("/reel/") && result.code == 404) {
                    val result2 = AdEventTracker.transfer(
                        buildRequest(url.replace("/reel/", "/p/")),
                        BodyParseFunction(0, url, isPost)
                    )
                    if (result2.code == 2000) {
                        Bundle().putString("site", url)
                        return result2
                    } else {
                        Bundle().putString("site", url)
                    }
                }
                DebugLog.bundleOf("site", url)
                    .putString("species", if (InstagramUrls.isPost(url)) "post" else "reel")
            }
        }
        // Reached when the url is neither a post nor an accepted reel, or when no request
        // succeeded.
        return null
    }

    fun buildRequest(url: String): MediaTypeInfo {
        var instagramUrl: String = url
        if (instagramUrl.isEmpty() || InstagramUrls.isStory(instagramUrl)) {
            //不处理Story
        } else if (InstagramUrls.userPostPattern.matcher(instagramUrl).matches()) {
            // matches() only selects the branch; a new matcher runs find() so that groups can be
            // read.
            val matcher = InstagramUrls.userPostPattern.matcher(instagramUrl)
            if (matcher.find() && matcher.groupCount() >= 2) {
                try {
                    // Group 2's text is removed from the url; any exception from the replace
                    // leaves the url as it was.
                    instagramUrl = instagramUrl.replace(matcher.group(2), "")
                } catch (e: Exception) {
                    // keep the url unchanged
                }
            }
        } else if (InstagramUrls.userReelPattern.matcher(instagramUrl).matches()) {
            val matcher = InstagramUrls.userReelPattern.matcher(instagramUrl)
            if (matcher.find() && matcher.groupCount() >= 2) {
                try {
                    instagramUrl = instagramUrl.replace(matcher.group(2), "")
                } catch (e: Exception) {
                    // keep the url unchanged
                }
            }
        }
        // Any existing embed/captioned/ is stripped first so it is not doubled. Then every "?"
        // gets the segment, e.g. .../p/ABC/?x becomes .../p/ABC/embed/captioned/?x and .../p/ABC?x
        // becomes .../p/ABC/embed/captioned/?x; a url with no "?" is left unchanged.
        return instagramUrl.replace("embed/captioned/", "")
            .let { if (it.contains("/?")) it.replace("?", "embed/captioned/?") else it.replace("?", "/embed/captioned/?") }
            .let {
                // The sec-fetch headers mark the request as a user-started top-level document
                // navigation, and the User-Agent is a mobile Chrome one.
                Request.Builder().apply {
                    url(it)
                    header(
                        "User-Agent",
                        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                    )
                    header("sec-ch-prefers-color-scheme", "dark")
                    header("sec-fetch-dest", "document")
                    header("sec-fetch-mode", "navigate")
                    header("sec-fetch-site", "none")
                    header("sec-fetch-user", "?1")
                    header("authority", "www.instagram.com")
                }
            }.build()
    }

    /** The user agent sent with the login cookie. */
    open val cookie2: String
        get() = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"

    /** "min,max" milliseconds between client page requests. */
    open val path: String
        get() = "1500,3000"

    /** The key the server parse's token is made with. */
    open val constantValue: String
        get() = refererHeader

    /** A native parse quicker than this (ms) may be retried once. */
    open val duration: Long
        get() = 0L

    /** The key the server parse's token is made with ([constantValue]). */
    fun getReferer(): String = constantValue

    /**
     * instance and current start as separate objects, and current is a var, so replacing it
     * changes which isReel fetchMedia checks.
     */
    companion object {
        @JvmField
        var session: EventLogger? = null

        @JvmField
        var app: App? = null

        @JvmField
        val instance = InstagramLoader()

        @JvmField
        var current = InstagramLoader()
    }

}
