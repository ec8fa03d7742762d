/*
 * Resolves a pin link by taking the id that follows "/pin/" and fetching that pin's resource from
 * the API. Progress goes to the handler as ParserStateBean values: START on the first attempt,
 * then the fetched response, or FAIL. A link without an id fails at once. If the first attempt
 * gets a 4xx response, the link is retried once with its "#" suffix removed.
 */
package app.ixviren

import app.network.VPNVerifyRequest
import app.ui.media.MenuActionHandler
import free.video.downloader.converter.music.brasatro.server.bean.ParserState
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.network.HttpException

/**
 * 解析 pin
 */
object PinResolver {
    /**
     * Built on first use and then reused as a fixed argument for every request.
     */
    val pinFlow = lazy {
        (mapOf(
            "source_url" to (""),
            "data" to "",
        ))
    }

    /**
     * retryCount is 0 on the first call and 1 on the single retry.
     */
    suspend fun resolvePin(link: String, handler: MenuActionHandler, retryCount: Int) {
        val pinPrefix = "/pin/"
        val pinStart = link.indexOf(pinPrefix)
        // For example, ".../pin/123/" gives "123", but ".../pin/123#x" gives "123#x", which is the
        // case the 4xx retry handles. A link ending right at "/pin/" gives null.
        val pinId = if (pinStart != -1 && pinStart + pinPrefix.length < link.length) {
            link.substring(pinStart + pinPrefix.length).substringBefore("/")
        } else {
            null
        }

        val params = if (pinId == null) {
            null
        } else {
            mapOf(
                "data" to """{"options":{"id": "$pinId","field_set_key":"detailed"}}""",
                "source_url" to ""
            )
        }
        if (params == null) {
            handler.invoke(ParserStateBean<Any?>(ParserState.FAIL))
            return
        }

        // Skipped on the retry so the handler sees START only once.
        if (retryCount == 0) {
            handler.invoke(ParserStateBean<Any?>(ParserState.START))
        }

        val flow = flow {
            val api = VPNVerifyRequest.api
            // The base address can be overridden with the "app.pinterest.api" system property.
            emit(api.get(System.getProperty("app.pinterest.api", "https://www.pinterest.com") + "/resource/PinResource/get", pinFlow.value, params))
        }.flowOn(Dispatchers.IO)

        // The retry is a recursive call made inside the catch, so its states reach the same
        // handler before this call returns.
        flow.catch { error ->
            error.printStackTrace()
            if (error is HttpException && error.code() in 400..499 && retryCount == 0) {
                // Retry once without the "#..." fragment of the link
                val hashIndex = link.lastIndexOf('#')
                if (hashIndex != -1) {
                    resolvePin(link.substring(0, hashIndex), handler, 1)
                } else {
                    handler.invoke(ParserStateBean<Any?>(ParserState.FAIL))
                }
            } else {
                handler.invoke(ParserStateBean<Any?>(ParserState.FAIL))
            }
        }.collect {
            // The flow emits one response, which is passed through unchanged.
            handler.invoke(it)
        }
    }

}
