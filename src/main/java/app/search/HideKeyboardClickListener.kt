/*
 * On a click, hides the soft keyboard from the search editor's window, and does nothing when the
 * fragment is not attached to an activity.
 */
package app.search

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util3.AppHelpers

class HideKeyboardClickListener(private val fragment: SearchFragment, private val mode: Int) : View.OnClickListener {
   override fun onClick(v: View) {
      val activity = this.fragment.activity
      if (activity != null) {
         val editText = this.fragment.binding.fdEditorView
         if (AppHelpers.isAtLeastTwo(4)) {
            Log.i("ContextExt", "method->hideKeyBoard")
         }

         val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
         // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
         imm.hideSoftInputFromWindow(editText.windowToken, 0)
      }
   }
}
