/*
 * Fills gaps in the video info dialog from a probe result, but only when the probe succeeded, and
 * copies probed values back onto the MediaInfo2.
 */
package app.dialog

import android.text.TextUtils
import app.media3.MediaInfo2
import app.prefs.DurationFormatter
import com.synerix.android.meidalibs.bean.MediaInfo

internal suspend fun updateMediaInfoUi(
    isOk: Boolean,
    it: MediaInfo2,
    mediaType: Int,
    dialog: VideoInfoDialogFragment,
    mediaInfo: MediaInfo,
    codec: String,
) {
    if (isOk) {
        // The resolution is shown as width x height, for example 1920x1080, only for source type 1
        // with media type 0.
        if (it.sourceType == 1 && mediaType == 0) {
            val wh = "${mediaInfo.width}x${mediaInfo.height}"
            dialog.binding.itemResolution.setDesc(wh)
            it.width = mediaInfo.width
            it.flags = mediaInfo.height
        }
        // Used only when no duration is known; the probe value is divided by 1000, so 5000000
        // becomes 5000.
        if (it.durationMs <= 0) {
            it.durationMs = mediaInfo.duration / 1000
            val duration = DurationFormatter.formatDuration(it.durationMs)
            dialog.binding.itemDuration.setDesc(duration)
        }
        // A codec passed in by the caller wins; otherwise source type 1 shows the video codec name
        // and any other type shows the audio codec name.
        if (TextUtils.isEmpty(codec)) {
            val c = if (it.sourceType == 1) {
                mediaInfo.vCodecName
            } else {
                mediaInfo.aCodecName
            }
            dialog.binding.itemCodec.setDesc(c)
        }
    }
}
