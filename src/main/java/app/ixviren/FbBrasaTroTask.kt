/*
 * Fetches the page at url with fixed request headers and parses the response with FbOgMetaParser.
 * It logs the url, the raw holder and the result along the way. A result with code 2000 is turned
 * into items by FbParser.buildItems and sent to the callback as a success. Otherwise, when the
 * remote config flag is 1, the url goes to LinkParser with the same callback. If the flag is not
 * 1, the callback gets failure with no items.
 */
package app.ixviren

import callback.ParseCallback
import com.synerix.android.ump.facebook.FbOgMetaParser
import com.bumptech.glide.AppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.network2.FetchResult
import http.HttpClient
import json.JsonParser
import kotlin.jvm.internal.Ref
import log.Logs
import logmsg.UrlLogSupplier
import app.parser.ResultLogSupplier
import app.parser.link.LinkParser

class FbBrasaTroTask(
    private val url: String,
    private val callback: ParseResultCallback
) {
    suspend fun run() {
        val source = LinkSource.LINK
        Logs.logger.logLazily(UrlLogSupplier(url, 25))
        // A Ref holder rather than a local var, because the same object is handed to
        // ResultLogSupplier below.
        val parseResult = Ref.ObjectRef<FetchResult?>()
        try {
            parseResult.element = JsonParser.parse(
                HttpClient.request(
                    url,
                    null,
                    mapOf(
                        "accept-language" to "en",
                        "cache-control" to "max-age=0",
                        "sec-fetch-mode" to "navigate"
                    )
                ),
                FbOgMetaParser.instance
            )
        } catch (e: Exception) {
            // A failed request or parse is only printed. The element stays null, so the fallback
            // branch below runs.
            e.printStackTrace()
        }
        Logs.logger.logLazily(
            ResultLogSupplier(
                parseResult,
                4
            )
        )
        val result = parseResult.element
        Logs.logger.logLazily(
            LogMessageSupplier(
                result,
                0
            )
        )
        var parsedSuccessfully = false

        // Only code 2000 counts as success. A null result or any other code, such as 2001, goes to
        // the fallback.
        if (result != null && result.code == 2000) {
            parsedSuccessfully = true
            val items = FbParser.buildItems(result, url, null, null)
            callback.invoke(parsedSuccessfully, items)

        } else {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // Firebase getLong gives 0 for an absent key, so the server parse runs only when the
            // flag is explicitly 1.
            if (remoteConfig.getLong("is_fbd_server_parse_enable") == 1L) {
                LinkParser.parse(
                    url,
                    AppUtils.toLinkType(source),
                    ParseCallback(3),
                    callback,
                    null
                )
            } else {
                callback.invoke(parsedSuccessfully, null)
            }
        }
    }
}
