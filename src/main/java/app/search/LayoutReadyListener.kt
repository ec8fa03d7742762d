package app.search

import android.content.Context
import android.util.Log
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import app.util3.AppHelpers
import popup.DropdownPopup
import popup.ListPopup
import widget.AnchoredPopup
import widget.TextViewWithPopup

/**
 * Modes 0, 1 and 4 remove themselves after their first call, so they run once. The popup modes
 * stay registered and recheck their anchor on every layout pass.
 */
class LayoutReadyListener(private val mode: Int, private val session: Any) :
   ViewTreeObserver.OnGlobalLayoutListener {
   override fun onGlobalLayout() {
      when (this.mode) {
         0 -> {
            val fragment = this.session as SearchFragment
            // Focus must come before showSoftInput, or the request has no focused editor to attach
            // to.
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
               // 2 is InputMethodManager.SHOW_FORCED.
               imm.showSoftInput(editText, 2)
            }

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

         2 -> {
            val popup = this.session as ListPopup
            if (popup.isShowing()) {
               val items = popup.items
               // Only the first item's lock is checked, and that decides for the whole list. An
               // empty list leaves the popups untouched.
               if (items.size > 0 && !items[0].popup.locked) {
                  val anchor = popup.anchorView
                  // When the anchor is gone or hidden, the popup is dismissed instead of being
                  // shown at a stale position.
                  if (anchor != null && anchor.isShown) {
                     for (item in items) {
                        item.popup.show()
                     }
                  } else {
                     popup.dismiss()
                  }
               }
            }
         }

         3 -> {
            val dropdown = this.session as DropdownPopup
            if (dropdown.isShowing()) {
               val window = dropdown.popup
               if (!window.locked) {
                  val anchor = dropdown.anchorView
                  if (anchor != null && anchor.isShown) {
                     window.show()
                  } else {
                     dropdown.dismiss()
                  }
               }
            }
         }

         4 -> {
            val view = this.session as TextViewWithPopup
            // The layout is only recomputed while the popup is hidden.
            if (!view.internalPopup.isShowing()) {
               val textDirection = view.textDirection
               val textAlignment = view.textAlignment
               view.helper.updateLayout(textDirection, textAlignment)
            }

            val observer = view.viewTreeObserver
            if (observer != null) {
               observer.removeOnGlobalLayoutListener(this)
            }
         }

         else -> {
            val anchored = this.session as AnchoredPopup
            val anchor = anchored.anchor
            // getGlobalVisibleRect returns false when the anchor is fully clipped, so an
            // off-screen anchor dismisses the popup.
            if (anchor.isAttachedToWindow && anchor.getGlobalVisibleRect(anchored.visibleRect)) {
               anchored.updatePosition()
               anchored.show()
            } else {
               anchored.dismiss()
            }
         }
      }
   }
}
