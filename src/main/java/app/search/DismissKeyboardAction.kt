package app.search

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util3.AppHelpers

class DismissKeyboardAction(private val fragment: SearchFragment, private val mode: Int) :
   Function1<View, Unit> {
   /**
    * Mode 0 hides the keyboard and then navigates back. The back navigation runs even when the
    * context is null. Any other mode runs the search.
    */
   override fun invoke(view: View) {
      when (this.mode) {
         0 -> {
            val context = this.fragment.context
            if (context != null) {
               val editText = this.fragment.binding.fdEditorView
               if (AppHelpers.isAtLeastTwo(4)) {
                  Log.i("ContextExt", "method->hideKeyBoard")
               }

               val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
               imm.hideSoftInputFromWindow(editText.windowToken, 0)
            }

            // Leave the screen as if back was pressed.
            this.fragment.activity?.onBackPressedDispatcher?.onBackPressed()
         }

         else -> this.fragment.submitSearch()
      }
   }
}
