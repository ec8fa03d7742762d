package callbacks

import androidx.viewpager2.widget.ViewPager2
import app.video2.VideoFragment

/**
 * Page listener of a home pager; [kind] names the host: 3 is the video home, whose selectTab
 * reports the page shown.
 */
class PageSelectionCallback(private val kind: Int, private val target: Any) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            3 -> (target as VideoFragment).selectTab(position)
        }
    }
}
