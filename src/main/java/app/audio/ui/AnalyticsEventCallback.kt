package app.audio.ui

import android.os.Bundle

/**
 * Fills the music player's show event: where it was opened from, how many songs it was handed
 * (0 with no list) and whether that list is the whole library.
 */
class AnalyticsEventCallback(
    private val entrance: String,
    private val list: List<*>?,
    private val isAllList: Boolean,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("entrance", entrance)
        bundle.putInt("num", list?.size ?: 0)
        bundle.putBoolean("is_all_list", isAllList)
    }
}
