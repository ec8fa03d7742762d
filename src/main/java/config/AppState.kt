package config

import app.media2.GlobalConfig

/**
 * The player screens' view of the app's process-wide state, kept in GlobalConfig: whether a video
 * is playing now, the auto picture-in-picture setting, and whether picture-in-picture exists.
 */
object AppState {
    /** True while the video player is playing (set on play, cleared on pause and close). */
    @JvmStatic
    var isDevFlagB: Boolean = false

    /** The "auto_pip" setting: a playing video enters picture-in-picture when the user leaves. */
    @JvmStatic
    var compactLayoutEnabled: Boolean
        get() = GlobalConfig.isCompactLayout
        set(value) {
            GlobalConfig.isCompactLayout = value
        }

    /** Whether this device offers picture-in-picture (API 26+ with the system feature). */
    @JvmStatic
    fun pipEnabled(): Boolean = GlobalConfig.isPipSupported()

    /** Set false once entering picture-in-picture failed for good, which hides the PiP buttons. */
    @JvmStatic
    var pipAvailable: Boolean
        get() = GlobalConfig.pipSupported == true
        set(value) {
            GlobalConfig.pipSupported = value
        }

    /**
     * True when the home screen already exists in this process, so a player that cannot play its
     * intent just finishes (back to home) instead of opening HomeActivity first.
     */
    @JvmStatic
    val consumePreLaunchFlag: Boolean
        get() = GlobalConfig.isHomeCreated
}
