package app.messages

/** A fixed debug log line; kind 16: the page found no video to detect. */
class FixedMessage(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        16 -> "FBDJS:: warningNoVideoDetect"
        else -> "message $kind"
    }
}
