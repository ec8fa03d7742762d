package network

import java.io.IOException
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * One request run asynchronously on client: a successful answer's body goes to onResponse, a
 * failing status to onError, a cancelled call to onCancel.
 */
class Call(private val client: OkHttpClient, private val request: Request) {
    private var call: okhttp3.Call? = null

    fun enqueue(callback: HttpCallback<String?>) {
        val c = client.newCall(request)
        call = c
        c.enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                if (call.isCanceled()) callback.onCancel() else callback.onError(e)
            }

            override fun onResponse(call: okhttp3.Call, response: Response) {
                response.use {
                    if (it.isSuccessful) {
                        callback.onResponse(it.body?.string())
                    } else {
                        callback.onError(IOException("http ${it.code}"))
                    }
                }
            }
        })
    }

    fun cancel() {
        call?.cancel()
    }
}
