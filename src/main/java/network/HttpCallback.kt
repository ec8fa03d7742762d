package network

/** The outcome of an asynchronous [Call]: the body, a cancel, or an error. */
abstract class HttpCallback<T> {
    abstract fun onResponse(rsp: T)
    abstract fun onCancel()
    abstract fun onError(error: Throwable?)
}
