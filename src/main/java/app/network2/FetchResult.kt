package app.network2

/**
 * Immutable result holder. The payload is untyped and may be null.
 */
class FetchResult(
    val source: String,
    val code: Int,
    val message: String,
    val payload: Any?
) {
    /** The payload under the name some callers read. */
    val data: Any?
        get() = payload
}
