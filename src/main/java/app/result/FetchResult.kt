package app.result

/** A parse or fetch result (source, code, message, payload): the same class as app.network2.FetchResult. */
typealias FetchResult = app.network2.FetchResult
