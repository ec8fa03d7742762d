package json

import app.network2.FetchResult
import com.synerix.android.ump.base.exception.BaseParseException

/** Runs a page parser over a fetched body. */
object JsonParser {
    /**
     * 2000 with the parser's output; a BaseParseException gives its code and message, a null
     * output 3000. The result's source is the parser's class name.
     */
    @JvmStatic
    fun parse(body: String, parser: (String) -> Any?): FetchResult {
        val source = parser.javaClass.simpleName
        return try {
            val output = parser(body)
            if (output == null) FetchResult(source, 3000, "no data", null) else FetchResult(source, 2000, "success", output)
        } catch (e: BaseParseException) {
            FetchResult(source, e.code, e.message ?: "", null)
        }
    }
}
