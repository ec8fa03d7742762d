package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.video2.HomeVideoFragment
import app.video2.NetworkStreamFragment
import app.video2.RecentPlayFragment

/**
 * The three pages of the video home, in the order VideoFragment.selectTab names them: 0 "video"
 * (the video list with the recently played row), 1 "folder" (the folder grid), 2
 * "network_stream" (saved stream URLs). [mediaType] 1 is video.
 */
class HomePagerAdapter(
    val owner: Fragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val mediaType: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RecentPlayFragment()
        1 -> HomeVideoFragment()
        else -> NetworkStreamFragment()
    }
}
