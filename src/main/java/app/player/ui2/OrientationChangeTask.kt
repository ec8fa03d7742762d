/*
 * Stores the configuration's orientation as requestedOrientation on the preview player view model,
 * then re-applies insets to the activity binding.
 */
package app.player.ui2

import android.content.res.Configuration
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class OrientationChangeTask(
    private val activity: VidmaVideoActivity,
    private val config: Configuration
) {
    fun invokeSuspend() {
        var vm: PreviewPlayerViewModel = activity.getViewModel()
        // Only landscape and portrait are copied. Any other orientation keeps the previous
        // requested value, and insets are applied in every case.
        when (config.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> vm.requestedOrientation = Configuration.ORIENTATION_LANDSCAPE
            Configuration.ORIENTATION_PORTRAIT -> vm.requestedOrientation = Configuration.ORIENTATION_PORTRAIT
        }
        vm = activity.getViewModel()
        vm.applyInsetsToLayout(activity, activity.binding)
    }
}
