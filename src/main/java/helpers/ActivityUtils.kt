/*
 * Shows a dialog unless the activity behind its context is finishing or destroyed; an exception
 * thrown by show is printed, not rethrown.
 */
package helpers

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/**
 * Shows dialogs only while their activity is alive.
 */
object ActivityUtils {
    @JvmStatic
    fun showDialog(dialog: Dialog) {
        var context = dialog.context
        // Unwraps context wrappers to reach the activity; if none is found, the dialog is still
        // shown.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
