package app.instagram

import java.util.regex.Pattern

/**
 * Regex patterns and helpers for classifying Instagram URLs.
 */
object InstagramUrls {

    /** Matches any Instagram URL. */
    @JvmField
    val instagramPattern: Pattern = Pattern.compile("https?://.*instagram\\.com/.*")

    /** Matches Instagram reel audio URLs. */
    @JvmField
    val audioPattern: Pattern = Pattern.compile("https?://.*instagram\\.com/reels/audio/.*")

    /** Matches any Prineren URL. */
    @JvmField
    val prinerenPattern: Pattern = Pattern.compile("https?://.*prineren\\.com/.*")

    /** Matches Instagram posts (`/p/...`, `/tv/...`). */
    @JvmField
    val postPattern: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?(p|tv)/.*")

    /** Matches Instagram reels (`/reel/...`). */
    @JvmField
    val reelPattern: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?reel/.*")

    /** Matches Instagram stories (`/stories/...`, `/s/...`). */
    @JvmField
    val storyPattern: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?(stories|s)/.*")

    /** Matches instagram.com URLs; used for profiles once posts, reels and stories are excluded. */
    @JvmField
    val profilePattern: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/.*")

    /** Matches Instagram user posts (`/username/p/...`, `/username/tv/...`). */
    @JvmField
    val userPostPattern: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)(p|tv)/.*")

    /** Matches Instagram user reels (`/username/reel/...`). */
    @JvmField
    val userReelPattern: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)reel/.*")

    @JvmStatic
    fun isPrineren(url: String) = prinerenPattern.matcher(url).matches()
    @JvmStatic
    fun isStory(url: String?) = !url.isNullOrEmpty() && storyPattern.matcher(url).matches()
    /**
     * Stories are excluded first, because the optional (.*?/)? prefix in postPattern could also
     * match a story path that contains /p/.
     */
    @JvmStatic
    fun isPost(url: String) = url.isNotEmpty() && !isStory(url) && postPattern.matcher(url).matches()
    @JvmStatic
    fun isReel(url: String) = url.isNotEmpty() && !isStory(url) && reelPattern.matcher(url).matches()

    /**
     * Order matters: posts are tested before reels, and profile only after post, reel and story
     * fail, since profilePattern matches any instagram.com URL.
     */
    @JvmStatic
    fun classify(url: String): String = when {
        isPost(url)    -> "post"
        isReel(url)    -> "reel"
        isStory(url)   -> "story"
        isPrineren(url)  -> "prineren"
        url.isNotEmpty() && !isStory(url) && !isPost(url) && !isReel(url) && profilePattern.matcher(url).matches() && url.substringAfter("instagram.com/", "").substringBefore('?').trim('/').isNotEmpty() -> "profile"
        // This branch is reached when profilePattern did not match the URL or the URL has no path.
        url.contains("instagram.com") && !url.substringAfter("instagram.com/", ".com/").trim('/', '?').contains("/", false) -> "homepage"
        else           -> "other"
    }
}
