package app.media2

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.Log
import app.tls.AppHelper
import app.util3.AppHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

private const val TAG = "MediaOperatorImpl"

internal class MediaOperator : LoadCallback {

    // The rename and scan helpers are extensions in MediaOperatorFiles.kt.
    companion object {
        /**
         * Renames the media at [uri] to [fullNewName] off the main thread; [operator] hears the
         * result. (The pre-Q Motorola file-path variant is renameFile in MediaOperatorFiles.kt.)
         */
        fun renameMedia(context: android.content.Context, uri: Uri, filePath: String, fullNewName: String, operator: app.data.MultiTypeHolder?) {
            val application = (context.applicationContext ?: context) as com.synerix.android.vidma.player.App
            GlobalScope.launch(Dispatchers.IO) {
                app.media2.renameMedia(application, uri, fullNewName, operator)
            }
        }
    }

    /**
     * Success needs no handling.
     */
    override fun success() = Unit

    /**
     * Logging is gated on the log level. The failure is also recorded.
     */
    override fun failure(t: Throwable?) {

        if (AppHelpers.isAtLeastTwo(Log.ERROR)) {
            Log.e("App", t?.message.toString())
        }
        try {
            // Recording is itself guarded, so a reporting failure cannot escape this callback.
            t?.let(FirebaseCrashlytics.getInstance()::recordException)
        } catch (t: Throwable) {
            AppHelper.wrapFailure(t)
        }
    }
}
