/*
 * Shows the full audio list: it inflates a layout holding a RecyclerView, a swipe-refresh and a
 * play-all header. onViewCreated wires three LiveData sources to AudioListCallback and the two
 * header buttons to PlayAllAction. viewModel and getListAdapter come from BaseRecyclerFragment.
 * binding is only assigned in onCreateView, so every other override depends on that having run
 * first.
 */
package app.library.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.audio.ui.AudioPlayerManager
import androidx.databinding.DataBindingUtil
import app.media2.GlobalConfig
import app.ui.binding.BasePlayAllBinding

open class AudioListFragment : BaseRecyclerFragment() {

    lateinit var binding: BasePlayAllBinding

    /**
     * The base class uses this to find the list view, so it only works after onCreateView.
     */
    final override fun getRecyclerView(): RecyclerView {
        return binding.videoRV
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.synerix.android.vidma.player.R.layout.fragment_home_audio_list, container, false)
        return binding.root
    }

    final override fun onResume() {
        super.onResume()
        // Re-reads the loop status on every resume, because the mode may have changed while
        // another screen was shown.
        binding.playAllLayout.refreshLoopStatus()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reloads with false, the same call the loading callback makes.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadAudios(false)
        }
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is added again when the view is recreated.
        GlobalConfig.isLoadingLiveData.observe(
            viewLifecycleOwner,
            Observer(
                AudioListCallback(this, 0)
            )
        )
        // Type 0 plays everything; type 1 opens the sort dialog.
        binding.playAllLayout.playAllAction =
            PlayAllAction(this, 0)

        binding.playAllLayout.sortAction =
            PlayAllAction(this, 1)

        AudioPlayerManager.playMode.observe(
            viewLifecycleOwner,
            Observer(
                AudioListCallback(this, 1)
            )
        )
        viewModel.mediaList.observe(
            viewLifecycleOwner,
            Observer(
                AudioListCallback(this, 2)
            )
        )
    }
}
