package app.video2

import android.os.Bundle
import androidx.fragment.app.BackStackRecord
import app.home.ui.GridFragment
import app.home.ui.MediaListViewModel
import app.ui.list.MultiAction
import com.bumptech.glide.AppUtils

class HomeVideoFragment : GridFragment() {

    override fun onEmpty() {
        // An empty list logs the refresh event with type "fold".
        AppUtils.logEventWithBuilder("vp_1_5_home_refresh") {
            putString("type", "fold")
        }
    }

    override fun onDataChanged() {
        MediaListViewModel.loadAudios(viewModel, 3)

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
        val transaction = BackStackRecord(parentFragmentManager)
        // custom transition animations
        transaction.b = 2130772033
        transaction.c = 2130772000
        transaction.d = 2130771999
        transaction.e = 2130772034

        transaction.j(fragment, "SubFoldVideoFragment")
        transaction.c("SubFoldVideoFragment")
        transaction.e(false)
    }


}
