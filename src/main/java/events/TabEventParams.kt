package events

import android.os.Bundle

/**
 * Parameters of the "vp_1_2_home_tab_show" event: the home tab shown (7 online, 8 discover,
 * 9 more; any other kind video).
 */
class TabEventParams(@JvmField val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString(
            "tab",
            when (kind) {
                7 -> "online"
                8 -> "discover"
                9 -> "more"
                else -> "video"
            }
        )
    }
}
