/*
 * Holds the media list screen's state. It loads video or audio items from the repository on an IO
 * coroutine, publishes the list, and groups it twice, by bucket name and by artist, into folder
 * summaries. loadVideos and loadAudios mark the shared loadState as Loading and pass each query
 * result to onListLoaded. onListLoaded hands it to setMediaInfoList and then posts Idle.
 * applyFilter reuses setMediaInfoList for a re-sorted list, and while loadState reads Loading, new
 * loads and filters return at once.
 */
package app.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media2.GlobalConfig
import app.media3.FolderInfo
import app.media3.MediaInfo2
import app.media3.SortField
import app.media3.SortOrder
import utils.AppUtils
import kotlinx.coroutines.Dispatchers
import com.synerix.android.vidma.player.App
import coordinator.ItemComparator
import kotlinx.coroutines.launch

class MediaListViewModel : ViewModel() {
    /**
     * Each LiveData is wrapped in lazy and is only created when its value is first read; the
     * getters below and setMediaInfoList reach it through .value.
     */
    val mediaListLiveData = lazy { MutableLiveData<List<MediaInfo2>>() }
    val videoGroupsLiveData = lazy { MutableLiveData<List<FolderInfo>>() }
    val audioGroupsLiveData = lazy { MutableLiveData<List<FolderInfo>>() }
    /**
     * Set by setMediaInfoList to the raw groups behind the last posted folder lists; null until
     * the first list arrives.
     */
    var videoGroupsByKey: LinkedHashMap<String, ArrayList<MediaInfo2>>? = null
    var audioGroupsByKey: LinkedHashMap<String, ArrayList<MediaInfo2>>? = null
    val pendingLiveData = lazy { MutableLiveData<List<MediaInfo2>>() }
    val loadStateLiveData = lazy { MutableLiveData<LoadState>() }
    val repositoryLazy = lazy { MediaRepository() }
    val sortLazy = lazy { SortOrder.ASC to SortField.NAME }

    val loadState: MutableLiveData<LoadState>
        get() = loadStateLiveData.value

    val mediaList: MutableLiveData<List<MediaInfo2>>
        get() = mediaListLiveData.value

    /**
     * Called from IO coroutines as well as the main thread, so every update uses postValue; if
     * several posts land before the main thread runs, observers see only the last one.
     */
    fun setMediaInfoList(mediaInfoList: List<MediaInfo2>) {
        mediaList.postValue(mediaInfoList)
        
        val videoGroups = LinkedHashMap<String, ArrayList<MediaInfo2>>()
        val audioGroups = LinkedHashMap<String, ArrayList<MediaInfo2>>()
        
        // Every item goes into both groupings whatever kind of load produced it, so a video list
        // also fills audioGroups keyed by artist. LinkedHashMap keeps first-seen key order until
        // buildGroupItems sorts.
        for (item in mediaInfoList) {
            val videoKey = item.bucketName
            videoGroups.getOrPut(videoKey) { ArrayList() }.add(item)
            
            val audioKey = item.artist
            audioGroups.getOrPut(audioKey) { ArrayList() }.add(item)
        }
        
        // The maps are stored before the folder lists are posted, so an observer of those lists
        // finds matching maps here.
        videoGroupsByKey = videoGroups
        audioGroupsByKey = audioGroups
        videoGroupsLiveData.value.postValue(buildGroupItems(videoGroups))
        audioGroupsLiveData.value.postValue(buildGroupItems(audioGroups))
    }

    // One FolderInfo per group, with the path of its first item cut after the located '/'.
    fun buildGroupItems(groups: LinkedHashMap<String, ArrayList<MediaInfo2>>): ArrayList<FolderInfo> {
        val result = ArrayList<FolderInfo>()
        for (key in groups.keys) {
            val itemsList = groups[key] ?: continue
            val firstInfo = itemsList.firstOrNull() ?: continue
            
            // Example: "/storage/Movies/a.mp4" gives "/storage/Movies/", and a path with no '/'
            // gives "/".
            val localPath = firstInfo.localPathString
            val path = if (localPath.lastIndexOf("/") >= 0) {
                localPath.substring(0, localPath.lastIndexOf("/") + 1)
            } else {
                "/"
            }
            
            // The id adds the two Int hash codes after widening the first to Long, so the sum
            // cannot overflow; the count is the group's item count.
            result.add(FolderInfo(key, itemsList.size, path, key.hashCode().toLong() + path.hashCode()))
        }
        
        // Zero or one group is left unsorted, in map order.
        if (result.isNotEmpty() && result.size > 1) {
            val comparator = ItemComparator(16)
            if (result.size > 1) {
                java.util.Collections.sort(result, comparator)
            }
        }
        
        return result
    }

    fun loadVideos(showLoading: Boolean = true) {
        // The guard reads loadState and sets it with .value, which LiveData allows only on the
        // main thread. With showLoading false the state is left as it is, so it does not block a
        // second call.
        val currentState = loadState.value
        if (currentState == LoadState.Loading) {
            return
        }
        
        if (showLoading) {
            loadState.value = LoadState.Loading
        }
        
        // The flow may emit more than once; each emission goes through onListLoaded.
        viewModelScope.launch(Dispatchers.IO) {
            // Videos sort by the primary (video) field and order; loadAudios uses the secondary ones.
            repositoryLazy.value.loadMediaListFlow(
                AppUtils.getVideoVolumeSources(App.instance!!),
                1,
                GlobalConfig.sortField,
                GlobalConfig.sortOrder
            ).collect { onListLoaded(it) }
        }
    }

    fun loadAudios(showLoading: Boolean = true) {
        val currentState = loadState.value
        if (currentState == LoadState.Loading) {
            return
        }
        
        if (showLoading) {
            loadState.value = LoadState.Loading
        }
        
        viewModelScope.launch(Dispatchers.IO) {
            repositoryLazy.value.loadMediaListFlow(
                AppUtils.getAudioVolumeSources(App.instance!!),
                3,
                GlobalConfig.secondarySortField,
                GlobalConfig.secondarySortOrder
            ).collect { onListLoaded(it) }
        }
    }

    /**
     * A finished query: the list and its groupings are published and the load is no longer
     * running, so the next load may start.
     */
    fun onListLoaded(list: List<MediaInfo2>) {
        // Idle is posted, not set, so the load guards still see Loading until the main thread
        // handles the post.
        setMediaInfoList(list)
        loadState.postValue(LoadState.Idle)
    }

    fun applyFilter(filteredList: List<MediaInfo2>?, type: SortField, order: SortOrder) {
        // Filters are dropped while a load is running, and applying one does not change loadState.
        if (loadState.value == LoadState.Loading) {
            return
        }
        // A null list counts as empty, which posts an empty list and empty folder lists.
        viewModelScope.launch(Dispatchers.IO) {
            // The list is sorted off the main thread, then published with its groupings.
            setMediaInfoList(MediaRepository.sortMedia(filteredList ?: emptyList(), type, order))
        }
    }

    companion object {
        /**
         * [MediaListViewModel.loadVideos] with its default (the loading state shown); the
         * decompiled callers pass the default-argument mask, which is not used otherwise.
         */
        @JvmStatic
        fun loadVideos(viewModel: MediaListViewModel, defaultsMask: Int) = viewModel.loadVideos()

        /** [MediaListViewModel.loadAudios] with its default, as [loadVideos]. */
        @JvmStatic
        fun loadAudios(viewModel: MediaListViewModel, defaultsMask: Int) = viewModel.loadAudios()
    }
}
