package app.web2

import app.page.CurrentPageHolder

/**
 * A web view's common parse: the resources its current page requests are parsed for media
 * (UrlCacheRefresher, MediaLinkHandler) into the page's cache, which [pageHolder] names.
 */
class CommonParseHelper {
    lateinit var pageHolder: CurrentPageHolder
}
