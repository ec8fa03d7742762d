package network

/** A parse or fetch result (source, code, message, payload): the same class as app.network2.FetchResult. */
typealias ParseResult = app.network2.FetchResult
