/*
 * Maps a view to an iterator over its children when it is a ViewGroup, and otherwise to null.
 */
package app.view.walk

import android.view.View
import android.view.ViewGroup

object ViewToChildrenMapper : (View?) -> ChildViewIterator? {

    override fun invoke(value : View?) : ChildViewIterator? {
        val viewGroup = value as? ViewGroup
        return if (viewGroup != null) ChildViewIterator(0, viewGroup) else null
    }

}
