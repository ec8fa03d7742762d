package logmsg

/** The debug line of a link a parser starts on; kind 25 is the Facebook page parse. */
class UrlLogSupplier(private val url: String?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        25 -> "FbParse:: start: $url"
        else -> "url: $url"
    }
}
