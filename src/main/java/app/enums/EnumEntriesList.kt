/*
 * Presents a fixed array of enum constants as a read-only list. Lookups use each constant's
 * ordinal as its position instead of scanning the array. The list is correct only when each
 * constant sits at the index equal to its ordinal.
 */
package app.enums

import app.util.ColorUtils
import app.util3.AbstractCollectionWrapper
import app.util3.ArrayCopy
import java.io.Serializable
import app.enums.a_2

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractCollectionWrapper<E>(),
    a_2<E>, Serializable {
    override val size: Int
        get() = this.entries.size

    override fun contains(element: E): Boolean {
        // Only the slot at the element's ordinal is compared, so a constant stored at any other
        // index is reported as absent.
        return ArrayCopy.getOrNull(element.ordinal, this.entries) == element
    }

    override operator fun get(index: Int): E {
        val length: Int = this.entries.size
        if (index < 0 || index >= length) {
            // Accepted indices run from 0 to size - 1, so an empty array rejects every index.
            throw IndexOutOfBoundsException(ColorUtils.formatPair(index, length, "index: ", ", size: "))
        }
        return entries[index]
    }


    override fun indexOf(element: E): Int {
        val ordinal: Int = element.ordinal
        return if (ArrayCopy.getOrNull(ordinal, this.entries) == element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        // Ordinal lookup finds at most one match, so the last index is the same as the first.
        return indexOf(element)
    }
}
