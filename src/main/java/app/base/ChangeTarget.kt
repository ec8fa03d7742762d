package app.base

import android.view.View
import app.dialog.BottomSheetBaseDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet callback of a BottomSheetBaseDialog: a sheet dragged down to hidden closes its
 * dialog. Callbacks of the same dialog are equal, so one is registered at most once.
 */
class ChangeTarget(val kind: Int, val dialog: BottomSheetBaseDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismissSafely()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun equals(other: Any?): Boolean = other is ChangeTarget && other.dialog === dialog

    override fun hashCode(): Int = System.identityHashCode(dialog)
}
