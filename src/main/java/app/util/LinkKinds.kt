package app.util

import java.util.regex.Pattern

/*
 * The kinds of shared links LinkDetector tells apart, in its order.
 */

/** An Instagram post, reel, story or profile link. */
fun String.isInstagram(): Boolean = UrlMatchers.isInstagram(this)

/**
 * The detector's second kind: a Facebook (or fb.watch) link, which it hands to the Facebook page
 * parser.
 */
fun String.isSearchEngine(): Boolean = UrlMatchers.isFacebook(this)

/** A Twitter / X status link. */
fun String.isTwitter(): Boolean =
    Pattern.compile("https?://(www\\.|mobile\\.)?(twitter|x)\\.com/.+/status/\\d+.*").matcher(this).find()
