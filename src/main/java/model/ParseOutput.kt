package model

/**
 * What one parse of a page yields: the media items, a preview image, the owner and the name of the
 * parser that made it. The parsers of this app were written under several names for the same
 * fields (items/mediaList, imageInfo/cover, userInfo/user, source/parserName/sourceName); the
 * second names read and write the same fields.
 */
class ParseOutput {
    var items: List<MediaItem> = ArrayList()
    var imageInfo: ImageInfo? = null
    var userInfo: UserInfo? = null
    var source: String? = null
    var thumbnail: String? = null

    var mediaList: List<MediaItem>
        get() = items
        set(value) {
            items = value
        }

    var cover: ImageInfo?
        get() = imageInfo
        set(value) {
            imageInfo = value
        }

    var user: UserInfo?
        get() = userInfo
        set(value) {
            userInfo = value
        }

    var parserName: String?
        get() = source
        set(value) {
            source = value
        }

    var sourceName: String?
        get() = source
        set(value) {
            source = value
        }

    override fun toString(): String =
        "ParseOutput(items=$items, imageInfo=$imageInfo, userInfo=$userInfo, source=$source)"
}
