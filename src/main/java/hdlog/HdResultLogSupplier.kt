package hdlog

/** The debug line of an HD parse's result: its items and whether it succeeded. */
class HdResultLogSupplier(private val kind: Int, private val items: List<*>?, private val success: Boolean) : () -> Any {
    override fun invoke(): Any = "FbParse:: hd result($kind): success=$success, items=${items?.size}"
}
