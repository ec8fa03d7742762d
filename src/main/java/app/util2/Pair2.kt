/*
 * Holds two nullable values as a serializable pair compared member by member.
 */
package app.util2

import java.io.Serializable

class Pair2(val first: Any?, val second: Any?) : Serializable {

    override fun equals(other: Any?): Boolean {
        return this === other || other is Pair2 && (first == other.first && second == other.second)
    }

    override fun hashCode(): Int {
        // Null members hash as 0, so (null, 5) hashes to 0 * 31 + 5 = 5.
        return (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "($first, $second)"
    }

}
