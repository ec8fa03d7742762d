package app.task

import android.view.View

/**
 * Shows a state on a view from its own thread (posted). Kind 3: the login screen's button shows
 * the logged-in state as selected.
 */
class ViewStateRunnable(
    private val view: View,
    private val state: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> view.isSelected = state
            else -> view.isActivated = state
        }
    }
}
