package free.video.downloader.converter.music.util

/** The kind of media a generated file name is for (LinkParser.buildMediaFileName picks the extension). */
enum class MediaNameType {
    VIDEO,
    AUDIO,
    IMAGE
}
