/*
 * Responds when the media scanner finishes a file. If the scanner reports a different URI from the
 * one the listener was built with, it launches MoveFileJob on the background dispatcher using that
 * expected URI. In every case it launches MediaOperationJob on the main dispatcher with the
 * reported URI and the held callback, then logs the completion with its source tag.
 */
package app.media2

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import com.synerix.android.vidma.player.App
import coroutines.AppDispatchers
import app.store.keys.AppScope
import app.store.keys.CoroutineLauncher
import app.instagram.parser.CoroutineDispatchers
import app.data.MultiTypeHolder

class MediaScanListener(private val scannedUri: Uri?, private val app: App, private val operationCallback: MultiTypeHolder<*>, private val sourceTag: String) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(str: String?, uri: Uri?) {
        val targetUri = scannedUri
        // Uri equality; when both are null they count as the same.
        val isSameUri = targetUri == uri
        val scope = AppScope.instance
        if (!isSameUri) {
            CoroutineLauncher.launch(scope, AppDispatchers.background, MoveFileJob(targetUri, null, app), 2)
        }
        // This job also runs when the URIs differ, and is launched right after MoveFileJob, not
        // after it finishes. The URI it receives is the scanner's, which is null when the scan
        // failed.
        CoroutineLauncher.launch(scope, CoroutineDispatchers.main, MediaOperationJob(operationCallback, uri), 2)
        Log.d("MediaOperatorImpl", "scan complete: $sourceTag, $uri threadId: ${Thread.currentThread().name}")
    }
}
