package app.media2

/**
 * Outcome of a background media job: success, or failure with its cause.
 */
interface LoadCallback {
    fun success()

    fun failure(t: Throwable?)
}
