package app.library.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The music tab's four pages, in the order of AudioFragment.tabTitles: all songs, then the
 * folder, artist and album grids (FolderListFragment with folder_type 1, 2 and 3).
 */
class AudioPagerAdapter(
    val host: AudioFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            return AudioListFragment()
        }
        return FolderListFragment().apply {
            arguments = bundleOf("folder_type" to position)
        }
    }
}
