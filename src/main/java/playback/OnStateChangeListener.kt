package playback

/**
 * Told when a download button's look changes (set by the browser screen on its button).
 */
interface OnStateChangeListener {
    fun onStateChanged(status: ButtonStatus, count: Int) {}
}
