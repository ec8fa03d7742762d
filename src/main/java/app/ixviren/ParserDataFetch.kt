package app.ixviren

import app.brasatro.LinkParser
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean

class ParserDataFetch(
    val bean: ParserStateBean<*>,
    val link: String,
    val callback: ParseResultCallback
) {
    /**
     * This always reports success, converting the server result to a list.
     */
    suspend fun fetch() {
        val parseLinkResult = LinkParser.parseLinkResult(bean.parserData, link)
        callback.invoke(true, parseLinkResult.toList())
    }

}
