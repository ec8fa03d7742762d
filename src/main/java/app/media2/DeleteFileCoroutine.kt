/*
 * Deletes the media file at the uri's path and notifies the operator on the main thread. A file
 * that is already gone only triggers a rescan refresh. After a successful delete the entry is
 * removed from the media store, and the function returns if that works. A failed delete, a
 * media-store miss or any thrown error falls through to a media scan of the path, reported to a
 * ComponentRegistry.
 */
package app.media2

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.tls.AppHelper
import com.synerix.android.vidma.player.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "MediaOperatorImpl"

internal suspend fun deleteFile(uri: Uri, app: App, operator: app.data.MultiTypeHolder) {
    try {
        val toBeDeleted = java.io.File(uri.path!!)
        if (!toBeDeleted.exists()) {
            withContext(Dispatchers.Main.immediate) {
                refreshScan(operator, uri)
            }
            return
        }
        val deleted = toBeDeleted.delete()
        if (deleted) {
            withContext(Dispatchers.Main.immediate) {
                refreshAfterDelete(operator, uri)
            }
            if (deleteFromMediaStore(uri.path!!, app)) {
                Log.v(TAG, "success to delete via FilePath")
                return
            }
        }
    } catch (t: Throwable) {
        // The error is handled here so the fallback scan below still runs.
        AppHelper.wrapFailure(t)
    }
    val path = uri.path!!
    val mimeType = getMimeTypeFromPath(path)
    MediaScannerConnection.scanFile(
        app,
        arrayOf(path),
        arrayOf(mimeType),
        ComponentRegistry(path, app, operator)
    )
}
