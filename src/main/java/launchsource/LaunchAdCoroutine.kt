package launchsource

import app.ui.action.TipDialogAction
import com.synerix.android.vidma.player.home.HomeActivity
import rating.RatingDialogs

/**
 * On the home screen's resume after start: with auto-play set, shows the launch ad preloaded in
 * onCreate; then hands the tip action (tag "launch", ...) whether to show its tip (only when no ad
 * was shown) and the stored preferences, as [RatingDialogs.showIfNeeded] does for any screen.
 */
suspend fun showLaunchAdAndTip(activity: HomeActivity, tag: String, autoPlay: Boolean, action: TipDialogAction) =
    RatingDialogs.showIfNeeded(activity, tag, autoPlay, action)
