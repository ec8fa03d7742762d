package app.settings

import android.os.Bundle

/**
 * Fills an analytics Bundle with a fixed value: kind 0 adds it as the entrance, any other kind as
 * the type.
 */
class SettingAnalyticsAction(val value: String, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(bundle: Any?) {
        when (kind) {
            0 -> (bundle as Bundle).putString("entrance", value)
            else -> (bundle as Bundle).putString("type", value)
        }
    }
}
