/*
 * Shows a searchable list of audio for adding songs to the playlist, and logs show, search and
 * close events. onCreate fills songIdMap with the ids of songs already in the AudioPlayerManager
 * playlist and asks the view model to load audios. setupListeners builds the list with a divider
 * and an AudioListAdapter that is handed that map. Search terms run RefreshAfterDeleteCoroutine on
 * the view model's scope on the IO dispatcher.
 */
package com.synerix.android.vidma.player.preview.audio

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ui.AudioListAdapter
import app.audio.ui.AudioPlayerManager
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils
import app.ads3.SearchFragment
import app.decoration.DividerDecoration
import app.home.ui.MediaListViewModel
import home.RefreshAfterDeleteCoroutine
import units.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSongActivity : SearchFragment() {

    /**
     * Keyed by the song id as a string, with the same string as the value, so only the key
     * matters.
     */
    val songIdMap = HashMap<String, Any>()
    var adapter: AudioListAdapter? = null

    override fun onSearchTermsReady(terms: ArrayList<String>) {
        AppUtils.logEvent("vp_5_7_music_playlist_addsongs_search")
        val model = viewModel
        model.viewModelScope.launch(Dispatchers.IO) { RefreshAfterDeleteCoroutine(model, terms).run() }
    }

    override fun setupListeners() {
        super.setupListeners()
        val listView = binding.listView
        listView.layoutManager = LinearLayoutManager(this)
        val drawable = listView.resources.getDrawable(R.drawable.shape_playlist_divider, null)
        // The divider is added only when the drawable resolves. It starts 12 dp in from the edge
        // and is skipped after the last row.
        if (drawable != null) {
            val context = listView.context
            listView.addItemDecoration(DividerDecoration(context).apply {
                dividerStart = DensityUtils.dpToPx(12f)
                setDrawable(drawable)
                skipLast = true
            })
        }
        adapter = AudioListAdapter(songIdMap)
        listView.adapter = adapter
    }

    override fun showSearchHistory(history: ArrayList<String>) {
        // Until setupListeners has created the adapter, adapter is null and the history is
        // dropped.
        adapter?.submitList(history)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remember which songs are already in the playlist
        AudioPlayerManager.getPlaylist().forEach {
            val id = it.id.toString()
            songIdMap[id] = id
        }
        viewModel.loadAudios()
        AppUtils.logEvent("vp_5_7_music_playlist_addsongs_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.logEvent("vp_5_7_music_playlist_addsongs_close")
    }
}
