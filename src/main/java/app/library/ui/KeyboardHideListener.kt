/*
 * Hides the soft keyboard of a SearchFragment's editor view. hideKeyBoard fetches the
 * InputMethodManager from the given context and hides input for the view's window token. The click
 * listener skips the call when the fragment has no activity.
 */
package app.library.ui

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util3.AppHelpers

/** Hides the soft keyboard that belongs to [view]'s window. */
internal fun hideKeyBoard(view: View, context: Context) {
    // The trace line is written only when AppHelpers reports that INFO level is loggable.
    if (AppHelpers.isLoggable(Log.INFO)) {
        Log.i("ContextExt", "method->hideKeyBoard")
    }
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 puts no extra conditions on hiding.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

class KeyboardHideListener(
    private val owner: SearchFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val act = owner.activity
                if (act != null) {
                    hideKeyBoard(owner.binding.fdEditorView, act)
                }
            }
            else -> {
                val act = owner.activity
                if (act != null) {
                    hideKeyBoard(owner.binding.fdEditorView, act)
                }
            }
        }
    }
}
