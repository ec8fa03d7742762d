package app.web

/**
 * Progress of one parse proxy (AdapterCacheProxy.parseType, the common proxy's state) and of a
 * page as a whole (UrlDataCache.currentParseResult): nothing yet, running, or done.
 */
enum class ParseType {
    NONE,
    START,
    COMPLETE
}

/**
 * The callers name the parse progress ParseResult as well; it is the same value.
 */
typealias ParseResult = ParseType
