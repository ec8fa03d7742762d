package livedata

/**
 * The parse worker's per-request notification (ParseWorker.requestCache): told the URL whose parse
 * failed. The same interface as app.callback.ParseFailureHandler.
 */
typealias UrlLiveData = app.callback.ParseFailureHandler
