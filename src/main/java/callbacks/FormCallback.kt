package callbacks

import app.compat.bridge.ComponentHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The answer to a report form post (kind names the report): not used, a failure is only logged.
 */
class FormCallback(val kind: Int) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        ComponentHolder.logLazily { "report $kind failed: ${e.message}" }
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
