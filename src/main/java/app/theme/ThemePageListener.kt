package app.theme

import androidx.viewpager.widget.ViewPager
import com.synerix.android.vidma.player.theme.ThemeChooseActivity

/**
 * The theme chooser's pager: the theme paged to becomes the selected one, and the status line and
 * buttons follow it.
 */
class ThemePageListener(private val activity: ThemeChooseActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val item = activity.themeList.getOrNull(position) ?: return
        activity.bindTheme(item)
    }
}
