package app.logging

/** A debug log line about a link, built only when asked for; kind 2 is the server parse's request. */
class LinkLogSupplier(private val link: String?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "InsParser:: requestReelsInfo: $link"
        else -> "link: $link"
    }
}
