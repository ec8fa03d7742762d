package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's access to Firebase Remote Config (the values the app set as defaults, else what was
 * fetched): callers reach the FirebaseRemoteConfig through getInstance() / get() / value, or ask
 * this holder whether a boolean flag is on.
 */
object RemoteConfig {
    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun get(): FirebaseRemoteConfig = getInstance()

    @JvmStatic
    val value: FirebaseRemoteConfig
        get() = getInstance()

    @JvmStatic
    fun instance(): RemoteConfig = this

    /** The boolean flag [key]. */
    fun isEnabled(key: String): Boolean = getInstance().getBoolean(key)
}
