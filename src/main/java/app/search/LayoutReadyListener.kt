/*
 * Runs after a layout pass to focus a search fragment's editor and open the keyboard for it. Mode
 * 0 casts the session to the app.search fragment and mode 1 to the library one, and the steps are
 * the same. Other modes do nothing. At the end the listener removes itself, so later layouts don't
 * refocus the editor.
 */
package app.search

import android.content.Context
import android.util.Log
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import app.util3.AppHelpers

class LayoutReadyListener(private val mode: Int, private val session: Any) :
   ViewTreeObserver.OnGlobalLayoutListener {
   override fun onGlobalLayout() {
      when (this.mode) {
         0 -> {
            val fragment = this.session as SearchFragment
            // The editor gets focus first because showSoftInput acts on the focused view.
            if (!fragment.binding.fdEditorView.isFocused) {
               fragment.binding.fdEditorView.requestFocus()
            }

            val context = fragment.context
            if (context != null) {
               val editText = fragment.binding.fdEditorView
               if (AppHelpers.isAtLeastTwo(4)) {
                  Log.i("ContextExt", "method->showKeyBoard")
               }

               val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
               // Flag 2 is InputMethodManager.SHOW_FORCED, which keeps the keyboard up until it is
               // hidden explicitly.
               imm.showSoftInput(editText, 2)
            }

            // Removal happens even with a null context, so the keyboard is tried only on the first
            // layout.
            fragment.binding.fdEditorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
         }

         1 -> {
            val fragment = this.session as app.library.ui.SearchFragment
            if (!fragment.binding.fdEditorView.isFocused) {
               fragment.binding.fdEditorView.requestFocus()
            }

            val context = fragment.context
            if (context != null) {
               val editText = fragment.binding.fdEditorView
               if (AppHelpers.isAtLeastTwo(4)) {
                  Log.i("ContextExt", "method->showKeyBoard")
               }

               val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
               imm.showSoftInput(editText, 2)
            }

            fragment.binding.fdEditorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
         }

         // Modes 2 to 5 (appcompat popup and autosize listeners) are library copies, kept in
         // LayoutReadyListenerLibraryParts and not built.
      }
   }
}
