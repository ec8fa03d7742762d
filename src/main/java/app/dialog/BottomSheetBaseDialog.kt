/*
 * Base for bottom-sheet dialog fragments that sizes the sheet container on each start, opens it
 * fully expanded, and reports dismissal through an optional callback. onStart is final, so
 * subclasses change the sheet height only by overriding getPeekHeight. Dismissing and the
 * visibility check both cope with a missing or failing dialog.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.base.ChangeTarget
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomSheetBaseDialog : BottomSheetDialogFragment() {

    /**
     * Runs after the fragment's own dismiss handling, on every dismissal; when null, nothing is
     * notified.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            2132083002
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    final override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The container id comes from the Material library layout; if no view has it, the
            // sheet keeps its default size and behavior.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // An exception here skips the remaining steps, so the sheet can end up sized but
                // not expanded, or without the callback.
                runCatching {
                    val peekHeight = getPeekHeight()
                    bottomSheet.layoutParams.height = peekHeight
                    // Negative values such as the match or wrap layout constants are valid layout
                    // heights but are not used as a peek height.
                    if (peekHeight > 0) {
                        behavior.peekHeight = peekHeight
                    }
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    val callback = ChangeTarget(1, this)
                    // Removing an equal callback first keeps a later onStart from registering it
                    // twice.
                    behavior.removeBottomSheetCallback(callback)
                    behavior.addBottomSheetCallback(callback)
                }
            }

        }
    }

    open fun onViewBound(index: Int, view: View) {

    }

    /**
     * Height applied to the bottom sheet; positive values are also passed to the behavior.
     */
    open fun getPeekHeight(): Int {
        // This is 65% of the screen height: a 2000 px tall screen gives 1300.
        return (resources.displayMetrics.heightPixels * 0.65).toInt()
    }

    fun dismissSafely() {
        // Errors from dismiss() are swallowed, so callers can dismiss without checking state first.
        runCatching {
            dismiss()
        }
    }

    val isDialogShowing: Boolean
        get() {
            val dialog = this.dialog ?: return false
            return dialog.isShowing
        }

}
