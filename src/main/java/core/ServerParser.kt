package core

import network.ParseResult

/** The server-side Instagram parse (a callable cloud function) used when the client parses fail. */
object ServerParser {
    /**
     * Blocks for up to timeoutSeconds; see app.parser.requestReelsInfo for the result codes.
     */
    fun requestReelsInfo(
        timeoutSeconds: Long,
        reelsLink: String,
        functionName: String,
        isReels: Boolean
    ): ParseResult = app.parser.requestReelsInfo(timeoutSeconds, reelsLink, functionName, isReels)
}
