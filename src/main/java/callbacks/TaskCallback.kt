package callbacks

import app.web.ref.FragmentRef

/**
 * The "added to downloads" dialog's dismiss callback (TaskSupplier kind 1): the browser screen's
 * [ref] forgets the dialog, so the next one is not dismissed twice. [kind] names the dialog.
 */
class TaskCallback(val ref: FragmentRef, val kind: Int) : () -> Unit {
    override fun invoke() {
        ref.addedDialog = null
    }
}
