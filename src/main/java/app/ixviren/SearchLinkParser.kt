package app.ixviren

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * One-time set-up of the detector's page parsers (Facebook, Twitter): reads their remote switches
 * once so the first parse does not wait for them.
 */
object SearchLinkParser {
    @Volatile
    private var initialized = false

    /** Set once the Twitter parser's one-time set-up has run. */
    @JvmField
    var twitterReady: Boolean = false

    fun initialize() {
        if (initialized) return
        initialized = true
        try {
            FirebaseRemoteConfig.getInstance().getLong("is_fbd_server_parse_enable")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
