package model

/**
 * One downloadable media of a parse: a video (videoUrl) or an image (displayUrl, also read as
 * imageUrl). [url] is the item's own download address; unset, it is the video URL of a video and
 * the image URL otherwise.
 */
class MediaItem {
    var isVideo: Boolean = false
    var videoUrl: String? = null
    var displayUrl: String? = null
    var id: String? = null
    var mediaId: String? = null
    var title: String? = null
    var thumbnail: String? = null
    var caption: String? = null

    var url: String? = null
        get() = field ?: if (isVideo) videoUrl else displayUrl

    var imageUrl: String?
        get() = displayUrl
        set(value) {
            displayUrl = value
        }

    override fun toString(): String =
        "MediaItem(isVideo=$isVideo, videoUrl=$videoUrl, displayUrl=$displayUrl, url=$url, id=$id)"
}
