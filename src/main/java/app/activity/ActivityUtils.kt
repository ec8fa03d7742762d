package app.activity

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/**
 * Dialog helpers that are safe to call while the owning activity is going away.
 */
object ActivityUtils {

    /**
     * Dismisses the dialog unless its activity is already finishing or destroyed; a failure to
     * dismiss (window already gone) is ignored.
     */
    @JvmStatic
    fun dismiss(dialog: Dialog) {
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }
        runCatching { dialog.dismiss() }
    }
}
