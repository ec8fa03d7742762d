package ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object DialogUtils {
    /**
     * Shows [dialog] under [tag] unless the manager has already saved its state or a dialog with
     * that tag is showing; a failure to show is swallowed so the screen stays usable.
     */
    @JvmStatic
    fun showSafely(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag)?.isAdded == true) return
        runCatching { dialog.show(fragmentManager, tag) }
    }

    /**
     * Shows a plain dialog unless it is already showing; a failure to show (the window's activity
     * is finishing) is swallowed.
     */
    @JvmStatic
    fun show(dialog: android.app.Dialog) {
        if (dialog.isShowing) return
        runCatching { dialog.show() }
    }

    @JvmStatic
    fun showSafely(dialog: android.app.Dialog) = show(dialog)
}
