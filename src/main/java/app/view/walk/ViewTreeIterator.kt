package app.view.walk

import android.view.View

/**
 * Walks a view tree depth first: each view is returned, then its own children (found through
 * ViewToChildrenMapper) before its next sibling.
 */
class ViewTreeIterator(rootIterator : Iterator<Any?>) : Iterator<View> {
    private val stack = ArrayList<Iterator<Any?>>()
    private var iterator : Iterator<Any?> = rootIterator

    override fun hasNext() : Boolean = iterator.hasNext()

    override fun next() : View {
        val view = iterator.next() as View
        val children = ViewToChildrenMapper(view)
        if (children != null && children.hasNext()) {
            stack.add(iterator)
            iterator = children
        } else {
            while (!iterator.hasNext() && stack.isNotEmpty()) {
                iterator = stack.removeAt(stack.size - 1)
            }
        }
        return view
    }
}
