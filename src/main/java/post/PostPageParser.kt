package post

import app.instagram.parser2.parsePostPage
import util.ViewUtils

/**
 * Parses the /p/ page of a reel that answered 404 (the worker's retry): the embed data first,
 * then the page's shared data. kind carries nothing.
 */
class PostPageParser(private val kind: Int, private val url: String) : Function1<String, Any?> {
    override fun invoke(body: String): Any? =
        ViewUtils.parseBody(body, true) ?: parsePostPage(url, body, true, true)
}
