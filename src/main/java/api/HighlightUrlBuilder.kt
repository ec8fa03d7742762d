package api

/** The reels_media API address of a user's story reel, or of a highlight when its id is known. */
object HighlightUrlBuilder {
    @JvmStatic
    fun buildUrl(userId: String, highlightId: String?): String {
        val reelId = if (highlightId.isNullOrEmpty()) userId else "highlight:$highlightId"
        return System.getProperty("app.instagram.api", "https://i.instagram.com") +
            "/api/v1/feed/reels_media/?reel_ids=" + reelId
    }
}
