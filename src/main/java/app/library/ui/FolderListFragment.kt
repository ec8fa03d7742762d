/*
 * Shows a grid of media groups whose source depends on folderType: 1 observes the video groups, 2
 * the audio groups, and 3 the full media list, grouped by album in FolderGroupCallback. folderType
 * is taken from the arguments, else from saved state, else 1, and it is saved again so it survives
 * recreation. Picking a group pushes a SubFolderAudioFragment that carries the group key and the
 * same folderType.
 */
package app.library.ui

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.home.ui.GridFragment
import app.home.ui.MediaListViewModel
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import com.synerix.android.vidma.player.R

class FolderListFragment : GridFragment() {

    /**
     * Only 1, 2 and 3 select a source in observeState; any other value observes nothing.
     */
    var folderType = 1

    /** The music tab's list model, shared with AudioFragment (the parent) and its other lists. */
    val viewModel by viewModels<MediaListViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * GridFragment calls this; the observers use viewLifecycleOwner, so they follow the view's
     * lifetime.
     */
    override fun observeState() {
        when (folderType) {
            1 -> {
                // videoGroupsLiveData is a Lazy, so .value creates the LiveData on first use.
                viewModel.videoGroupsLiveData.value.observe(
                    viewLifecycleOwner,
                    Observer(
                        FolderGroupCallback(this, 0)
                    )
                )
            }

            2 -> {
                viewModel.audioGroupsLiveData.value.observe(
                    viewLifecycleOwner,
                    Observer(
                        FolderGroupCallback(this, 1)
                    )
                )
            }

            3 -> {
                viewModel.mediaList.observe(
                    viewLifecycleOwner,
                    Observer(
                        FolderGroupCallback(this, 2)
                    )
                )
            }
        }
    }

    override val layoutId: Int get() {
        return 2131886083
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key. If arguments exist without "folder_type",
        // folderType becomes 0, and the saved-state branch runs only when there are no arguments
        // at all.
        folderType = arguments?.getInt("folder_type") ?: run {
            if (savedInstanceState != null && savedInstanceState.containsKey("folder_type")) {
                savedInstanceState.getInt("folder_type")
            } else {
                1
            }
        }
    }

    override fun onDataChanged() {
        // Reloads through the model rather than local state, so every observer of its LiveData
        // receives the new lists.
        viewModel.loadAudios(false)
    }

    /**
     * key is the selected group's key; the sub page shows it as its title and uses it for its
     * lookup.
     */
    override fun onKeywordChanged(key: String) {
        com.bumptech.glide.AppUtils.logEvent("vp_1_3_4_home_mus_folder_click")
        // The sub page is added over the container instead of replacing it and is put on the back
        // stack, so back removes it and shows this grid again.
        parentFragmentManager.commit {
            setCustomAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim,
            )
            add(
                R.id.ad_container,
                SubFolderAudioFragment().apply {
                    arguments = bundleOf("video_bucket" to key).apply {
                        putInt("folder_type", this@FolderListFragment.folderType)
                    }
                },
                "SubFoldAudioFragment"
            )
            addToBackStack("SubFoldAudioFragment")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("folder_type", folderType)
        super.onSaveInstanceState(outState)
    }
}
