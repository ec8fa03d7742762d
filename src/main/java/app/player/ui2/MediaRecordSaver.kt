/*
 * Saves a downloaded subtitle choice against the current video. The record is found by the video's
 * local path and updated in place, or created with a random id and zero offset. The resulting
 * record becomes the activity's selectedTrack.
 */
package app.player.ui2

import android.text.TextUtils
import androidx.room.RoomDatabase
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import app.data.MediaSubtitle
import app.data.SubtitleBean
import database.DatabaseProvider
import java.util.UUID

/**
 * Persist the selected downloaded subtitle as a [MediaSubtitle] record keyed by the
 * current media path, then mirror it onto [VidmaVideoActivity.selectedSubtitle].
 */
internal fun VidmaVideoActivity.saveMediaRecord(subtitle: SubtitleBean) {
    val media = currentVideo ?: return
    viewModel
    val subtitleCacheDao = DatabaseProvider.instance().mediaSubtitleDao()
    // TextUtils.isEmpty also treats null as empty. A video with no local path skips the lookup, so
    // it always gets a new record.
    val existing = if (TextUtils.isEmpty(media.localPath)) {
        null
    } else {
        subtitleCacheDao.findSubtitleByPath(media.localPath)
    }
    val newMediaSubtitle = if (existing != null) {
        existing.downloadPath = subtitle.downloadPath
        existing.fileId = subtitle.fileId
        existing.subtitleId = subtitle.subtitleId
        existing.displayName = subtitle.displayName
        existing.updateTime = System.currentTimeMillis()
        // Updated records are written through the DAO's insert method. mediaId, mediaUri and
        // offsetMs keep their stored values.
        subtitleCacheDao.insertSubtitle(existing)
        existing
    } else {
        // The id is a random UUID's 32-bit hashCode widened to Long, so it lies in the Int range.
        MediaSubtitle(
            id = UUID.randomUUID().hashCode().toLong(),
            mediaId = media.id,
            mediaUri = media.uri.toString(),
            mediaLocalPath = media.localPath,
            displayName = subtitle.displayName,
            downloadPath = subtitle.downloadPath,
            fileId = subtitle.fileId,
            subtitleId = subtitle.subtitleId,
            offsetMs = 0,
            updateTime = System.currentTimeMillis()
        ).also {
            // New records are inserted inside a transaction on the DAO's database.
            val database: RoomDatabase = subtitleCacheDao.database
            // Room checks that this blocking transaction is not opened inside a suspending one.
            // endTransaction in finally rolls back unless setTransactionSuccessful was reached.
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                subtitleCacheDao.insertionAdapter.insert(arrayOf(it))
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }
    // This is either the updated record or the new one, never null.
    selectedTrack = newMediaSubtitle
}
