package app.bundle

import android.os.Bundle

/** Analytics bundle helpers. */
object DebugLog {
    /** A bundle holding key -> value. */
    @JvmStatic
    fun bundleWith(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
