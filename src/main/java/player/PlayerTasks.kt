package player

import app.data.MediaSubtitle
import app.data.RecentlyPlayBean
import app.data.SubtitleBean
import app.media3.MediaInfo2
import app.player.ui2.MediaInfoCache
import com.synerix.android.media.player.VidmaMediaPlayer
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

// The video player's background jobs, each launched on the app-wide scope (PrefsKt.appScope) so
// that it finishes even when the player closes: `appScope.launch(block = SaveProgressTask(...))`.

/**
 * Saves where [item] was left: its recently played record gets [positionMs] of [durationMs] and
 * the current time (a new record for a first play), the in-memory record cache follows, and the
 * lists showing the item are told that its record changed.
 */
fun SaveProgressTask(item: MediaInfo2, positionMs: Long, durationMs: Long): suspend CoroutineScope.() -> Unit = {
    val dao = DatabaseProvider.getInstance().recentlyPlayDao()
    val now = System.currentTimeMillis()
    val record = dao.getByMediaId(item.id)
    if (record != null) {
        record.playTimeMs = positionMs
        record.durationMs = durationMs
        record.updateTime = now
        dao.update(record)
        MediaInfoCache.infoCache[item.id] = record
    } else {
        val created = RecentlyPlayBean(
            UUID.randomUUID().toString(), item.uri?.toString() ?: "", item.localPathString,
            item.displayName, 0, 0, item.id, positionMs, durationMs, now
        )
        dao.insert(created)
        MediaInfoCache.infoCache[item.id] = created
    }
    MediaInfoCache.currentId.postValue(item.id)
}

/**
 * Forgets the external subtitle chosen for a video once the viewer turns it off: the record tying
 * the video to the subtitle file (and its offset) is removed, so the video opens without it.
 */
fun ReleaseSubtitleTask(track: MediaSubtitle): suspend CoroutineScope.() -> Unit = {
    DatabaseProvider.getInstance().mediaSubtitleDao().delete(track)
}

/**
 * Loads the subtitle file of [track] (downloaded or imported) into the playing video and shows
 * the subtitle line; a track without a file does nothing.
 */
fun LoadSubtitleTask(activity: VidmaVideoActivity, track: SubtitleBean?): suspend CoroutineScope.() -> Unit = {
    val path = track?.downloadPath
    if (!path.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            if (!activity.destroyed) {
                val player = activity.binding.videoView.mMediaPlayer as? VidmaMediaPlayer
                player?.setExtraSubtitle(path)
                VidmaVideoActivity.updateSubtitleVisibility(activity, true)
            }
        }
    }
}
