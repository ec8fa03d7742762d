/*
 * Pulls a video URL, an image URL and a title out of a web page's Open Graph meta tags and returns
 * them as a ParsedMedia. The video URL comes from og:video, then og:video:url, then
 * og:video:secure_url, and the search stops at the first non-empty result. Each captured value is
 * entity-decoded with Html.fromHtml. When no video URL is found, it throws BaseParseException with
 * a code chosen from marker text in the page.
 */
package com.synerix.android.ump.facebook

import android.text.Html
import com.synerix.android.ump.base.exception.BaseParseException
import java.util.regex.Pattern

class FbOgMetaParser : (String) -> ParsedMedia {
    override fun invoke(webPage: String): ParsedMedia {
        val video = ""
        var videoUrl = video
        // Matches only tags written as property then content. Each gap may hold at most one
        // whitespace, and exactly one whitespace must come before "/>". Without DOTALL the
        // captured value cannot span lines, so <meta property="og:video" content="x"/>, with no
        // space before "/>", is not matched.
        val oMatcher = Pattern.compile("<meta\\s?property\\s?=\\s?\"og:video\"\\s?content=\"(.*?)\"\\s/>")
                .matcher(webPage)
        if (oMatcher.find() && oMatcher.groupCount() >= 1) {
            var videoUrlGroup = ""
            try {
                // If group extraction throws, the empty string is kept and decodes to an empty
                // URL, so the fallback tags below are still tried.
                videoUrlGroup = oMatcher.group(1)
            } catch (ex: Exception) {
            }
            // Html.fromHtml turns entities back into characters, e.g. "&amp;" becomes "&" inside
            // the URL.
            videoUrl = Html.fromHtml(videoUrlGroup).toString()
        }
        // Falls back to og:video:url, then to og:video:secure_url
        if (videoUrl.isEmpty()) {
            val oMatcher2 = Pattern.compile("<meta\\s?property\\s?=\\s?\"og:video:url\"\\s?content=\"(.*?)\"\\s/>")
                    .matcher(webPage)
            if (oMatcher2.find() && oMatcher2.groupCount() >= 1) {
                var videoUrlGroup = ""
                try {
                    videoUrlGroup = oMatcher2.group(1)
                } catch (e: Exception) {
                }
                videoUrl = Html.fromHtml(videoUrlGroup).toString()
            }
        }
        if (videoUrl.isEmpty()) {
            val oMatcher3 = Pattern.compile("<meta\\s?property\\s?=\\s?\"og:video:secure_url\"\\s?content=\"(.*?)\"\\s/>")
                    .matcher(webPage)
            if (oMatcher3.find() && oMatcher3.groupCount() >= 1) {
                var videoUrlGroup = ""
                try {
                    videoUrlGroup = oMatcher3.group(1)
                } catch (e: Exception) {
                }
                videoUrl = Html.fromHtml(videoUrlGroup).toString()
            }
        }
        val imgMatcher = Pattern.compile("<meta\\s?property\\s?=\\s?\"og:image\"\\s?content=\"(.*?)\"\\s/>")
                .matcher(webPage)

        var imgUrlGroup: String = video
        if (imgMatcher.find() && imgMatcher.groupCount() >= 1) {
            try {
                imgUrlGroup = imgMatcher.group(1)
            } catch (e: Exception) {
            }
            imgUrlGroup = Html.fromHtml(imgUrlGroup).toString()
        } else {
            imgUrlGroup = video
        }
        val title = video
        var videoTitle = title
        val titleMatcher = Pattern.compile("<meta\\s?property\\s?=\\s?\"og:title\"\\s?content=\"(.*?)\"\\s/>")
                .matcher(webPage)
        if (titleMatcher.find() && titleMatcher.groupCount() >= 1) {
            try {
                videoTitle = titleMatcher.group(1)
            } catch (ex: Exception) {
            }
            // Html::fromHtml is a static method
            videoTitle = Html.fromHtml(videoTitle).toString()
        }

        // Only the video URL is required; the title and image stay empty when their tags are
        // missing.
        if (videoUrl.isNotEmpty()) {
            val pm = ParsedMedia()
            pm.title = videoTitle
            pm.videoUrl = videoUrl
            // The og:image URL is stored in pageUrl.
            pm.pageUrl = imgUrlGroup
            return pm
        } else if (webPage.contains("must log in", false)) {
            throw BaseParseException(5001, "NOT_LOGGED_IN")
        } else if (webPage.contains("is_live_stream:true", false)) {
            throw BaseParseException(5002, "Is live stream")
        } else {
            throw BaseParseException(3000, "No fb video found")
        }
    }

    companion object {
        @JvmField
        val instance = FbOgMetaParser()
    }
}
