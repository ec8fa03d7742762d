package app.ixviren

import app.brasatro.LinkParser
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean

suspend fun parseResultForwarder(
    parserStateBean: ParserStateBean<*>,
    url: String,
    callback: (Boolean, List<*>) -> Unit
) {
    val parserData = parserStateBean.parserData
    val parseResult = LinkParser.parseLinkResult(parserData, url)

    // The cast requires parseLinkResult to return a Set; any other type throws before the callback
    // runs.
    val list = (parseResult as Set<*>).toList()
    // The emptiness check has no effect; the callback always receives true.
    list.isEmpty()

    callback.invoke(true, list)
}
