/*
 * Classifies URL strings: it pulls hosts out of URLs, tells search, social and listed sites apart
 * by substring or regex, judges whether a request carries audio or video, and filters out static
 * resources. Most checks take nullable strings and answer false for null; isStaticResource and
 * hasAudio instead answer true. extractHost underlies isMediaRequest, siteName and getSite, and
 * the compiled patterns are shared fields for callers.
 */
package app.util

import android.text.TextUtils
import analytics.AnalyticsHolder
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

object UrlMatchers {

    /**
     * Whether a parsed video carries its own sound, judged from its URLs: false only when the media
     * URL (else the source or page URL) names a video-only rendition. The list rows then show the
     * "no audio" tag.
     */
    @JvmStatic
    fun hasAudio(mediaUrl: String?, sourceUrl: String?, pageUrl: String?): Boolean {
        // Only the first non-null of the three URLs is checked, so a media URL without a marker
        // returns true even when the page URL has one; lowercasing with Locale.US makes
        // "Video_Only" match.
        val url = (mediaUrl ?: sourceUrl ?: pageUrl ?: return true).lowercase(Locale.US)
        return listOf("video_only", "videoonly", "no_audio", "noaudio").none { url.contains(it) }
    }

    // Parse the host from the given URL -> https://example.com/page
    @JvmStatic
    fun extractHost(url: String?): String? {
        var host: String? = null
        if (!TextUtils.isEmpty(url)) {
            val matcher = Pattern.compile("(http://|https://)?([^/]*)", Pattern.CASE_INSENSITIVE)
                .matcher(url ?: "")
            if (matcher.find()) {
                host = matcher.group(2)
            }
        }
        return host
    }


    @JvmField
    val adultKeywords = arrayListOf(
        "porn",
        "hamster",
        "cam",
        "red",
        "pussy",
        "zoo",
        "spank"
    )

    /**
     * Case-insensitive. Group 1 is a scheme prefix ("http", "https" or "file" followed by "://",
     * or "inline", "data", "about" or "javascript" followed by ":") or a user-info part ending in
     * "@"; group 2 is the rest.
     */
    val urlSchemePattern = Pattern.compile("(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)")

    /**
     * The site-specific host patterns are unanchored: with Matcher.find they match inside a longer
     * host or URL, while Matcher.matches needs the whole input to fit.
     */
    val xhamsterPattern = Pattern.compile("(.*\\.xhamster\\.com)|(xhamster18\\.desi)|(id\\.xhvid\\.com)|(xhwebsite1\\.com)|(xhwide5\\.com)|(xhvid1\\.com)")

    val xvideosPattern = Pattern.compile("(\\.xvideos\\d?\\.(com|es))|(.*xnxx\\.(com|tv|health))|(xv-videos1\\.com)")

    val spankbangPattern = Pattern.compile(".*spankbang\\.(com|party)")

    val arabAdultSitesPattern = Pattern.compile("(arabysexy\\.mobi)|(tropsha\\.com)|(tinhduc\\.org)|(trend-arabic\\.com)|(arab2love\\.com)|(xxxhdvideo\\.mobi)|(3gpking\\.name)|(hdhindisex\\.com)|(kompoz2\\.com)|(hot-hard-porn\\.com)|(pornbfvideo\\.com)|(wapoz\\.info)|(youporner\\.net)")

    val otherAdultSitesPattern = Pattern.compile("(hifixxx\\.fun)|(arabxm\\.com)|(arabrxn\\.com)|(xvideosporno\\.)|(gay0day\\.com)")

    val youtubeOrGooglePattern = Pattern.compile("^https?://(www\\.youtube\\.com|google\\.com|googleapis\\.com).+")

    val popularSitesPattern = Pattern.compile("https?://.*(google|instagram|youtube|facebook|twitter|pinterest|9gag|tiktok|capcut|bilibili|dailymotion|apple|watch\\.plex|viu|pornhub|bing)\\.")

    val adultSitesUrlPattern = Pattern.compile("https?://.*(xnxx|xvideos|pornhub|xhamster|ijavhd|pornogramxxx|xxxtube2022)\\.")

    val xvideosDomainPattern = Pattern.compile(".*(xvideos\\.com|xnxx\\.com|xvideos2\\.com|xvideos\\.es|xnxx\\.tv)")

    val videoExtensionPattern =
        Pattern.compile("^(http|https).+(\\.m4u|\\.m4v|\\.mov|\\.mp4|\\.mpe|\\.mpeg|\\.mpg|\\.mpg4|\\.asf|\\.avi|\\.3gp|\\.webm)")

    val audioExtensionPattern =
        Pattern.compile("^(http|https).+(\\.aac|\\.wav|\\.wma|\\.wmv|\\.rmvb|\\.ogg|\\.m3u[^m3u8]|\\.m4a|\\.m4b|\\.m4p|\\.mp2|\\.mp3|\\.mpga|\\.weba)")

    /**
     * Unanchored markers of streamed media, including any "hls" substring.
     */
    val streamExtensionPattern = Pattern.compile("(\\.m3u|\\.m3u8|\\.ts|blank\\.mp4|hls)")

    fun isSearchEngine(domain: String): Boolean {
        return domain.contains("google", ignoreCase = true) ||
                domain.contains("baidu", ignoreCase = true) ||
                domain.contains("bing", ignoreCase = true) ||
                domain.contains("amazon", ignoreCase = true) ||
                domain.contains("duckduckgo", ignoreCase = true) ||
                domain.contains("aol", ignoreCase = true) ||
                domain.contains("ask.com", ignoreCase = true) ||
                domain.contains("Ecosia", ignoreCase = true) ||
                domain.contains("Yandex", ignoreCase = true)
    }

    fun isFacebook(url: String?) : Boolean {
        if (url == null)
            return false
        return Pattern.compile("https://(m\\.|www\\.)?((facebook\\.com)|(fb\\.watch))\\.*").matcher(url).find()
    }

    fun isInstagram(url: String?) : Boolean {
        if (url == null)
            return false
        return Pattern.compile("https://(m\\.|www\\.)?instagram.com/.*")
            .matcher(url).find()
    }


    fun isMediaRequest(mediaUrl: String?, pageUrl: String?, headers: HashMap<String, String>?): Boolean {
        // A request counts as media in two ways: the page is a search page and the media URL
        // declares a video or audio mime parameter, or the Origin header's host passes the
        // position check below. A null page URL returns false before the Origin header is read.
        if (pageUrl == null)
            return false
        val isSearch = (Pattern.compile("https?://.*google\\.com.*").matcher(pageUrl).find()
                || extractHost(pageUrl)?.contains("duckduckgo", ignoreCase = true) == true
                || extractHost(pageUrl)?.contains("bing", ignoreCase = true) == true)
        val host = extractHost(headers?.get("Origin"))?.lowercase(Locale.ROOT)
        AnalyticsHolder.eventBus.logLazily { "host: $host" }
        // Checks fixed character positions of the origin host, e.g. "www.youtube..."
        val isYoutube: Boolean = host != null && host.getOrNull(4) == 'y' && host.getOrNull(7) == 't' && host.getOrNull(10) == 'e'
        AnalyticsHolder.eventBus.logLazily { "isYoutube: $isYoutube" }
        return (isSearch && isMimeMedia(mediaUrl)) || isYoutube
    }

    fun isMimeMedia(mediaUrl: String?): Boolean {
        if (mediaUrl == null)
            return false
        // The presence test ignores case but split does not, so "MIME=video" passes here yet
        // splits into one chunk and returns false below.
        if (!mediaUrl.contains("mime=", ignoreCase = true))
            return false
        val mimeTypeChunks =
            mediaUrl.split("mime=")
        if (mimeTypeChunks.isEmpty() || mimeTypeChunks.size < 2)
            return false
        // Only the value after the first "mime=" is read, up to the next "&". For example,
        // "?mime=video%2Fmp4&x=1" gives "video%2Fmp4", which contains "video".
        val ampersandIndex = mimeTypeChunks[1].indexOf("&")
        val mimeType =
            mimeTypeChunks[1].substring(
                0,
                if (ampersandIndex < 0) mimeTypeChunks[1].length else ampersandIndex
            )
        return mimeType.contains("video") || mimeType.contains("audio")
    }

    fun isStaticResource(url: String?): Boolean {
        // Null counts as static. Each test is a substring match anywhere in the URL, query
        // included, so "/v.mp4?cb=a.js" counts as static, as does any URL that
        // youtubeOrGooglePattern accepts.
        return (url == null
                ||
                url.contains("blob:", ignoreCase = true)
                ||  url.contains(".jpg", ignoreCase = true)
                || url.contains(".jpeg", ignoreCase = true)
                ||  url.contains(".png", ignoreCase = true)
                ||  url.contains(".js", ignoreCase = true)
                ||  url.contains(".css", ignoreCase = true)
                ||  url.contains(".webp", ignoreCase = true)
                ||  url.contains(".svg", ignoreCase = true)
                ||  url.contains(".gif", ignoreCase = true)
                ||  url.contains(".ttf", ignoreCase = true)
                ||  url.contains(".ico", ignoreCase = true)
                ||  url.contains(".woff", ignoreCase = true)
                ||  url.contains(".json", ignoreCase = true)
                ||  url.contains(".svg", ignoreCase = true)
                ||  url.contains(".eot", ignoreCase = true)
                ||  url.contains(".srt", ignoreCase = true)
                ||  url.contains(".ts", ignoreCase = true)
                ||  url.contains(".vtt", ignoreCase = true)
                ||  url.contains("/js/", ignoreCase = true)
                ||  youtubeOrGooglePattern.matcher(url).find())
    }

    fun isTwitter(url: String?): Boolean {
        if (url == null)
            return false
        // Accepts http or https and any subdomain, but requires a slash after "twitter.com".
        return Pattern.compile("https?://.*twitter\\.com/.*").matcher(url).find()
    }

    /**
     * Top-level-domain fragments of adult sites: a host whose last label contains one of them
     * counts as adult (a label starting with "x" does too).
     */
    @JvmField
    val adultSiteSuffixes: List<String> = listOf("xxx", "porn", "sex", "adult", "sexy")

    /** Page-request urls that are not pages (the same test isStaticResource ends with). */
    val resourcePattern: Pattern
        get() = youtubeOrGooglePattern

    /** Words of video pages (a link detection report is kept for such pages). */
    @JvmField
    val keywords: List<String> = listOf("video", "watch", "embed", "play")

    /** The site of [url] for reports: its host without "www.", or "" when it has none. */
    @JvmStatic
    fun siteName(url: String?): String = extractHost(url)?.removePrefix("www.") ?: ""

    /** The site of a page url for reports (its host), or null when it has none. */
    @JvmStatic
    fun getSite(url: String?): String? = extractHost(url)

    /** Whether a media url is served by Google's video hosts (googlevideo.com). */
    @JvmStatic
    fun isGoogleVideo(url: String?): Boolean = url != null && url.contains("googlevideo.com", ignoreCase = true)

    /** The same test as [isInstagram]. */
    @JvmStatic
    fun isInstagramUrl(url: String?): Boolean = isInstagram(url)

    /** The same test as [isFacebook]. */
    @JvmStatic
    fun isFacebookUrl(url: String?): Boolean = isFacebook(url)
}
