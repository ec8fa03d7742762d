package app.twitter.model

/**
 * What a site parser found in one post: its media [items] and the post's cover [item].
 */
class ParseData {
    @JvmField
    var items: List<ParseDataItem>? = null

    @JvmField
    var item: ParseDataItem? = null
}
