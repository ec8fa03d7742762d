/*
 * Probes the file at path into a fresh MediaInfo through AvUtil. It then switches to the main
 * dispatcher so that updateMediaInfoUi can write the results, along with the probe's success flag,
 * into the dialog's views.
 */
package app.dialog

import app.media3.MediaInfo2
import com.synerix.android.meidalibs.bean.MediaInfo
import com.synerix.android.meidalibs.tool.AvUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMediaInfo(
    path: String,
    it: MediaInfo2,
    mediaType: Int,
    dialog: VideoInfoDialogFragment,
    codec: String,
) {
    val mediaInfo = MediaInfo()
    val isOk = AvUtil.mediaInfo(
        path,
        mediaInfo
    )
    withContext(Dispatchers.Main) {
        updateMediaInfoUi(
            isOk,
            it,
            mediaType,
            dialog,
            mediaInfo,
            codec
        )
    }
}
