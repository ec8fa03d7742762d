/*
 * Scans and renames media files for MediaOperator's companion. scanFilePath first broadcasts a
 * scan intent for the file, then has MediaScannerConnection scan the same path, passing a
 * MediaScanListener that carries the uri, app and list holder. renameFile does not rename inline.
 * It picks one of two rename routines by device and launches it on the IO dispatcher in
 * GlobalScope, so it returns at once and its caller gets no result.
 */
package app.media2

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.Log
import app.data.MultiTypeHolder
import com.synerix.android.vidma.player.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

private const val TAG = "MediaOperatorImpl"

// MediaOperator's companion functions (scan and rename), out of the build until MultiTypeHolder,
// MediaScanListener and the rename coroutines compile; callers keep calling MediaOperator.renameFile.
        internal fun MediaOperator.Companion.scanFilePath(uri: Uri, app: App, operator: MultiTypeHolder?, path: String) {
            try {
                app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                Log.d(TAG, "file path to scan: $path")
                // A null mime type lets the scanner infer the type from the file extension.
                MediaScannerConnection.scanFile(
                    app,
                    arrayOf(path),
                    arrayOf<String?>(null),
                    MediaScanListener(uri, app, operator, path)
                )
            } catch (t: Throwable) {
                // Any failure of the broadcast or the scan is recorded rather than rethrown, so
                // the caller goes on.
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }

        //rename the file
        internal fun MediaOperator.Companion.renameFile(
            app: App,
            fileUri: Uri,
            filePath: String,
            fullNewName: String,
            operator: MultiTypeHolder?
        ) {
            // For example, a Motorola device on API 28 takes the path-based downloadEvent route,
            // while API 29 or any other brand renames through the content uri.
            val motorola = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    Build.BRAND.startsWith("motorola")
            if (motorola) {
                // GlobalScope ties the job to no lifecycle, so it keeps running after the calling
                // screen is gone.
                GlobalScope.launch(Dispatchers.IO) {
                    downloadEvent(filePath, fullNewName, app, fileUri, operator)
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    renameMedia(app, fileUri, fullNewName, operator)
                }
            }
        }
