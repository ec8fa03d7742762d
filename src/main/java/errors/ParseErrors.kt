package errors

/**
 * The parse error table (its messages are ErrorMessages'); InsParseException checks it is loaded
 * before reading a message.
 */
object ParseErrors {
    @JvmField
    val instance: ParseErrors = this
}
