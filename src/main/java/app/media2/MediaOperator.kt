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
    companion object {}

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
