package adapter

/** The debug line of parsed data; kind 20 is the Facebook video data of a page. */
class DataLogSupplier(private val kind: Int, private val data: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        20 -> "FbParse:: buildItems: $data"
        else -> "data: $data"
    }
}
