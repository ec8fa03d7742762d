/*
 * Renames a media item by updating its display name through the content resolver and tells the
 * operator on the main thread when rows changed. Without a resolver it returns silently. If the
 * update throws, then on Android Q and later the error goes to requestDeleteAccess, which may ask
 * the user for consent. Before Q the error is dropped.
 */
package app.media2

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.contentValuesOf
import app.data.MultiTypeHolder
import app.util3.AppHelpers
import com.synerix.android.vidma.player.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "MediaOperatorImpl"

internal suspend fun renameMedia(app: App, uri: Uri, newName: String, operator: MultiTypeHolder?) {
    // use content resolver to update display name
    val contentResolver = app.contentResolver
        ?: return
    try {
        // The returned row count is logged and checked, so success is notified only when a row changed.
        val updated = contentResolver.update(uri, contentValuesOf(MediaStore.MediaColumns.DISPLAY_NAME to newName), null, null)
        if (AppHelpers.isAtLeastTwo(Log.INFO)) {
            Log.i(TAG, "method->renameViaContentResolver updatedRows: $updated")
        }
        if (updated > 0) {
            withContext(Dispatchers.Main.immediate) {
                notifyRenamed(operator, uri)
            }
        }
    } catch (rse: Throwable) {
        // RecoverableSecurityException only exists from Q, and requestDeleteAccess acts only on
        // that type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            withContext(Dispatchers.Main.immediate) {
                requestDeleteAccess(rse, operator, uri)
            }
        }
    }
}
