/*
 * Detail page for one group picked in FolderListFragment. It reads the group key ("video_bucket")
 * and folderType, observes the model source that matches folderType, and shows that group's items
 * under a count and play-all header. Type 1 looks the key up in the video groups, 2 in the audio
 * groups, and 3 filters the full list by album with the same "unknown" rule as
 * FolderGroupCallback. A missing key or the back arrow pops the page, and stopping queues an ad
 * load for when the thread goes idle.
 */
package app.library.ui

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdLoadIdleHandler
import app.audio.ui.AudioPlayerManager
import app.dispatch2.DispatchTask
import app.media2.GlobalConfig
import app.media3.MediaInfo2
import app.media4.CompositeFactory
import app.ui.binding.PlayAllListBinding
import androidx.databinding.DataBindingUtil

class SubFolderAudioFragment : BaseRecyclerFragment() {

    lateinit var binding: PlayAllListBinding

    /**
     * Set in onViewCreated; it also picks the adapter's sortType label.
     */
    var folderType = 1

    override val fragmentTag: String = "SubFoldAudioFragment"

    override fun getRecyclerView(): RecyclerView {
        return binding.videoRV
    }

    /**
     * A null list counts as empty: the count shows 0 and an empty list is submitted, which clears
     * the rows.
     */
    fun submitList(list: List<MediaInfo2>?) {
        val count = list?.size ?: 0
        binding.playAll.setListSize(count)

        fun getListItems(items: List<MediaInfo2>?): ArrayList<Any> {
            val finalItems = ArrayList<Any>()
            val isDiscoverReady = GlobalConfig.isDiscoverReady()
            items?.forEachIndexed { _, item ->
                val selectedId = if (!isDiscoverReady) GlobalConfig.isNewUserActivation else false
                finalItems.add(item)
            }
            return finalItems
        }

        val finalItems = getListItems(list)
        (getListAdapter())?.let { adapter ->
            //更新媒体列表，触发 DiffUtil 来更新界面
            adapter.sortType = when (folderType) {
                1 -> "folder"
                2 -> "artist"
                3 -> "album"
                else -> "unknown"
            }
            val task = DispatchTask(
                finalItems,
                adapter,
                this,
                28,
            )

            adapter.submitList(finalItems, task)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.synerix.android.vidma.player.R.layout.fragment_subfold_audio, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.playAll.refreshLoopStatus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("folder_type", folderType)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        val list = listOf(
            "general_interstitial",
            "download_interstitial",
        )
        // onStop runs on the main thread, so the handler goes on the main queue and runs when that
        // queue is idle.
        Looper.myQueue().addIdleHandler(AdLoadIdleHandler(1, list))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As in FolderListFragment, getInt gives 0 when arguments exist without the key, so saved
        // state is read only when there are no arguments.
        val ft = arguments?.getInt("folder_type") ?: run {
            if (savedInstanceState != null && savedInstanceState.containsKey("folder_type")) {
                savedInstanceState.getInt("folder_type")
            } else {
                1
            }
        }
        folderType = ft
        // The back arrow pops this page off the back stack that FolderListFragment added it to.
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        val title = arguments?.getString("video_bucket")
        binding.toolbar.title = title
        // Passes adapter.sortType rather than a fixed label, so the player receives the label that
        // matches folderType.
        binding.playAll.playAllAction = {
            getListAdapter()?.let { adapter ->
                val narrowList = adapter.currentList.filter { (it as MediaInfo2).mediaType == 3 }
                if (narrowList.isNotEmpty()) {
                    activity?.let { activity ->
                        CompositeFactory.openMusicPlayer(
                            activity,
                            adapter.sortType,
                            narrowList,
                            binding.playAll.loopStatus,
                            true,
                        )
                    }
                }
            }
        }
        binding.playAll.sortAction = {
            showSortDialog()
        }
        AudioPlayerManager.playMode.observe(
            viewLifecycleOwner,
            Observer<Any?> {
                // Each play mode change updates the loop icon; the value must be an Int.
                binding.playAll.updateLoopIcon(it as Int)
            }
        )

        val bucket = arguments?.getString("video_bucket")
        // A missing or blank key leaves nothing to look up, so the page closes itself.
        if (bucket != null && !bucket.isBlank()) {
            when (ft) {
                1 -> {
                    viewModel.videoGroupsLiveData.value.observe(viewLifecycleOwner) {
                        // The emitted value is ignored; the map is read by key on each change. If
                        // videoGroupsByKey is null, or has no entry for the key, submitList gets
                        // null and shows an empty list.
                        submitList(viewModel.videoGroupsByKey?.get(bucket))
                    }
                }

                2 -> {
                    viewModel.audioGroupsLiveData.value.observe(viewLifecycleOwner) {
                        submitList(viewModel.audioGroupsByKey?.get(bucket))
                    }
                }

                3 -> {
                    viewModel.mediaList.observe(viewLifecycleOwner) { list ->
                        submitList(
                            list?.filter {
                                (if (TextUtils.isEmpty(it.album)) "unknown" else it.album) == bucket
                            }
                        )
                    }
                }
            }
        } else {
            parentFragmentManager.popBackStack()
        }
    }
}
