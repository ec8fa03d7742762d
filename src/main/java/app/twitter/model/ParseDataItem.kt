package app.twitter.model

/**
 * One media file a site parser found: [url] is the file to download, [altUrl] its thumbnail (or
 * the cover image when the item stands for the whole post).
 */
class ParseDataItem {
    @JvmField
    var url: String? = null

    @JvmField
    var altUrl: String? = null
}
