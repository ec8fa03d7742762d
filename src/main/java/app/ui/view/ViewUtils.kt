package app.ui.view

import android.view.View

/**
 * Small view helpers of the editor dialogs.
 */
object ViewUtils {
    /** Enables or disables [view] (a dialog's save button follows whether its fields are filled). */
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }
}
