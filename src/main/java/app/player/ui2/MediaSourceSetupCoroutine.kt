/*
 * Calls the view's setMediaSource and catches any Throwable, printing it and reporting it to
 * Crashlytics, so a failing source does not propagate to the caller; the verbose trace is written
 * only when loggable.
 */
package app.player.ui2

import android.util.Log
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util3.AppHelpers
import app.player2.PlayerCore

suspend fun setupMediaSource(view: GestureControlVideoView) {
    if (AppHelpers.isLoggable(Log.VERBOSE)) {
        Log.v(PlayerCore.TAG, "setMediaSourceAsync")
    }
    try {
        view.setMediaSource()
    } catch (e: Throwable) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
