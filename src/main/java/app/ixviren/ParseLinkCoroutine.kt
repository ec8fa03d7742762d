package app.ixviren

import app.db.dao.OperationFuture
import app.parsestate.ParserStateCallback
import app.search.ResultCollector
import app.store.keys.Dispatchers
import app.ui.action.ClickActionHandler
import free.video.downloader.converter.music.brasatro.server.bean.ParserState
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import theme.download.ConfigRepository
import theme.download.FlowOperators
import theme.download.SuspendBlock

/**
 * START is reported before any request is made, so observers see the parse begin even if the fetch
 * later fails.
 */
suspend fun parseLinkCoroutine(url: String, stateCallback: ParserStateCallback) {
    val stateBean = ParserStateBean<Any?>(ParserState.START)
    stateCallback.onStateChanged(stateBean)

    // The request runs on the IO dispatcher; failures go to ParseErrorHandler.
    val configRepository: ConfigRepository = FlowOperators.onDispatcher(
        OperationFuture { collector: SuspendBlock -> fetchApiCoroutine(url, collector) },
        Dispatchers.IO
    )
    val snapshotWrapper = ParseErrorHandler(stateCallback)
    // Suspends until the result is collected; ResultCollector receives the same callback for later
    // state changes.
    ClickActionHandler(configRepository, snapshotWrapper).awaitResult(ResultCollector(4, stateCallback))
}
