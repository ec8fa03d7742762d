package response

import network.ParseResult

/** The worker's outcome of one URL: the result and the stage that produced it. */
class ParseResponse() {
    /** The worker builds it as ParseResponse(14, '\u0000'); the arguments carry nothing. */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int, @Suppress("UNUSED_PARAMETER") unusedChar: Char) : this()

    var parseResult: ParseResult? = null
    var parseTypeReport: String? = null
}
