package app.parser.link

/**
 * A debug log line about a link or a page script's message, built only when asked for; kind says
 * which event it is.
 */
class EventMessage(private val text: String?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "parse start: $text"
        1 -> "parse failed: $text"
        2 -> "page alert: $text"
        3 -> "page starts detecting videos: $text"
        4 -> "page data received: $text"
        5 -> "page finished detecting videos: $text"
        else -> "event($kind): $text"
    }
}
