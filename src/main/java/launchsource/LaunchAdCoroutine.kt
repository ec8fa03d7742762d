package launchsource

import adload.AdSettings
import app.ads2.AdShowHelper
import app.prefs.dataStore
import app.ui.action.TipDialogAction
import com.synerix.android.vidma.player.home.HomeActivity
import kotlinx.coroutines.flow.first

/**
 * On the home screen's resume after start: with auto-play set, shows the launch ad preloaded in
 * onCreate; then hands the tip action (tag "launch", ...) whether to show its tip (only when no ad
 * was shown) and the stored preferences.
 */
suspend fun showLaunchAdAndTip(activity: HomeActivity, tag: String, autoPlay: Boolean, action: TipDialogAction) {
    val ad = if (autoPlay) {
        AdShowHelper.showFirstEligible(activity, AdSettings.launchAdConfig.value ?: emptyList(), listOf(0))
    } else {
        null
    }
    ad?.show(activity)
    val snapshot = activity.dataStore.data.first()
    action.invoke(ad == null, snapshot)
}
