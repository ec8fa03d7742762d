/*
 * Carries a URL to parse and a target directory; parseType defaults to spotify.
 */
package free.video.downloader.converter.music.data

data class OutsideSaveBean(
    val parseUrl: String,
    val downloadDirectory: String,
    val scene: String? = null,
    val parseType: String = "spotify"
)
