package app.player.ui2

import android.net.Uri
import app.media3.MediaInfo2
import java.util.UUID

/**
 * Builds a single selected media item for [uri] and sets it as the playlist.
 */
internal fun CreateMediaItemJob(title: String, uri: Uri) {
    val newMediaInfo = MediaInfo2().apply {
        // The id is a random UUID's 32-bit hash widened to Long.
        id = UUID.randomUUID().hashCode().toLong()
        this.title = title
        this.uri = uri
        displayName = title
        selected = true
    }

    val playList = listOf(newMediaInfo)

    // The playlist is replaced with this single selected item.
    PlaylistManager.setPlaylist(0, playList)
}
