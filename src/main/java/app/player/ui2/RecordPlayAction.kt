/*
 * Saves a media item's playback position as a recently-played row and mirrors it into
 * MediaInfoCache. The row is looked up by the media's id: none found builds one with a random UUID
 * and inserts it, otherwise position, duration and update time are changed on the found row and it
 * is updated.
 */
package app.player.ui2

import app.data.RecentlyPlayBean
import database.DatabaseProvider
import app.media3.MediaInfo2
import java.util.UUID

suspend fun MediaInfo2.createPlayRecord(playTime: Long, duration: Long) {
    val historyInfo = DatabaseProvider.getInstance().recentlyPlayDao().getByMediaId(id)
    val historyInfo2 = if (historyInfo == null) {
        RecentlyPlayBean(
            uuid = UUID.randomUUID().toString(), uri = uri.toString(),
            localPath = localPathString, displayName = displayName,
            width = sourceType,
            height = flags,
            mediaId = id,
            playTimeMs = playTime,
            durationMs = duration,
            updateTime = System.currentTimeMillis()
        ).apply {
            DatabaseProvider.getInstance().recentlyPlayDao().insert(this)
        }
    } else {
        historyInfo.playTimeMs = playTime
        historyInfo.updateTime = System.currentTimeMillis()
        historyInfo.durationMs = duration
        DatabaseProvider.getInstance().recentlyPlayDao().update(historyInfo)
        historyInfo
    }
    MediaInfoCache.infoCache[historyInfo2.mediaId] = historyInfo2
    // LiveData's setValue must run on the main thread, so this suspend function has to be called
    // from there.
    MediaInfoCache.currentId.value = historyInfo2.mediaId
}
