package app.ixviren

import app.ui.action.ClickActionHandler
import app.search.ResultCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import free.video.downloader.converter.music.brasatro.server.bean.ParserState
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean

/**
 * START is reported before any request is made, so observers see the parse begin even if the fetch
 * later fails.
 */
suspend fun parseLinkCoroutine(url: String, stateCallback: ClickActionHandler) {
    val stateBean = ParserStateBean<Any?>(ParserState.START)
    stateCallback.invoke(stateBean)

    // The request runs on the IO dispatcher; a failure is printed and reported as FAIL (the
    // ParseErrorHandler code).
    // Suspends until the result is collected; ResultCollector receives the same callback for later
    // state changes.
    flow<Any?> { fetchApiCoroutine(url, this) }
        .flowOn(Dispatchers.IO)
        .catch { error ->
            error.printStackTrace()
            stateCallback.invoke(ParserStateBean<Any?>(ParserState.FAIL))
        }
        .collect(ResultCollector(4, stateCallback))
}
