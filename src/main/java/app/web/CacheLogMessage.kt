package app.web

/**
 * Debug-log text about a page cache (kind 2: its parse was marked complete).
 */
class CacheLogMessage(val cache: UrlDataCache, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> "${cache.tag}:: startParseComplete: parseState: ${cache.parseStatus}"
        else -> "${cache.tag}:: $kind"
    }
}
