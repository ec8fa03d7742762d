/*
 * Carries a server reply's video and MP3 links, title, cover, nickname, avatar and media list,
 * each of which may be null.
 */
package free.video.downloader.converter.music.brasatro.server.bean

import androidx.annotation.Keep

@Keep
data class ServerResponseData(
    val videoLink: String?,
    val mp3Link: String?,
    val title: String?,
    val cover: String?,
    val nickname: String?,
    val avatar: String?,
    val mediaList: List<Media>?
)
