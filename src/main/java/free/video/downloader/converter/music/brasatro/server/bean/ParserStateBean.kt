/*
 * Pairs a parsing state with optional data, which defaults to null when no result is given.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class ParserStateBean <T>(
    val parsingState: ParserState,
    val parserData: T? = null
)
