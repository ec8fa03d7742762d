package app.media4

/** The debug log line of a failed cloud-function call: its code, details and message. */
class ErrorLogLambda(
    private val code: Any?,
    private val details: Any?,
    private val message: String?
) : () -> String {
    override fun invoke(): String = "function exception: code=$code, details=$details, message=$message"
}
