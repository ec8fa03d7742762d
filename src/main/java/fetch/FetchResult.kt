package fetch

/**
 * A parse or fetch result (source, code, message, payload): the same class as
 * app.network2.FetchResult. T names the payload type callers expect; the payload itself is untyped.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias FetchResult<T> = app.network2.FetchResult
