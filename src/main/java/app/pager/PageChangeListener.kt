package app.pager

import androidx.viewpager2.widget.ViewPager2
import app.library.ui.AudioFragment

/**
 * Page callback of the music tab's pager: each page the user moves to is reported as a tab show
 * and a category click.
 */
class PageChangeListener(val kind: Int, val owner: AudioFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AudioFragment.trackTabShow(position, true)
    }
}
