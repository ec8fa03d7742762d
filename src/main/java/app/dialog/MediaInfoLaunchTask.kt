/*
 * Runs the media probe and the UI update on the IO dispatcher. Any exception along the way is
 * caught and dropped, so the dialog keeps its current values.
 */
package app.dialog

import app.media3.MediaInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchMediaInfoTask(
    mediaPath: String,
    mediaInfo: MediaInfo2,
    mediaType: Int,
    dialog: VideoInfoDialogFragment,
    codec: String,
) {
    runCatching {
        withContext(Dispatchers.IO) {
            loadMediaInfo(
                mediaPath,
                mediaInfo,
                mediaType,
                dialog,
                codec
            )
        }
    }
}
