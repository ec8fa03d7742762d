/*
 * Runs one of two screen tasks for VidmaVideoActivity, chosen by the action code. Action 0
 * captures a frame from the video view and, when the frame is non-null with a positive width,
 * saves it in a coroutine on the shared scope. Any other code removes the screenshot view and then
 * shows a message.
 */
package app.player.ui2

import app.prefs.scope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class VideoPlayerTasks(private val activity: VidmaVideoActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val screenshot = activity.binding.videoView.getScreenshot()
                if (screenshot != null && screenshot.width > 0) {
                    scope.launch { saveScreenshot(screenshot, activity) }
                }
            }
            else -> {
                activity.removeScreenshotView()
                // Launched in the activity's lifecycleScope, so this job is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch(block = ShowMessageCoroutine(activity))
            }
        }
    }
}
