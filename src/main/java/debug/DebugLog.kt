package debug

import android.os.Bundle
import android.util.Log

/**
 * Warning-level debug lines of the ad wrappers; callers check the log level first.
 */
object DebugLog {
    // Appends the ad unit id to the message built so far and logs it.
    @JvmStatic
    fun appendAndLog(message: StringBuilder, adUnitId: String?, tag: String) {
        Log.w(tag, message.append(adUnitId).toString())
    }

    @JvmStatic
    fun logWithUnit(message: StringBuilder, adUnitId: String?, tag: String) {
        appendAndLog(message, adUnitId, tag)
    }

    @JvmStatic
    fun logBundle(message: String, bundle: Bundle?, tag: String) {
        Log.w(tag, message + bundle)
    }

    /** A bundle holding key -> value, for an analytics event. */
    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
