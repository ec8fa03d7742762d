package story

import app.instagram.parser2.fetchReelsMedia
import network.ParseResult

/** The logged-in story and highlight parse through the reels_media API. */
object StoryParser {
    /**
     * url is the story link; userId and mediaId come from a story path, highlightId
     * ("highlight:N") from a highlight. Blocks for up to 10 seconds; null when neither userId nor
     * highlightId is given.
     */
    fun parseStory(
        url: String,
        userId: String?,
        mediaId: String?,
        highlightId: String?,
        cookie: String?,
        userAgent: String?
    ): ParseResult? = fetchReelsMedia(url, userId, mediaId, highlightId, cookie, userAgent)
}
