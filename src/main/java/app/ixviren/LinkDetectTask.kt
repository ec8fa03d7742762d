/*
 * Turns the outcome of one link parse into UI updates and analytics. If the parse succeeded with a
 * non-null item list, it sets each item's save directory from the detector and logs a success
 * event. It then removes the link from the detector's pending requests, starts size probing off
 * the main thread and opens the sort bottom sheet. Otherwise it logs a failure event and passes
 * the link and its source to the detector's callback. The loading dialog is hidden on both paths.
 */
package app.ixviren

import android.os.Bundle
import app.analytics2.AnalyticsLogger as Analytics
import app.task.TaskRunner
import app.util.AnalyticsLogger
import app.util.extractHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import parse.ParseInfo
import java.util.regex.Pattern

/**
 * A success flag paired with a null parsedItems list is handled exactly like a failure.
 */
class LinkDetectTask(
    val detector: LinkDetector,
    val success: Boolean,
    val parsedItems: List<ParseInfo>?,
    val link: String,
    val linkFrom: LinkSource,
    val site: String?,
    val autoDownload: Boolean
) : Runnable {
    override fun run() {
        detector.dialogs.showLoadingDialog(false)
        val activity = detector.fragmentManager
        val success = this.success
        val link = this.link
        val linkFrom = this.linkFrom
        val site = this.site
        val dialogs = detector.dialogs
        if (success) {
            val hasParseInfos = parsedItems
            if (hasParseInfos != null) {
                hasParseInfos.forEach {
                    // A null saveBean gives every item a null target directory.
                    it.targetSaveDirectory = detector.saveBean?.downloadDirectory
                }
                dialogs.showLoadingDialog(false)
                if (linkFrom == LinkSource.LINK) {
                    AnalyticsLogger.logEvent(
                        activity,
                        "downloader_detect_success",
                        Bundle().apply {
                            putString("site", site)
                            putString("isLink", link)
                        }
                    )
                } else {
                    // The host comes from the first item's fromUrl, so an empty list logs a null
                    // site.
                    val sourceHost = hasParseInfos.firstOrNull()?.fromUrl.extractHost()
                    Analytics.logEvent(
                        Bundle().apply {
                            putString("site", sourceHost)
                        },
                        "fit3_resolution_show"
                    )
                }
                // Only the success path removes the link; after a failure it stays in
                // pendingRequests.
                detector.pendingRequests.remove(link)
                // Probing runs on the IO dispatcher alongside the bottom sheet, which is handed
                // the same item objects.
                GlobalScope.launch(Dispatchers.IO) {
                    TaskRunner.forEachAsync(
                        hasParseInfos,
                        ParseInfoSizeProbe(detector, hasParseInfos)
                    )
                }
                dialogs.showSortBottomSheet(hasParseInfos, autoDownload = this.autoDownload, fromWhere = linkFrom)
                return
            }
        }
        dialogs.showLoadingDialog(false)
        if (linkFrom == LinkSource.LINK) {
            AnalyticsLogger.logEvent(
                activity,
                "downloader_detect_fail",
                Bundle().apply {
                    putString("site", site)
                    putString("isLink", link)
                }
            )
        } else {
            val host = link.extractHost()
            // A link with no parsable host counts as non-matching and is always reported.
            val isPinterestHost = host != null && host.contains("pinterest")
            // On Pinterest hosts only failures of pin links are reported
            if (!isPinterestHost ||
                Pattern.compile("https?://www\\.pinterest\\.com\\/pin\\/\\d+\\b", Pattern.CASE_INSENSITIVE)
                    .matcher(link).find()
            ) {
                Analytics.logEvent(
                    Bundle().apply {
                        putString("isLink", link)
                        putString("host", link.extractHost())
                    },
                    "fit3_new_detect_fail"
                )
                Analytics.logDetectFailure(link)
            }
        }
        // Reached only on failure, because the success path returns before this line.
        detector.callback(link, linkFrom)
    }

}
