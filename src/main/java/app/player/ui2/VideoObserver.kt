/*
 * Observes LiveData values for VidmaVideoActivity, with action choosing how each value is read.
 * Action 0 treats it as a MediaInfo2 and either applies it now on the UI thread or keeps it in the
 * dialog field until gestureVideo is playerReady. Any other action treats it as a Long and pauses,
 * passing false, when it is 0.
 */
package app.player.ui2

import androidx.lifecycle.Observer
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import app.media3.MediaInfo2
import app.tls.AppHelper

class VideoObserver(
    private val activity: VidmaVideoActivity,
    private val action: Int
) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (action) {
            0 -> {
                val info = result as MediaInfo2?
                if (!AppHelper.isActivityGone(activity) && !activity.destroyed) {
                    if (info == null || activity.currentVideo == null || activity.binding.gestureVideo.playerReady) {
                        activity.dialog = null
                        activity.runOnUiThread(androidx.room.y_2(activity, 20, info))
                    } else {
                        activity.dialog = info
                    }
                }
            }
            else -> {
                // A value that is not a Long makes this cast throw.
                if ((result as Long) == 0L) {
                    if (activity.mediaPlayer != null) {
                        activity.pausePlayer(false)
                    }
                }
            }
        }
    }
}
