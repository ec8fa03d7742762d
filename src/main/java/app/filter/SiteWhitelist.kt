package app.filter

import app.util.UrlMatchers

/**
 * Sites the browser trusts: popular sites and search engines get no adult-site notice.
 */
object SiteWhitelist {
    @JvmStatic
    fun isTrusted(url: String): Boolean {
        if (url.isEmpty() || url == "about:blank") return true
        if (UrlMatchers.popularSitesPattern.matcher(url).find() && !UrlMatchers.adultSitesUrlPattern.matcher(url).find()) return true
        val host = UrlMatchers.extractHost(url) ?: return false
        return UrlMatchers.isSearchEngine(host)
    }
}
