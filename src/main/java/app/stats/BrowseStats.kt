package app.stats

import android.os.Bundle
import app.util.AnalyticsLogger
import java.util.Collections

/**
 * Browsing counts for analytics: the distinct pages visited in this process and the last site
 * search query logged.
 */
object BrowseStats {
    @JvmField
    val visitedUrls: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @JvmField
    @Volatile
    var lastSearchQuery: String? = null

    @JvmStatic
    fun logEvent(bundle: Bundle?, event: String) = AnalyticsLogger.logEvent(bundle, event)
}
