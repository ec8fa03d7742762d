package app.support

/**
 * Up to five values handed together to a multi-kind callback: [first] is the application, the
 * others what the callback needs; a callback clears a slot it has consumed.
 */
class ServiceHolder(
    var first: Any? = null,
    var second: Any? = null,
    var third: Any? = null,
    var fourth: Any? = null,
    var fifth: Any? = null,
)
