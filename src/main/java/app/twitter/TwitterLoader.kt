package app.twitter

/**
 * The base of a link parser's settings object (TikTokParserConfig is one), as InstagramLoader is
 * for Instagram; this version's callers use no member of it.
 */
open class TwitterLoader
