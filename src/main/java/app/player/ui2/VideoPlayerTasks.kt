package app.player.ui2

import app.prefs.scope
import app.store.keys.CoroutineLauncher
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class VideoPlayerTasks(private val activity: VidmaVideoActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val screenshot = activity.binding.gestureVideo.screenshot
                // A null or zero-width screenshot launches no save.
                if (screenshot != null && screenshot.width > 0) {
                    CoroutineLauncher.launch(scope, null, ScreenshotSaveTask(screenshot, activity, null), 3)
                }
            }
            else -> {
                // The screenshot view is removed before the message coroutine is launched.
                activity.removeScreenshotView()
                CoroutineLauncher.launch(androidx.lifecycle.f0_2.f(activity), null, ShowMessageCoroutine(activity, null), 3)
            }
        }
    }
}
