package app

import com.synerix.android.vidma.player.App

/** The running application, for code with no context of its own. */
object AppHolder {
    /** Throws when called before App.onCreate. */
    @JvmStatic
    fun app(): App = checkNotNull(App.instance) { "App not created" }
}
