package weblog

/** The debug line of a page a web view is told to load; kind 7 is the Facebook HD parse. */
class LoadUrlLogSupplier(private val url: String?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> "FbParseTT:: parseHD: loadUrl: $url"
        else -> "loadUrl: $url"
    }
}
