package callbacks

import android.app.Application
import app.analytics.AdEventTracker

/**
 * The ad tracker's link back to the application (App registers itself with kind 15), through
 * which ad revenue reports reach the app.
 */
class AppCallbacks(@JvmField val kind: Int, override val app: Application) : AdEventTracker.Callback
