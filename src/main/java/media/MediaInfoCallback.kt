package media

import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import network.ParseResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import util.DensityUtils

/**
 * Reads a logged-in media/{id}/info answer: its first item becomes a 2000 result for url in
 * resultRef. Anything else leaves resultRef null and says why in errorMessage. Counts the latch
 * down in every case.
 */
class MediaInfoCallback(
    private val latch: CountDownLatch,
    private val resultRef: Ref.ObjectRef<ParseResult?>,
    private val url: String,
    private val errorMessage: Ref.ObjectRef<String>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        errorMessage.element = e.message ?: e.javaClass.simpleName
        latch.countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                val body = it.body?.string()
                if (!it.isSuccessful || body == null) {
                    errorMessage.element = "http ${it.code}"
                    return
                }
                val item = JSONObject(body).optJSONArray("items")?.optJSONObject(0)
                val output = item?.let(DensityUtils::parseItem)
                if (output == null) {
                    errorMessage.element = "no item"
                } else {
                    resultRef.element = ParseResult(url, 2000, "success", output)
                }
            }
        } catch (e: Exception) {
            errorMessage.element = e.message ?: e.javaClass.simpleName
        } finally {
            latch.countDown()
        }
    }
}
