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
        } else {
            withContext(Dispatchers.Main.immediate) { refreshScan(operator, uri) }
        }
    } catch (t: Throwable) {
        if (operator.kind != 18) {
            withContext(Dispatchers.Main.immediate) { requestDeleteAccess(t, operator, uri) }
        } else {
            AppHelper.wrapFailure(t)
        }
    }
}

/** The mime type the media scanner is told for [path], from its file extension. */
internal fun getMimeTypeFromPath(path: String): String = app.util.MimeTypes.getMimeType(path)

/** Removes the MediaStore row of the file at [path]; true when a row was deleted. */
internal fun deleteFromMediaStore(path: String, app: App): Boolean =
    app.contentResolver.delete(
        android.provider.MediaStore.Files.getContentUri("external"),
        android.provider.MediaStore.MediaColumns.DATA + "=?",
        arrayOf(path)
    ) > 0

/** Rescan listener of a delete: once the scanner is done, the list is reloaded on the main thread. */
internal class ComponentRegistry(
    private val path: String,
    private val app: App,
    private val operator: MultiTypeHolder,
) : android.media.MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(scannedPath: String?, uri: Uri?) {
        android.util.Log.d("MediaOperatorImpl", "scan complete: $path, $uri")
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            refreshScan(operator, uri ?: Uri.fromFile(java.io.File(path)))
        }
    }
}
