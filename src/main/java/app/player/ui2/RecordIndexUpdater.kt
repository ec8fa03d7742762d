package app.player.ui2

import android.text.TextUtils
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import database.DatabaseProvider

/**
 * Update the recorded subtitle index/offset for the current media and mirror the
 * record (or null) onto [VidmaVideoActivity.selectedSubtitle].
 */
internal fun VidmaVideoActivity.updateRecordIndex(index: Int) {
    val media = currentVideo ?: return
    viewModel
    val subtitleCacheDao = DatabaseProvider.instance().mediaSubtitleDao()
    // With an empty path or no stored record, selectedSubtitle is cleared to null.
    val existing = if (TextUtils.isEmpty(media.localPath)) {
        null
    } else {
        subtitleCacheDao.findSubtitleByPath(media.localPath)
    }
    if (existing != null) {
        // The index is stored in offsetMs on the existing record.
        existing.offsetMs = index
        subtitleCacheDao.insertSubtitle(existing)
    }
    selectedTrack = existing
}
