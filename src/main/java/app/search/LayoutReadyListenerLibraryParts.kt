/*
 * A global-layout listener that keeps a popup in step with its anchor view, choosing its work by
 * mode and casting session to the matching type. Modes 2 and 3 re-show a showing popup while its
 * anchor is shown, and dismiss it otherwise. Mode 4 reruns a text view's layout helper, then
 * unregisters itself. Any other mode repositions or dismisses an anchored popup by its anchor's
 * visible area. A session of the wrong type for its mode throws ClassCastException at the cast.
 */
package app.search

import android.view.ViewTreeObserver
import popup.DropdownPopup
import popup.ListPopup
import widget.AnchoredPopup
import widget.TextViewWithPopup

/*
 * Not built (listed in pom.xml's excluded.sources). The branches of the merged LayoutReadyListener
 * that are appcompat internals (ListPopupWindow, AppCompatSpinner's dropdown, AppCompatTextView's
 * autosize, an anchored popup); the served appcompat registers its own listeners for these.
 */
class LayoutReadyListenerLibraryParts(private val mode: Int, private val session: Any) :
   ViewTreeObserver.OnGlobalLayoutListener {
   override fun onGlobalLayout() {
      when (this.mode) {
         2 -> {
            val popup = this.session as ListPopup
            if (popup.isShowing()) {
               val items = popup.items
               // With no items, or a locked first popup, this pass does nothing. Only the first
               // item's lock is checked.
               if (items.size > 0 && !items[0].popup.locked) {
                  val anchor = popup.anchorView
                  if (anchor != null && anchor.isShown) {
                     for (item in items) {
                        item.popup.show()
                     }
                  } else {
                     // A null or hidden anchor dismisses the whole list popup.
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
            if (!view.internalPopup.isShowing()) {
               val textDirection = view.textDirection
               val textAlignment = view.textAlignment
               view.helper.updateLayout(textDirection, textAlignment)
            }

            val observer = view.viewTreeObserver
            if (observer != null) {
               // This removes the listener after its first pass, so the helper update runs once
               // per registration.
               observer.removeOnGlobalLayoutListener(this)
            }
         }

         else -> {
            val anchored = this.session as AnchoredPopup
            val anchor = anchored.anchor
            // getGlobalVisibleRect fills visibleRect as a side effect and returns false when no
            // part of the anchor is on screen. A scrolled-away anchor therefore dismisses the
            // popup.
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
