package callbacks

import ads.value.AdValueWrapper
import app.analytics.AdEventTracker
import com.synerix.android.vidma.player.App
import kotlinx.coroutines.CoroutineScope

/**
 * The ad tracker's link back to the application (App registers itself with kind 15): ad revenue
 * reports run on the app's scope and go to App.onAdRevenuePaid.
 */
class AppCallbacks(@JvmField val kind: Int, override val app: App) : AdEventTracker.Callback {
    override val scope: CoroutineScope
        get() = app.scope

    override suspend fun onAdRevenuePaid(value: AdValueWrapper) = app.onAdRevenuePaid(value)
}
