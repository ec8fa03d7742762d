package app.web

/**
 * Log text naming a page's parse session (WebLogSupplier kind 0).
 */
class ParseSession(val url: String?) {
    override fun toString(): String = "ParseSession(url=$url)"
}
