package app.video2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the video home tabs: tab i gets the i-th of the titles HomeTabLoader gives (Video,
 * Folder, Stream).
 */
class BannerWrapper(private val owner: VideoFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val titles = HomeTabLoader(owner, 3).invoke() as List<String>
        tab.text = titles.getOrNull(position)
    }
}
