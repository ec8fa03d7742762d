package browser

/**
 * Opens a web page in the in-app browser ([from] names the entrance, e.g. "bookmark_custom").
 */
interface WebPageOpener {
    fun openWebPage(url: String, from: String)
}
