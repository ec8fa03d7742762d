/*
 * Formats a log line from an OkHttp response's success flag, code and message, plus the body's
 * length, printed as null for a null body. Kind 0 tags the reel-post request and any other kind
 * the story request.
 */
package app.parser

import kotlin.jvm.internal.Lambda
import okhttp3.Response

class ResponseLogSupplier(
    val response: Response,
    val body: String?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "InsParser:: requestReelPostInfo: isSuccessful: ${response.isSuccessful}, reason: ${response.code}, message: ${response.message}, " +
                "body: ${body?.length}"
        else -> "StoriesP:: requestStoryInfo: isSuccessful: ${response.isSuccessful}, reason: ${response.code}, message: ${response.message}, " +
                "body: ${body?.length}"
    }

}
