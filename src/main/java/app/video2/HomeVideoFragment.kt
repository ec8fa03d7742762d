package app.video2

import com.synerix.android.vidma.player.R
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.home.ui.GridFragment
import app.home.ui.MediaListViewModel
import app.ui.list.MultiAction
import com.bumptech.glide.AppUtils

class HomeVideoFragment : GridFragment() {

    /** The folder grid's list, the same view model instance GridFragment holds for this fragment. */
    private val folderListModel by viewModels<MediaListViewModel>(ownerProducer = { requireParentFragment() })

    /** The folders of the video list that the parent VideoFragment loads (the base grid observes its own). */
    override fun observeState() {
        folderListModel.videoGroupsLiveData.value.observe(viewLifecycleOwner) { showList(it) }
    }

    override fun onEmpty() {
        // An empty list logs the refresh event with type "fold".
        AppUtils.logEventWithBuilder("vp_1_5_home_refresh") {
            putString("type", "fold")
        }
    }

    override fun onDataChanged() {
        folderListModel.loadVideos(false)

    }

    override fun onKeywordChanged(keyword: String) {
        AppUtils.logEvent("vp_1_3_2_home_folder_click")
        val args = Bundle().apply {
            // The tapped folder keyword reaches SubFoldVideoFragment through its "video_bucket"
            // argument.
            putString("video_bucket", keyword)
        }
        val fragment = SubFoldVideoFragment().apply {
            // pendingCleanup and arguments are set before the fragment is handed to the
            // transaction.
            pendingCleanup = MultiAction(23, this@HomeVideoFragment)
            arguments = args
        }
        val transaction = parentFragmentManager.beginTransaction()
        // custom transition animations
        transaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim)

        transaction.add(R.id.ad_container, fragment, "SubFoldVideoFragment")
        transaction.addToBackStack("SubFoldVideoFragment")
        transaction.commit()
    }


}
