package app.callback

/** Told when the Instagram parse of a link ended without media. */
interface ParseFailureHandler {
    fun onParseFailed(link: String)
}
