/*
 * Dialog base that pins its window to the bottom of the screen at full screen width and content
 * height. It stops outside touches from closing the dialog and sets a window animation. show
 * catches failures the same way as FractionWidthDialog: it records the error to Crashlytics, marks
 * the fragment as shown through private fields, and commits with state loss allowed. onDismiss
 * clears the showing flag, and onViewCreated installs a show listener built from this fragment.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class FullWidthBottomDialog : DialogFragment() {

    var showListener: DialogInterface.OnShowListener? = null
    var showing = false

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Put the fragment into the "shown" state by hand before committing the fallback transaction
            kotlin.runCatching {
                // Reflection failures are swallowed, so the fallback add below runs whether or not
                // the flags were set.
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed.setBoolean(this, false)
                val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMe.isAccessible = true
                shownByMe.setBoolean(this, true)
            }
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            2132083009
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this.dialog
        if (dialog != null) {
            // The width comes from the system display metrics rather than this fragment's
            // resources, and the window gets that width with wrap-content height.
            val width = Resources.getSystem().displayMetrics.widthPixels
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(2132083987)
            }
            val window2 = dialog.window
            if (window2 != null) {
                window2.setFlags(32, 32)
            }

            val window3 = dialog.window
            window3?.setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val window4 = dialog.window
            if (window4 != null) {
                window4.setGravity(android.view.Gravity.BOTTOM)
            }
        }
        // This sits outside the null check; when there is no dialog, the call is skipped.
        dialog?.setOnShowListener(FocusOnShowListener(this, 0))
    }
}
