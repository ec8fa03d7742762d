package request

import com.synerix.android.ump.base.exception.BaseParseException
import network.HttpHelper
import network.ParseResult
import okhttp3.Request

/**
 * Runs request on the calling thread and hands the body to parser. The result's source is the
 * requested URL. An HTTP failure gives its status code (a 404 lets callers retry another URL); a
 * parser's BaseParseException gives its code; a null parse gives 3000; any other failure 3001.
 * A parse gives 2000 with the parser's output as payload.
 */
fun executeRequest(request: Request, parser: (String) -> Any?): ParseResult {
    val url = request.url.toString()
    return try {
        HttpHelper.client().newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return ParseResult(url, response.code, "http error ${response.code}", null)
            }
            val body = response.body?.string().orEmpty()
            val output = parser(body)
            if (output == null) {
                ParseResult(url, 3000, "no data", null)
            } else {
                ParseResult(url, 2000, "success", output)
            }
        }
    } catch (e: BaseParseException) {
        ParseResult(url, e.code, e.message ?: "", null)
    } catch (e: Exception) {
        ParseResult(url, 3001, e.message ?: e.javaClass.simpleName, null)
    }
}
