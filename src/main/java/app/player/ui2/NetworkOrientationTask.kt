/*
 * Records the new configuration's orientation on the network stream view model, then re-applies
 * the orientation layout to the activity binding.
 */
package app.player.ui2

import android.content.res.Configuration
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity

class NetworkOrientationTask(
    private val activity: NetworkStreamActivity,
    private val config: Configuration
) {
    fun invokeSuspend() {
        val vm = activity.getViewModel()
        // Only landscape and portrait are copied. Any other value, such as undefined, leaves
        // pendingOrientation unchanged, but the layout is still re-applied.
        when (config.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> vm.pendingOrientation = Configuration.ORIENTATION_LANDSCAPE
            Configuration.ORIENTATION_PORTRAIT -> vm.pendingOrientation = Configuration.ORIENTATION_PORTRAIT
        }
        activity.getViewModel().applyOrientationLayout(activity, activity.binding)
    }
}
