package events

import app.player.ui2.MediaInfoCache
import app.player.ui2.PlaylistManager
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

/**
 * What a player screen does once its video is prepared. Kind 24 serves VidmaVideoActivity: it
 * resumes the current item at its saved position (when the screen was opened to resume at the
 * breakpoint and the position is before the end), shows the time labels and starts playing unless
 * the gesture guide is up. Kind 23 (any other kind) serves NetworkStreamActivity: it shows the
 * time labels and starts the stream.
 */
class PreparedHandler(
    private val activity: Any,
    private val kind: Int,
    private val videoView: GestureControlVideoView
) : IMediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: IMediaPlayer) {
        when (kind) {
            24 -> {
                val screen = activity as VidmaVideoActivity
                if (screen.destroyed) return
                val item = PlaylistManager.currentItem.value
                val record = if (item != null) MediaInfoCache.infoCache[item.id] else null
                val duration = videoView.getDuration()
                if (screen.resumeAtBreakpoint && record != null && record.playTimeMs in 1 until duration) {
                    videoView.seekTo(record.playTimeMs)
                }
                screen.updateProgressUi(false)
                if (!screen.guideVisible) {
                    screen.startPlayback("prepared")
                }
            }
            else -> {
                val screen = activity as NetworkStreamActivity
                screen.updateProgress(false)
                screen.playVideo("prepared")
            }
        }
    }
}
