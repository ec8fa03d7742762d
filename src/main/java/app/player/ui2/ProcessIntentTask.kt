/*
 * Suspends while the view model handles the given intent as a share intent, rather than the
 * activity's own intent.
 */
package app.player.ui2

import android.content.Intent
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class ProcessIntentTask(
    private val activity: VidmaVideoActivity,
    private val intent: Intent
) {
    suspend fun invokeSuspend() {
        activity.getViewModel().handleShareIntent(activity, intent)
    }
}
