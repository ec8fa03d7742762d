package app.media2

import android.net.Uri
import app.data.MultiTypeHolder
import app.library.ui.BaseRecyclerFragment
import app.tls.AppHelper
import app.video2.VideoListFragment
import com.synerix.android.vidma.player.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After a delete, the list that asked for it reloads from the media store: kind 18 is the music
 * list (a BaseRecyclerFragment), any other kind the video list.
 */
internal fun refreshAfterDelete(operator: MultiTypeHolder, uri: Uri) {
    if (operator.kind == 18) {
        (operator.primary as BaseRecyclerFragment).viewModel.loadAudios()
    } else {
        (operator.primary as VideoListFragment).viewModel.loadVideos()
    }
}

/** The file was already gone: the list is reloaded all the same. */
internal fun refreshScan(operator: MultiTypeHolder, uri: Uri) = refreshAfterDelete(operator, uri)

/**
 * Deletes a content uri through the content resolver and reloads the list on the main thread.
 * When the app may not delete it (a RecoverableSecurityException from Android Q on), the video
 * list asks the user for consent; any other failure is only recorded.
 */
internal suspend fun deleteMedia(uri: Uri, operator: MultiTypeHolder, app: App) {
    try {
        if (app.contentResolver.delete(uri, null, null) > 0) {
            withContext(Dispatchers.Main.immediate) { refreshAfterDelete(operator, uri) }
        }
    } catch (t: Throwable) {
        if (operator.kind != 18) {
            withContext(Dispatchers.Main.immediate) { requestDeleteAccess(t, operator, uri) }
        } else {
            AppHelper.wrapFailure(t)
        }
    }
}
