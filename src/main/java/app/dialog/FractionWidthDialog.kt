/*
 * Base for dialogs whose window width is a fixed fraction of the screen width, read from a
 * resource that subclasses can override. show and dismiss are final and catch failures, so callers
 * need not check fragment state first. A failed show is recorded to Crashlytics and retried
 * through a transaction that allows state loss.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.synerix.android.vidma.player.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class FractionWidthDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            0
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is resized only once the view exists; if the dialog has no window, it keeps
        // its default size.
        val dialog = this.dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val layoutParams = WindowManager.LayoutParams()
            val window = dialog.window
            if (window == null) return
            layoutParams.copyFrom(window.attributes)
            val tns = getWidthFraction()
            // For example, a 1080 px wide screen and a fraction of 0.8 give an 864 px wide window.
            layoutParams.width =
                (resources.displayMetrics.widthPixels * tns).toInt()
            with(window) {
                // A null background removes the window's default background, so only the layout's
                // own background shows.
                setBackgroundDrawable(null)
                attributes = layoutParams
            }
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Put the fragment into the "shown" state by hand before committing the fallback transaction
            kotlin.runCatching {
                // These are private DialogFragment fields reached by reflection; if the lookup
                // fails, the block ends quietly and the add below still runs.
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

    final override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }


    /**
     * With both bases set to 1, getFraction returns the resource's plain fraction value.
     */
    open fun getWidthFraction(): Float = resources.getFraction(
        R.fraction.width_dialog,
        1,
        1
    )

}
