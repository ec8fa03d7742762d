package app.ixviren

import app.brasatro.LinkParser
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import kotlinx.coroutines.CoroutineScope

class ParserDataFetch(
    val bean: ParserStateBean<*>,
    val link: String,
    val callback: ParseResultCallback
) : suspend (CoroutineScope) -> Unit {
    /** The form a coroutine launcher builds it in; the last argument carries nothing. */
    constructor(bean: ParserStateBean<*>, link: String, callback: ParseResultCallback, unused: Any?) :
        this(bean, link, callback)

    /**
     * This always reports success, converting the server result to a list.
     */
    suspend fun fetch() {
        val parseLinkResult = LinkParser.parseLinkResult(bean.parserData, link)
        callback.invoke(true, parseLinkResult.toList())
    }

    /** As a coroutine block: runs [fetch]. */
    override suspend fun invoke(scope: CoroutineScope) = fetch()

}
