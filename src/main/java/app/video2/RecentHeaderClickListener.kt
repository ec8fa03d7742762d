package app.video2

import android.view.View
import app.media2.GlobalConfig

/**
 * The buttons of the video list's header bar in RecentPlayFragment: kind 0 is the layout button,
 * which switches between list and grid (the style is saved and the list follows it through
 * GlobalConfig's view mode); any other kind is the more button, which opens the sort sheet.
 */
class RecentHeaderClickListener(private val fragment: RecentPlayFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> GlobalConfig.toggleViewMode()
            else -> fragment.showSortDialog()
        }
    }
}
