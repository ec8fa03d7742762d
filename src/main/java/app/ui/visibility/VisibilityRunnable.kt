package app.ui.visibility

import android.view.View

/**
 * The debug line of a visibility change: the view, and whether it is shown.
 */
class VisibilityRunnable(
    private val view: View,
    private val visible: Boolean,
    private val kind: Int
) : () -> String {
    override fun invoke(): String = "setVisibility: view: $view, visible: $visible"
}
