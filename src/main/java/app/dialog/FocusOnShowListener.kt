/*
 * Routes a dialog's show event to the owning fragment, choosing the owner's type by mode: 0 is
 * FullWidthBottomDialog, 1 RenameDialogFragment, 2 AddBookmarkDialog and any other value
 * EditEntryDialog. A mode that does not match the owner's real class throws ClassCastException.
 * For the three text dialogs, a set flag makes the show focus the text field, force the soft
 * keyboard open and put the cursor at the end. The flag is then cleared.
 */
package app.dialog

import android.content.DialogInterface
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.bookmark.ui.AddBookmarkDialog
import app.video2.EditEntryDialog

class FocusOnShowListener(val owner: DialogFragment, val mode: Int) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when (mode) {
            0 -> {
                (owner as FullWidthBottomDialog).apply {
                    // The flag is set before showListener runs, so the forwarded listener already
                    // sees the dialog as showing.
                    showing = true
                    showListener?.onShow(di)
                }
            }
            1 -> {
                (owner as RenameDialogFragment).apply {
                    if (keyboardEnabled) {
                        val input = binding.input
                        // Both focusable flags are set first because requestFocus fails on a view
                        // that cannot take focus in touch mode.
                        input.isFocusable = true
                        input.isFocusableInTouchMode = true
                        input.requestFocus()
                        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        input.text?.let {
                            // A selection at the text length puts the cursor after the last
                            // character, e.g. 3 for "abc".
                            input.setSelection(it.length)
                        }
                    }
                    // Cleared whether or not it was set, so a later show does not reopen the
                    // keyboard.
                    keyboardEnabled = false
                }
            }
            2 -> {
                (owner as AddBookmarkDialog).apply {
                    if (validateInput) {
                        val editText = binding.leftHolder.inputView as EditText
                        editText.isFocusable = true
                        editText.isFocusableInTouchMode = true
                        editText.requestFocus()
                        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        editText.text?.let {
                            editText.setSelection(it.length)
                        }
                    }
                    validateInput = false
                }
            }
            else -> {
                (owner as EditEntryDialog).apply {
                    if (dismissOnSave) {
                        val editText = binding.titleBox.inputView as EditText
                        editText.isFocusable = true
                        editText.isFocusableInTouchMode = true
                        editText.requestFocus()
                        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        editText.text?.let {
                            editText.setSelection(it.length)
                        }
                    }
                    dismissOnSave = false
                }
            }
        }
    }
}
