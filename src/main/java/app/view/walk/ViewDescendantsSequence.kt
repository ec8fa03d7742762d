/*
 * Lazily yields the view itself, then, for a ViewGroup, whatever ViewTreeIterator produces from an
 * iterator over its children.
 */
package app.view.walk

import android.view.View
import android.view.ViewGroup

object ViewDescendantsSequence {

    fun viewDescendantsSequence(view : View) : Sequence<View> {
        return sequence {
            yield(view)
            val viewGroup = view as? ViewGroup
            if (viewGroup != null) {
                yieldAll(ViewTreeIterator(ChildViewIterator(0, viewGroup)))
            }
        }
    }

}
