package app.ads2

/**
 * Told when a full-screen ad the listener waits on is closed, fails to show or is clicked away, so
 * the screen behind it can carry on (FirstActivity's ActivityRefresher continues the launch). The
 * base does nothing, so a plain instance serves as a placeholder listener.
 */
open class AdCloseListener {
    open fun refreshActivity() {}
}
