/*
 * Provides Function0 actions bound to a VideoFragment. Case 0 clears subFragment and case 1 styles
 * the tab layout. Case 2 opens a SearchFragment as a child fragment and makes a case-0 loader its
 * destroy callback. Any other index returns the three home tab titles. Only that last branch
 * returns something other than Unit.
 */
package app.video2

import app.home.ui.BasePermissionFragment
import app.search.SearchFragment
import com.bumptech.glide.AppUtils
import com.synerix.android.vidma.player.R

class HomeTabLoader(val owner: VideoFragment, val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                owner.subFragment = null
            }
            1 -> {
                val it = owner.binding
                val applyTabStyle = it.tabLayout
                BasePermissionFragment.applyTabStyle(applyTabStyle)
            }
            2 -> {
                AppUtils.logEvent("vp_1_4_home_search_click")
                val searchFragment = SearchFragment().apply {
                    // The callback clears owner.subFragment when the search screen is destroyed,
                    // so the reference doesn't outlive it.
                    onDestroyCallback = HomeTabLoader(owner, 0)
                }
                owner.subFragment = searchFragment
                val childFragmentManager = owner.childFragmentManager
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(R.id.ad_container, searchFragment, "SearchFragment")
                transaction.addToBackStack("SearchFragment")
                // Because the fragment goes on the back stack, back pops it.
                // commitAllowingStateLoss lets the commit happen even after state is saved, and
                // the transaction may then be lost on restore.
                transaction.commitAllowingStateLoss()
            }
            else -> {
                val buildList = ArrayList<String>().apply {
                    // When the fragment has no activity, English fallbacks are used. The order is
                    // always Video, Folder, Stream.
                    add(owner.activity?.getString(R.string.str_video) ?: "Video")
                    add(owner.activity?.getString(R.string.app_folder) ?: "Folder")
                    add(owner.activity?.getString(R.string.player_stream) ?: "Stream")
                }
                val tabs = buildList
                return tabs

            }
        }
        return Unit
    }

}
