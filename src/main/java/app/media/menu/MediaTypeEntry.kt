package app.media.menu

/**
 * A media-type entry of a menu (video, music, ...); [type] is the name sent as the analytics
 * "type" parameter.
 */
class MediaTypeEntry(@JvmField val type: String)
