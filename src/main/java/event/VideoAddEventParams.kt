package event

import android.os.Bundle
import app.util.UrlMatchers
import com.synerix.android.downloader.db.task.NovaTask

/**
 * Fills the parameters of a "video added to downloads" event (vp_4_2_2_dling_vid_add): the file
 * type of the task (video, image, music or file, as NovaDownloader labels them) and the host of
 * the page it came from. [source] tells where the task was added (2 = the download start).
 */
class VideoAddEventParams(val source: Int, val task: NovaTask) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        val format = when (task.fileType) {
            1 -> "video"
            2 -> "image"
            3 -> "music"
            4 -> "file"
            else -> ""
        }
        bundle.putString("format", format)
        bundle.putString("site", UrlMatchers.extractHost(task.fromUrl))
    }
}
