/*
 * Runs extractSubtitle on the IO dispatcher so its database lookup stays off the caller's thread,
 * suspending until it finishes.
 */
package app.player.ui2

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkSubtitle(activity: VidmaVideoActivity) {
    val backgroundDispatcher = Dispatchers.IO
    withContext(backgroundDispatcher) {
        extractSubtitle(activity)
    }
}
