/*
 * Runs one of two deferred jobs for NetworkStreamActivity, picked by action. Action 0 grabs a
 * screenshot from the videoView and, if the bitmap has a positive width, saves it from the
 * imported scope rather than the activity's lifecycleScope. Any other value removes the screenshot
 * view and then shows a message in the lifecycleScope.
 */
package app.player.ui2

import androidx.lifecycle.lifecycleScope
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import kotlinx.coroutines.launch
import app.prefs.scope

class NetworkStreamRunnable(
    private val activity: NetworkStreamActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        val targetActivity = activity
        when (action) {
            0 -> {
                val binding = targetActivity.binding
                val bitmap = binding.videoView.getScreenshot()
                if (bitmap != null && bitmap.getWidth() > 0) {
                    scope.launch {
                        saveScreenshot(bitmap, targetActivity)
                    }
                }
            }
            else -> {
                targetActivity.removeScreenshotView()
                targetActivity.lifecycleScope.launch {
                    ShowMessageTask(targetActivity).invokeSuspend()
                }
            }
        }
    }
}
