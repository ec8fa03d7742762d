package app.network

import java.io.IOException

/** A request answered with a failing HTTP status. */
class HttpException(private val status: Int, message: String) : IOException(message) {
    /** The HTTP status code, e.g. 404. */
    fun code(): Int = status
}
