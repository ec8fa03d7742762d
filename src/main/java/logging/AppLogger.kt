package logging

import android.util.Log

/**
 * The app's logger. Errors go to logcat with their throwable.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }
}
