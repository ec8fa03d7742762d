package app.ads2

/**
 * Told when a full-screen ad it waits on closes, fails to show or is clicked away, so the screen
 * behind it can carry on (FirstActivity's ActivityRefresher continues the launch).
 */
interface AdCloseListener {
    fun refreshActivity()
}
