/*
 * Shows the background-play hint string as overlay text on the given activity, with an empty
 * string as the second text argument.
 */
package app.player.ui2

import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import kotlinx.coroutines.CoroutineScope

class ShowMessageCoroutine(val activity: VidmaVideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message = activity.getString(R.string.vidma_background_play_hint1)
        VidmaVideoActivity.showOverlayText(activity, message, "")
    }
}
