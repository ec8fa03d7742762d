package bundles

import android.os.Bundle

/**
 * Event bundles of the browser's detection reports.
 */
object DebugLog {
    /** A bundle holding the one string [value] under [key]. */
    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
