package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

/**
 * State of a link parse: started, finished with data, or failed.
 */
@Keep
enum class ParserState {
    START,
    SUCCESS,
    FAIL
}
