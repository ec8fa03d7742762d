package analytics

import app.util.UrlMatchers

/** Names where a parsed link came from, for the "link_parse==" data source. */
object LinkSourceTracker {
    /** The link's host, e.g. "www.facebook.com"; null for a null or host-less link. */
    @JvmStatic
    fun sourceOf(url: String?): String? = UrlMatchers.extractHost(url)
}
