/*
 * Handles values passed in for HomeActivity, with kind choosing among navigation requests, consent
 * events and theme changes. A navigation request opens the video or online fragment and then
 * clears GlobalConfig.resultLiveData. A consent event shows the consent form at most once. A theme
 * change updates the activity's entrance, then either loads a background through
 * BitmapBackgroundTarget or clears it, and asks the current fragment to refresh.
 */
package app.home.ui

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.media2.GlobalConfig
import app.util3.AppHelpers
import core.ImageConfig
import com.synerix.android.vidma.player.home.HomeActivity
import com.bumptech.glide.Glide
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentDismissListener
import event.ConsumableEvent
import free.video.downloader.converter.music.web.InstructionsGotoDownload
import kotlinx.coroutines.launch
import themedata.ThemeConfig2

class HomeEventHandler(
    private val activity: HomeActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null action returns before resultLiveData is reset below, so only non-null
                // actions clear it.
                val action = value as NavAction?
                if (action == null) return
                when (action.destination) {
                    // The More tab's network-stream row: the Video tab's stream page.
                    NavDestination.FILES, NavDestination.NETWORK_STREAM -> {
                        activity.showVideoFragment(true)
                    }

                    NavDestination.SEARCH -> {
                        // The launch is tied to the activity's lifecycle scope, so it is cancelled
                        // if the activity is destroyed first. A null data payload does nothing.
                        activity.lifecycleScope.launch {
                            val data = action.data
                            if (data != null) {
                                // Any payload type other than InstructionsGotoDownload throws
                                // inside the coroutine.
                                val instructions = data as InstructionsGotoDownload
                                // type 2 opens the download page
                                activity.showOnlineFragment(
                                    instructions.keyword,
                                    instructions.type == 2
                                )
                            }
                        }
                    }

                    // The other destinations are not handled here.
                    else -> {}
                }
                // Posting null marks the request as consumed, and a later null is ignored by the
                // check above. postValue applies the value asynchronously on the main thread.
                GlobalConfig.resultLiveData.postValue(null)
            }

            1 -> {
                val e = value as ConsumableEvent
                // Checking and then setting hasBeenHandled makes the form load at most once per
                // event object, even if the same event is delivered again.
                if (e.hasBeenHandled) {
                    return
                }
                e.hasBeenHandled = true
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                    ConsentDismissListener()
                )
            }

            else -> {
                val themeConfig = value as ThemeConfig2?
                if (AppHelpers.isLoggable(Log.VERBOSE)) {
                    Log.v("HomeActivity", "theme change:$themeConfig")
                }
                // A null config keeps the current entrance, so the comparison fails and nothing
                // changes. A config whose id equals the current entrance is ignored in the same
                // way.
                val entrance = themeConfig?.id ?: activity.entrance
                if (entrance != activity.entrance) {
                    activity.entrance = entrance
                    // The ID_CLASSICS theme clears the background. Other themes load
                    // mainFunctionBg as a bitmap, which BitmapBackgroundTarget kind 0 sets on
                    // unitDataName.
                    if (themeConfig != null && themeConfig.id != "ID_CLASSICS") {
                        val requestManager = Glide.with(activity)
                        // These default options are applied to this RequestManager before the
                        // bitmap request below is built from it.
                        requestManager.applyDefaultRequestOptions(ImageConfig.defaultOptions())
                        requestManager.asBitmap()
                            .load(themeConfig.mainFunctionBg)
                            .into(BitmapBackgroundTarget(activity, 0))
                    } else {
                        activity.binding.unitDataName.background =
                            null
                    }
                    // A failed fragment refresh is swallowed, and the entrance has already been
                    // updated by then.
                    runCatching {
                        activity.currentFragment?.refreshTheme(false)
                    }
                }
            }
        }
    }
}
