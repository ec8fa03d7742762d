/*
 * Shows one settings page at a time in a landscape panel: track settings, equalizer, playback
 * speed ruler, subtitle settings, audio tracks or the current playlist. Each show method inflates
 * its page, adds it through setContentView so it fills this layout, keeps the page's helper in a
 * field and sets the layout VISIBLE. hideSettings is the shared teardown. It detaches LiveData
 * observers and listeners, releases the track panel, logs close events, removes every child, nulls
 * every field and sets the layout GONE. The playlist page registers two observeForever observers
 * on PlaylistManager that only hideSettings removes, so hideSettings has to run before this layout
 * is discarded.
 */
package com.synerix.android.vidma.player.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.player.bridge.MultiTargetAdapter
import app.ui.callback.DispatchCallback
import app.ui.callback.ObserverCallback
import carousel.CarouselScale
import com.synerix.android.media.player.EqualizerData
import com.synerix.android.media.player.misc.ITrackInfo
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.bumptech.glide.AppUtils
import app.ui.binding.AbstractRulerBinding
import app.ui.binding.EqualizerBinding2
import app.ui.binding.RecyclerPanelBinding
import app.dispatch3.MultiTaskRunnable
import app.video.ui.PlayerEventHandler
import app.media.handler.CallHandle
import app.player.callbacks.MultiListener
import app.media3.MediaInfo2
import app.data.MediaSubtitle
import app.player3.PlayerBridge
import app.player.ui2.PlaylistAdapter
import app.player.ui2.PlaylistManager
import app.player.ui2.VideoPlayerActions
import app.ads3.AdTimerState
import app.subtitle.SubtitleViewHandler
import app.player.tracks.EqualizerListener
import tracks.PanelCallback
import app.player.tracks.TrackSettingsView

class SettingLandscapeLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var settingsPanel: TrackSettingsView? = null
    private var speedState: CarouselScale? = null
    private var equalizerBinding: EqualizerBinding2? = null
    var playlistListener: PlaylistAdapter? = null
    var audioTrackView: SubtitleViewHandler? = null
    private var subtitleView: CallHandle? = null

    var playlistHolder: PlaylistPanelHolder? = null

    /**
     * Runs on each change of PlaylistManager.currentItem. A null item, or one missing from the
     * playlist, gives index -1 and skips the row update; a new current item at position 3 rebinds
     * only row 3.
     */
    val primaryListChangeListener = Observer<MediaInfo2?> {
        playlistListener?.also { adapter ->
            val indexOf = if (it == null) -1 else PlaylistManager.getPlaylist().indexOf(it)
            // The adapter highlights the current item as it binds, so that row is bound again.
            if (indexOf >= 0) adapter.notifyItemChanged(indexOf)
        }
        // Without an open playlist page there is no recycler to refresh, so the observer stops
        // here.
        val holder = playlistHolder ?: return@Observer

        (holder.state as RecyclerPanelBinding?)?.recycler?.also { rv ->
            rv.post {
                // Posting defers the full refresh to the recycler's message queue, after the
                // current observer dispatch has finished.
                rv.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A repeat mode change rebinds every row of the playlist adapter, not just the current one.
     */
    val secondaryListChangeListener = Observer<Any?> {
        playlistListener?.notifyDataSetChanged()
    }

    /**
     * Every page goes through here, so each one fills the full height of this layout and, through
     * the constraints below, its full width.
     */
    private fun setContentView(view: View) {
        addView(view, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // 0 is MATCH_CONSTRAINT: the panel spans this layout between its edges.
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 0
            bottomMargin = 0
        })
    }

    /**
     * Works when nothing is shown because every step is null-guarded, so showSettingPanel and
     * showAudioTrackSettings also call it first to clear the previous page.
     */
    fun hideSettings() {
        // Removing the forever observers balances showPlaylist; while they stay registered,
        // PlaylistManager keeps this layout and its adapter reachable.
        PlaylistManager.currentItem.removeObserver(primaryListChangeListener)
        PlaylistManager.repeatMode.removeObserver(secondaryListChangeListener)
        equalizerBinding?.equalizer?.apply { setOnEqualizerChangeListener(null) }
        // The toolkit-close event is logged only when a track settings panel was actually open.
        val settingPanel = settingsPanel
        if (settingPanel != null) {
            settingPanel.release()
            AppUtils.logEvent("vp_2_9_videoplayer_toolkit_close")
        }

        settingsPanel?.apply {
            trackSelector = null
        }

        // Both values start at the initial speed in showSpeedPanel, so the speed-close event is
        // logged only once something has made them differ.
        speedState?.let {
            if (it.scaleY != it.scaleX) {
                AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_speed_close", DispatchCallback(21, it))
            }
        }

        audioTrackView?.onDismissed()

        // Takes the subtitle page's callback off AdTimerState.remainingMillis so the timer value
        // no longer reaches it.
        subtitleView?.let { view ->
            AdTimerState.remainingMillis.removeObserver(view.callback)
        }

        // Clearing the click callbacks drops the adapter's references to the callbacks built on
        // this layout.
        playlistListener?.apply {
            onPlayClick = null
            onRemoveClick = null
        }

        // After this every show method starts from a layout with no children and no stored
        // helpers.
        removeAllViews()
        speedState = null
        visibility = GONE
        equalizerBinding = null
        settingsPanel = null
        playlistListener = null
        playlistHolder = null
        audioTrackView = null
        subtitleView = null
    }

    fun isSettingVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    fun showEqualizer(
        data: EqualizerData,
        isVideoMode: Boolean,
        onEqualizerChangeListener: EqualizerListener
    ) {
        // Inflated with no parent; setContentView supplies the layout params when it adds the
        // root.
        val binding =
            DataBindingUtil.inflate<EqualizerBinding2>(
                LayoutInflater.from(context),
                R.layout.landscape_equalizer_setting,
                null,
                false
            )
        binding.equalizer.setData(data, isVideoMode, true)
        // The listener is cleared again in hideSettings through equalizerBinding, which is why the
        // binding is stored below.
        binding.equalizer.setOnEqualizerChangeListener(onEqualizerChangeListener)
        setContentView(binding.root)
        equalizerBinding = binding
        visibility = View.VISIBLE
    }

    fun showSettingPanel(onSettingChangeListener: PlayerBridge) {
        // Clears whatever page was open, including the playlist observers, before the track panel
        // is built.
        hideSettings()
        val panel = TrackSettingsView().apply {
            onDismiss = { PanelCallback(this@SettingLandscapeLayout, 1)() }
            trackSelector = onSettingChangeListener
        }
        // The panel's view is added before setupOptions runs, and the panel is stored so
        // hideSettings can release it and clear trackSelector.
        setContentView(panel.inflateView(context, true))
        panel.setupOptions()
        this.settingsPanel = panel
        visibility = View.VISIBLE
    }

    fun showSpeedPanel(speedValue: Float, onSpeedChangeListener: VideoPlayerActions) {
        val binding =
            DataBindingUtil.inflate<AbstractRulerBinding>(
                LayoutInflater.from(context),
                R.layout.dialog_video_speed,
                null,
                false
            )
        setContentView(binding.root)
        binding.anchorView.visibility = View.INVISIBLE
        binding.rootLayout.setBackgroundResource(R.drawable.shape_player_panel_semi_bg)

        // The state keeps the speed in both scaleX and scaleY; hideSettings compares the two to
        // decide whether to log the close event.
        val cfg = CarouselScale(1)
        speedState = cfg
        cfg.scaleX = speedValue
        cfg.scaleY = speedValue
        // Shows the float as Kotlin prints it, e.g. 1.5f gives "1.5x" and 1f gives "1.0x".
        binding.unitText.text = "${speedValue}x"

        // Posted on the ruler, so it runs after this method returns and the panel has been added
        // and made visible.
        binding.rulerView.post(
            MultiTaskRunnable(
                binding,
                cfg,
                onSpeedChangeListener,
                null,
                15
            )
        )
        visibility = View.VISIBLE
    }

    fun showSubtitleSettings(context: Context) {
        // The handler is stored before createView, so hideSettings can reach it even when
        // createView returns null.
        val view = CallHandle().also { subtitleView = it }
            .createView(context, true)
        if (view != null) {
            setContentView(view)
        }
        // attach and start run even when no view was added.
        subtitleView?.attach(context, true)
        subtitleView?.start()
        visibility = View.VISIBLE
    }

    fun showAudioTrackSettings(
        context: Context,
        audios: Array<ITrackInfo>,
        currentPlayingAudioIndex: Int,
        initSubtitle: MediaSubtitle?,
        container: VidmaVideoActivity,
        callback: MultiTargetAdapter
    ) {
        hideSettings()
        // A new handler replaces the one hideSettings just cleared; the !! on the next line reads
        // the value assigned here.
        audioTrackView = SubtitleViewHandler()
        val view = audioTrackView!!.createView(context, true)
        if (view != null) {
            setContentView(view)
        }
        // Tracks, the starting index and the initial subtitle are set before bindViews, and
        // subtitle observation is tied to the activity last.
        audioTrackView?.setTracks(context, audios, currentPlayingAudioIndex, initSubtitle, callback)
        audioTrackView?.bindViews()
        audioTrackView?.observeSubtitles(container)
        visibility = View.VISIBLE
    }

    //<editor-fold desc="play list">
    fun showPlaylist(container: VidmaVideoActivity) {
        AppUtils.logEvent("vp_2_6_video_current_playlist_show")

        // A new holder is created on every call; the binding is stored in its state and read back
        // below with casts to RecyclerPanelBinding.
        playlistHolder = PlaylistPanelHolder()

        val binding =
            DataBindingUtil.inflate<RecyclerPanelBinding>(
                /* inflater = */
                LayoutInflater.from(context),
                /* layoutId = */
                R.layout.dialog_play_list,
                /* parent = */
                null,
                /* attachToParent = */
                false
            )
        playlistHolder?.state = binding

        binding?.root?.let { setContentView(it) }

        val listener = PlaylistAdapter().apply {
            onPlayClick = PanelCallback(this@SettingLandscapeLayout, 2)
            onRemoveClick = PanelCallback(this@SettingLandscapeLayout, 3)
        }

        // PlaylistManager's list, the adapter and a MultiListener built on this layout and the
        // activity go to the holder, which sets up the recycler.
        playlistHolder?.setupRecyclerView(
            /* items = */
            PlaylistManager.getPlaylist(),
            /* adapter = */
            listener,
            /* dataChangeListeners = */
            MultiListener(this, 12, container)
        )

        playlistListener = listener
        // observeForever ignores lifecycle, so these stay registered until hideSettings removes
        // them. LiveData also delivers an existing value at once, so primaryListChangeListener can
        // run immediately.
        PlaylistManager.currentItem.observeForever(primaryListChangeListener)
        PlaylistManager.repeatMode.observeForever(secondaryListChangeListener)

        (playlistHolder?.state as RecyclerPanelBinding?)?.clearAll?.setImageResource(R.drawable.ic_back_playlist_hide)
        (playlistHolder?.state as RecyclerPanelBinding?)?.dividerView?.visibility = View.INVISIBLE
        (playlistHolder?.state as RecyclerPanelBinding?)?.panel?.setBackgroundResource(R.drawable.shape_player_panel_semi_bg)

        // Any exception from the lookup, the item replacement or the scroll is swallowed, and the
        // page is still shown. A current item at index 5 scrolls to row 5; no current item, or one
        // not in the list, scrolls to row 0.
        runCatching {
            val currentIndex =
                PlaylistManager.currentItem.value?.let { PlaylistManager.getPlaylist().indexOf(it) }
                    ?: -1
            val adjustedIndex = if (currentIndex != -1) {
                currentIndex
            } else {
                0
            }
            playlistListener?.replaceItems(PlaylistManager.getPlaylist())
            (playlistHolder?.state as RecyclerPanelBinding?)?.recycler?.scrollToPosition(adjustedIndex)
        }

        visibility = View.VISIBLE
    }
    //</editor-fold>

    // The static forms the decompiled callers use (posted runnables and delayed actions).
    companion object {
        @JvmStatic
        fun showPlaylist(layout: SettingLandscapeLayout, container: VidmaVideoActivity) = layout.showPlaylist(container)

        /**
         * A null layout or context makes this a no-op.
         */
        @JvmStatic
        fun showSubtitleSettings(layout: SettingLandscapeLayout?, context: Context?) {
            if (layout != null && context != null) layout.showSubtitleSettings(context)
        }

        @JvmStatic
        fun showSpeedPanel(layout: SettingLandscapeLayout, speedValue: Float, listener: VideoPlayerActions) =
            layout.showSpeedPanel(speedValue, listener)
    }
}
