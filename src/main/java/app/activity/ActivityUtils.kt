package app.activity

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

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

    /**
     * Shows the dialog fragment under [tag]. Once the manager has saved its state the dialog is
     * added allowing state loss instead of throwing; a destroyed manager shows nothing.
     */
    @JvmStatic
    fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        if (fragmentManager.isDestroyed) {
            return
        }
        if (fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
        } else {
            dialog.show(fragmentManager, tag)
        }
    }

    /**
     * Shows a plain dialog unless its activity is already finishing or destroyed; a failure to
     * show (window token gone) is ignored.
     */
    @JvmStatic
    fun show(dialog: Dialog) {
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }
        runCatching { dialog.show() }
    }

    /** The same as [show], under the name the dialog callers use. */
    @JvmStatic
    fun showDialog(dialog: Dialog) = show(dialog)

    /** The same as [dismiss], under the name the dialog callers use. */
    @JvmStatic
    fun dismissDialog(dialog: Dialog) = dismiss(dialog)
}
