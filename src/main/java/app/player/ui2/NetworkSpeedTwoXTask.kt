/*
 * Switches network stream playback to double speed. It first shows a 2.0X highlight on the gesture
 * view and prepares the bound video view, then sets the speed to 2f.
 */
package app.player.ui2

import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import util.prepareView

class NetworkSpeedTwoXTask(
    private val videoView: GestureControlVideoView,
    private val activity: NetworkStreamActivity
) {
    fun invokeSuspend() {
        videoView.highlight("Speed 2.0X", "2.0X")
        activity.binding.videoView.prepareView()
        activity.binding.videoView.setSpeed(2f)
    }
}
