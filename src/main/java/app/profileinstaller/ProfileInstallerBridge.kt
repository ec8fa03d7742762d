package app.profileinstaller

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The theme chooser's page transformer (ThemeChooseActivity): the centred page is drawn at full
 * size and its neighbours, pulled into view by the pager's negative margin, a little smaller.
 */
class ProfileInstallerBridge() : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // position is 0 for the centred page and -1/1 for its neighbours; e.g. 0.5 gives 0.925.
        val scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - abs(position).coerceAtMost(1f))
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
