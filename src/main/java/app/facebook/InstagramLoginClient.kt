/*
 * Tracks Instagram login: each prepareInternal asks StoryListBuilder for the login state. If that
 * state differs from the cached flag, it stores the new state, logs the success event and finishes
 * the activity.
 */
package app.facebook

import app.bundle.DebugLog
import app.executor.StoryListBuilder
import app.player.AbstractPlayerHolder
import app.util.AnalyticsLogger
import free.video.downloader.converter.music.brasatro.ui.LoginActivity

class InstagramLoginClient(
    val activity: LoginActivity,
) : AbstractPlayerHolder(6, false) {

    var loggedIn = false

    override fun prepareInternal() {
        val logged = StoryListBuilder.isLoggedIn()
        if (loggedIn != logged) {
            loggedIn = logged
            AnalyticsLogger.logEvent(
                activity, "downloader_login_success",
                DebugLog.bundleWith("site", "Instagram")
            )
            activity.finish()
        }
    }
}
