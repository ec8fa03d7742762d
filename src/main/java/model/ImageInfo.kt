package model

/**
 * The preview image of a parse with its caption. coverUrl and description are the second names of
 * url and caption.
 */
class ImageInfo() {
    /** The parsers build it as ImageInfo(0); the number carries nothing. */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : this()

    var url: String? = null
    var caption: String? = null
    var title: String? = null
    var takenAt: Long = 0L

    var coverUrl: String?
        get() = url
        set(value) {
            url = value
        }

    var description: String?
        get() = caption
        set(value) {
            caption = value
        }

    override fun toString(): String = "ImageInfo(url=$url, caption=$caption, title=$title)"
}
