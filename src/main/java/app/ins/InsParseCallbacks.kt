package app.ins

import app.callback.ParseFailureHandler

/**
 * The parse worker's failure notification: a failed Instagram parse is delivered to the waiting
 * link's callback as "no result", so its loading dialog closes. kind carries nothing.
 */
class InsParseCallbacks(private val kind: Int) : ParseFailureHandler {
    override fun onParseFailed(link: String) {
        InsParseConfig.resultCallback?.invoke(false, null)
    }
}
