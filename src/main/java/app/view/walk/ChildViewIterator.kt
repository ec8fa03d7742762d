/*
 * Iterates four kinds of source, chosen by kind: 0 is a ViewGroup's children, 1 is a List, 2 is an
 * Array, and any other value is an Iterator whose first index items are skipped lazily. The index
 * field is the read position for kinds 0 to 2, and the count still to skip for the iterator kind.
 * Only kind 0 supports remove, which deletes the child that next returned last.
 */
package app.view.walk

import android.view.ViewGroup
import java.util.NoSuchElementException

open class ChildViewIterator private constructor(private val kind : Int, private val source : Any, private var index : Int) : MutableIterator<Any?> {

    constructor(kind : Int, source : Any) : this(kind, source, 0) {
    }

    /**
     * The Int is a count of leading items to drop, so (seq, 2) makes the first hasNext or next
     * call discard two elements.
     */
    constructor(drop : Pair<Sequence<*>, Int>) : this(3, drop.first.iterator(), drop.second) {
    }

    constructor(array : Array<*>) : this(2, array, 0) {
    }

    override fun hasNext() : Boolean {
        when (kind) {
            0 -> return index < (source as ViewGroup).childCount
            1 -> return index < (source as List<*>).size
            2 -> return index < (source as Array<*>).size
            else -> {
                // Skipping counts index down to zero, so it runs once; if the iterator ends early,
                // index stays positive and hasNext returns false.
                while (index > 0 && (source as Iterator<*>).hasNext()) {
                    (source as Iterator<*>).next()
                    index--
                }
                return (source as Iterator<*>).hasNext()
            }
        }
    }

    override fun next() : Any? {
        when (kind) {
            0 -> {
                // No hasNext check here: getChildAt gives null for an out-of-range index, and that
                // null becomes IndexOutOfBoundsException.
                val i = index
                index++
                return (source as ViewGroup).getChildAt(i) ?: throw IndexOutOfBoundsException()
            }
            1 -> {
                if (!hasNext()) throw NoSuchElementException()
                val i = index
                index++
                return (source as List<*>).get(i)
            }
            2 -> {
                try {
                    return (source as Array<*>).get(index++)
                } catch (e : ArrayIndexOutOfBoundsException) {
                    // index++ has already run when the access fails, so it is rolled back and a
                    // retry sees the same position.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
            else -> {
                while (index > 0 && (source as Iterator<*>).hasNext()) {
                    (source as Iterator<*>).next()
                    index--
                }
                return (source as Iterator<*>).next()
            }
        }
    }

    override fun remove() {
        when (kind) {
            0 -> {
                // Stepping back first targets the child just returned. After next returned child
                // 2, index goes from 3 to 2, child 2 is removed, and the following child shifts
                // into slot 2.
                index--
                (source as ViewGroup).removeViewAt(index)
            }
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

}
