/*
 * Shows the video tab's list with a horizontal row of recently played videos above it.
 * onViewCreated wires the header buttons and builds the recent row on a DownloadProgressAdapter.
 * It also subscribes VideoListCallback instances, bound to the view lifecycle, to the loading
 * flag, the shared video list, the list style and a Room query of recent plays. The three
 * ListObserver fields are registered with observeForever instead, so onDestroyView must remove
 * them. Both callback classes call back into binding, gridMode, showTips and the adapter helpers
 * here.
 */
package app.video2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ClickActionHandler
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.db.AppDatabase_Impl
import app.media2.GlobalConfig
import app.data.QueryCallable as DaoQuery
import database.DatabaseProvider
import app.ui.binding.RefreshableListBinding
import listeners.HorizontalScrollListener
import app.player.ui2.MediaInfoCache
import app.web.WebTaskRunner

open class RecentPlayFragment : VideoListFragment() {

    lateinit var binding: RefreshableListBinding
    /**
     * Starts from the stored grid setting, or true when that has no value yet; ListObserver kind 2
     * keeps it in step afterwards.
     */
    var gridMode = (GlobalConfig.gridMode.value as Boolean?) ?: true

    val playingObserver = ListObserver(this, 0)

    val listObserver = ListObserver(this, 1)

    val settingObserver = ListObserver(this, 2)

    final override fun recyclerView(): RecyclerView {
        return binding.videoRV
    }

    /**
     * VideoListCallback passes append as !showTips, so only the first list this fragment shows
     * goes in with append false. The header count uses the full list size; for example, 12 videos
     * fill the recently_played string with 12.
     */
    fun submitVideos(list: List<*>, append: Boolean) {
        context?.let { c ->
            (binding.header.tvCount as AppCompatTextView).text = c.getString(R.string.recently_played, list.size)
        }
        submitList(list, WebTaskRunner(this, append, list, 5))
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_video, container, false)
        return binding.root
    }

    /**
     * No lifecycle removes observers added with observeForever, so without these calls they would
     * keep reaching a binding whose view is gone.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        MediaInfoCache.updatedId.removeObserver(playingObserver)
        GlobalConfig.recentEnabled.removeObserver(listObserver)
        GlobalConfig.gridMode.removeObserver(settingObserver)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener(MultiCallback(29, this))
        (binding.header.ivLayout as AppCompatImageView).setOnClickListener(RecentHeaderClickListener(this, 0))
        (binding.header.ivMore as AppCompatImageView).setOnClickListener(RecentHeaderClickListener(this, 1))

        binding.rvRecently.apply {
            val mgr = LinearLayoutManager(requireContext())
            mgr.orientation = RecyclerView.HORIZONTAL
            layoutManager = mgr
            val recentAdapter = DownloadProgressAdapter(DownloadProgressAdapter.diffCallback)
            recentAdapter.clickListener = ClickActionHandler(recentAdapter, 12, this@RecentPlayFragment)
            // Without an item animator, changed rows in the recent row redraw in place with no
            // change animation.
            itemAnimator = null
            adapter = recentAdapter
            addOnItemTouchListener(HorizontalScrollListener(1))
        }
        observeRecentPlays()
        GlobalConfig.isLoadingLiveData.observe(viewLifecycleOwner, Observer(VideoListCallback(this, 0)))
        getViewModel().videos().observe(viewLifecycleOwner, Observer(VideoListCallback(this, 2)))
        GlobalConfig.listStyle.observe(viewLifecycleOwner, Observer(VideoListCallback(this, 3)))
        // A LiveData that already holds a value delivers it at once, so each ListObserver runs
        // right after it is registered.
        MediaInfoCache.updatedId.observeForever(playingObserver)
        GlobalConfig.recentEnabled.observeForever(listObserver)
        GlobalConfig.gridMode.observeForever(settingObserver)
    }

    fun observeRecentPlays() {
        MediaInfoCache.positions
        val dao = DatabaseProvider.instance().recentPlayDao()
        // Returns at most 20 rows, newest update_time first; the query has no bind arguments,
        // hence the 0.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM RecentlyPlay ORDER BY `update_time` DESC LIMIT 20", 0)
        // The tracker's LiveData reruns the query whenever the RecentlyPlay table is written, so
        // the row follows new plays without a manual reload.
        val recentPlays = (dao.db as AppDatabase_Impl).invalidationTracker
            .createLiveData(arrayOf("RecentlyPlay"), DaoQuery(dao, 2, query))
        recentPlays.observe(viewLifecycleOwner, Observer(VideoListCallback(this, 1)))
    }

    fun setRecentVisible(visible: Boolean) = with(binding) {
        // The show event is logged only when the row goes from not visible to visible, so repeated
        // calls with true log it once.
        if (visible && rootLayout.visibility != View.VISIBLE) {
            com.bumptech.glide.AppUtils.logEvent("vp_1_3_1_home_vid_recent_play_show")
        }
        rootLayout.isVisible = visible
    }

    /** The video list's adapter, once the list or grid style has installed one. */
    fun listAdapter(): VideoListAdapter? = currentAdapter()

    /** The video list shared with the parent VideoFragment. */
    @JvmName("videoListViewModel")
    fun getViewModel(): app.home.ui.MediaListViewModel = viewModel

    /** True until the first video list is shown; that first submission is not an append. */
    var showTips: Boolean = true

    /**
     * VideoListCallback calls this for list style 2, and it calls applyListMode for any other
     * style.
     */
    fun applyGridMode() = showGridLayout()

    fun applyListMode() = showListLayout()
}

// The video tab's names for state kept elsewhere: the media id whose play record changed, the play
// records by media id, and the recent plays DAO.
val MediaInfoCache.updatedId get() = currentId
val MediaInfoCache.positions get() = infoCache
fun com.synerix.android.vidma.player.db.AppDatabase.recentPlayDao() = recentlyPlayDao()
val data.RecentlyPlayDao.db get() = database

/** The video tab's list: the videos that MediaListViewModel loaded. */
fun app.home.ui.MediaListViewModel.videos() = mediaList

// The video tab's display settings, as its lists observe them: the recent plays row on or off
// (preference show_recently_play, shown by default), rows drawn with their thumbnails (grid) and
// the list or grid style (1 list, 2 grid).
private val recentPlaysShown = androidx.lifecycle.MutableLiveData(true)
val GlobalConfig.recentEnabled: androidx.lifecycle.MutableLiveData<Boolean> get() = recentPlaysShown
val GlobalConfig.gridMode: androidx.lifecycle.MutableLiveData<Boolean> get() = showThumbnailLiveData
val GlobalConfig.listStyle: androidx.lifecycle.MutableLiveData<Int> get() = viewModeLiveData
