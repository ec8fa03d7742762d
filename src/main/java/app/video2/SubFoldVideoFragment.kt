/*
 * Shows the videos of one folder, named by the "video_bucket" argument, with a toolbar, a count
 * text, a view-mode button and a sort button. onViewCreated wires the clicks to MoveFileJob
 * instances told apart by an int and registers two BucketObserver instances. Those observers call
 * showVideos, which updates the count and submits the list. A missing or blank folder name pops
 * the fragment before any observer is registered.
 */
package app.video2

import com.synerix.android.vidma.player.R
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdLoadIdleHandler
import app.media2.GlobalConfig
import app.media3.MediaInfo2
import app.ui.binding.ListToolbarBinding
import app.ui.list.MultiAction
import app.web.WebTaskRunner

class SubFoldVideoFragment : VideoListFragment() {
    /**
     * Set from outside and run on view destruction, then cleared so a later onDestroyView does not
     * run it again.
     */
    var pendingCleanup: MultiAction? = null

    fun getScreenName(): String {
        return "SubFoldVideoFragment"
    }

    override fun recyclerView(): RecyclerView = binding.videoRV
    /**
     * Assigned in onCreateView, and recyclerView(), the observers and showVideos read it, so none
     * of them may run before the view exists.
     */
    lateinit var binding: ListToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ListToolbarBinding>(inflater, R.layout.fragment_subfold_video, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingCleanup?.invoke()
        pendingCleanup = null
    }

    override fun onStop() {
        super.onStop()
        val placements = listOf("general_interstitial", "download_interstitial")
        // Registers an AdLoadIdleHandler for the two interstitial placements on the current
        // thread's message queue, so it runs once the queue goes idle rather than inside onStop.
        Looper.myQueue().addIdleHandler(AdLoadIdleHandler(1, placements))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(MoveFileJob(this, 0))
        val bucketName = arguments?.getString("video_bucket")
        binding.toolbar.title = bucketName
        (binding.inputView.viewModeButton as AppCompatImageView).setOnClickListener(MoveFileJob(this, 1))
        (binding.inputView.sortButton as AppCompatImageView).setOnClickListener(MoveFileJob(this, 2))
        // Title and click listeners are already set at this point, but the observers need a
        // non-null name, so the screen is left before they are created.
        if (bucketName.isNullOrBlank()) {
            parentFragmentManager.popBackStack()
            return
        }
        // Both observers are tied to viewLifecycleOwner, so they stop with the view and a
        // recreated view registers fresh ones. Type 0 follows the media list and type 1 follows
        // the global view mode.
        viewModel.mediaListLiveData.value.observe(viewLifecycleOwner, BucketObserver(this, bucketName, 0))
        GlobalConfig.viewModeLiveData.observe(viewLifecycleOwner, BucketObserver(this, bucketName, 1))
    }

    companion object {
        fun showVideos(fragment: SubFoldVideoFragment, videos: List<MediaInfo2>) {
            // The count text is set only while the fragment has a context, but the list is
            // submitted either way.
            fragment.context?.let {
                (fragment.binding.inputView.countText as AppCompatTextView).text = it.getString(R.string.ui2_media_count, videos.size)
            }
            fragment.submitList(videos, WebTaskRunner(videos, false, fragment, 6))
        }
    }
}
