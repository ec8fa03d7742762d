package app.subtitle

import app.dialog.BottomSheetBaseDialog

/**
 * Closes the player's bottom sheet [dialog] when the panel inside it is done (kind 0: an option of
 * the toolkit panel was picked).
 */
class DismissHandler(private val kind: Int, private val dialog: BottomSheetBaseDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissSafely()
    }
}
