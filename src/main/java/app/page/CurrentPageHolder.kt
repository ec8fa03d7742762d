package app.page

import app.web.UrlDataCache
import kotlinx.coroutines.CoroutineScope

/**
 * The page a web view shows now, for its common parse (CommonParseHelper.pageHolder): the page's
 * cache, switched by BrowserWebView.refreshPage, and the scope the resource parses run on.
 */
class CurrentPageHolder(@JvmField val scope: CoroutineScope) {
    @Volatile
    @JvmField
    var currentCache: UrlDataCache? = null

    /** The same cache, under the name the Java callers use. */
    var urlDataCache: UrlDataCache?
        get() = currentCache
        set(value) {
            currentCache = value
        }
}
