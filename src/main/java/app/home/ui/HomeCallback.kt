package app.home.ui

/**
 * Answer of the exit dialog shown on back from the home screen.
 */
interface HomeCallback {
    fun onExitConfirmed()
}
