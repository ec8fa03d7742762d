/*
 * Wraps a Throwable as a serializable value whose equality, hash and text form come from that
 * exception alone.
 */
package app.util2

import java.io.Serializable

class Failure(val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean {
        return other is Failure && exception == other.exception
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failure($exception)"
    }
}
