/*
 * Turns a fetched page body into a parse result: ViewUtils.parseBody is tried first with the reel
 * flag, and parsePostPage on the url and body runs only when that returns null.
 */
package instagram

import app.instagram.parser2.parsePostPage
import util.ViewUtils

class BodyParseFunction(private val mode: Int, private val url: String, private val reel: Boolean) : Function1<String, Any?> {
    override fun invoke(body: String): Any? {
        return when (this.mode) {
            0 -> {
                ViewUtils.parseBody(body, this.reel) ?: parsePostPage(url, body, this.reel, true)
            }
            else -> {
                ViewUtils.parseBody(body, this.reel) ?: parsePostPage(url, body, this.reel, true)
            }
        }
    }
}
