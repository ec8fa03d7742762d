package app.web

/**
 * Where a page's parse stands (UrlDataCache.parseStatus): not started, running, or finished.
 */
enum class ParseState {
    NONE,
    START,
    COMPLETE
}
