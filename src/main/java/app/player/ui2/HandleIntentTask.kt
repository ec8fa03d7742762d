/*
 * Suspends while the view model handles the activity's current intent as a share intent.
 */
package app.player.ui2

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class HandleIntentTask(
    private val activity: VidmaVideoActivity
) {
    suspend fun invokeSuspend() {
        activity.getViewModel().handleShareIntent(
            activity,
            activity.intent
        )
    }
}
