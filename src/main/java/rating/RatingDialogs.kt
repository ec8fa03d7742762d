package rating

import adload.AdSettings
import androidx.fragment.app.FragmentActivity
import app.ads2.AdShowHelper
import app.prefs.dataStore
import app.ui.action.TipDialogAction
import kotlinx.coroutines.flow.first

/**
 * The rating prompt of a screen (tag "downloader", ...): as on the home screen's resume, with
 * [autoPlay] the launch ad is shown first; the tip action then shows its rating tip only when no
 * ad was shown, reading the stored preferences.
 */
object RatingDialogs {
    suspend fun showIfNeeded(activity: FragmentActivity, tag: String, autoPlay: Boolean, action: TipDialogAction) {
        val ad = if (autoPlay) {
            AdShowHelper.showFirstEligible(activity, AdSettings.launchAdConfig.value ?: emptyList(), listOf(0))
        } else {
            null
        }
        ad?.show(activity)
        val snapshot = activity.dataStore.data.first()
        action.invoke(ad == null, snapshot)
    }
}
