/*
 * Screen for picking videos to add to the playlist. onCreate records the ids already in
 * PlaylistManager's playlist in videoMap, which is handed to the MediaListAdapter built in
 * setupListeners, and asks the view model to load videos. Search terms launch a VideoSearchJob on
 * the IO dispatcher, and analytics events are logged on show, search and close. The private
 * extension properties at the end give DividerDecoration's drawable, start inset and last-row flag
 * the names used here.
 */
package com.synerix.android.vidma.player.preview.video

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils
import app.store.keys.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.decoration.DividerDecoration
import app.player.ui2.MediaListAdapter
import app.player.ui2.PlaylistManager
import app.ads3.SearchFragment
import units.DensityUtils as DisplayUtils
import app.home.ui.MediaListViewModel
import viewmodel.VideoSearchJob

class AddVideoActivity : SearchFragment() {
    private val videoMap = HashMap<String, Any>()
    private var videoAdapter: MediaListAdapter? = null

    override fun setupListeners() {
        super.setupListeners()
        getBinding().listView
            .apply {
                // Orientation 1 is vertical, and the list is not reversed.
                layoutManager = LinearLayoutManager(context, 1, false)
                // The divider is added only when the drawable resolves; a null result leaves the
                // list without one.
                ResourcesCompat.getDrawable(resources, R.drawable.shape_item_media_list_divider, null)?.let { drawable ->
                    DividerDecoration(context).apply {
                        dividerDrawable = drawable
                        dividerPadding = DisplayUtils.dpToPx(12f)
                        // This sets skipLast to false, so a divider also follows the last row.
                        dividerSizeAtLayoutBottom = true
                    }.let { addItemDecoration(it) }
                }
                videoAdapter = MediaListAdapter(videoMap)
                adapter = videoAdapter
                getBinding().apply {
                    emptyText.setText(R.string.vidma_no_video_ready_to_add)
                    searchInput.setHint(R.string.vidma_videos_search)
                }
            }
    }

    override fun showSearchHistory(list: ArrayList<String>) {
        videoAdapter?.submitList(list)
    }

    override fun onSearchTermsReady(list: ArrayList<String>) {
        AppUtils.logEvent("vp_2_8_video_playlist_addvideos_search")
        val viewModel = getViewModel()
        // The job runs in viewModelScope on Dispatchers.IO, so the search stays off the main
        // thread and is cancelled when the view model is cleared.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            Dispatchers.IO,
            VideoSearchJob(viewModel, list, null),
            2
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (video in PlaylistManager.getPlaylist()) {
            val id = video.id.toString()
            // Key and value are both the id string, so a video listed twice yields one entry.
            videoMap[id] = id
        }

        getViewModel().loadVideos(false)
        AppUtils.logEvent("vp_2_8_video_playlist_addvideos_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.logEvent("vp_2_8_video_playlist_addvideos_close")
    }
}

// The list divider's settings under the names this screen gives them: the drawable, its start
// inset, and whether a divider is also drawn below the last row.
private var DividerDecoration.dividerDrawable: android.graphics.drawable.Drawable?
    get() = drawable
    set(value) {
        // A null value is ignored and the current drawable stays.
        if (value != null) setDrawable(value)
    }
private var DividerDecoration.dividerPadding: Int
    get() = dividerStart
    set(value) {
        dividerStart = value
    }
private var DividerDecoration.dividerSizeAtLayoutBottom: Boolean
    get() = !skipLast
    set(value) {
        skipLast = !value
    }
