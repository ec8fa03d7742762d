/*
 * Runs the full-screen video player screen. It binds the control views to the video view, and
 * drives play, pause, seek, playlist steps and the settings dialogs or in-layout panels. It also
 * handles the screen's lifecycle: picture-in-picture, the background-play service and saving watch
 * position. State is shared through flags such as released, stopped, pausedByUser, screenLocked
 * and the dialog fields, and through uiHandler messages on the main looper. Message 1001 is queued
 * 200 ms after each progress update and removed on pause. Message 1002 is the auto-hide, restarted
 * for 3 s by scheduleHideControls. Message 1003 is queued 1.5 s after an overlay. onCreate must
 * run first, because almost every method reads the lateinit binding it assigns.
 */
package com.synerix.android.vidma.player.preview.video

import android.content.Context
import app.media.handler.MessageHandler
import app.media3.MediaInfo2 as VideoItem
import base.edgetoedge.EdgeToEdgeConfig
import app.ui.binding.PlayerControlBinding
import app.ui.binding.RatingAnimationBinding
import app.data.SubtitleBean as SubtitleInfo
import app.data.MediaSubtitle as SubtitleSource
import app.player.listener.EqualizerConsentCallbacks
import app.player.listener.PlayerCallbackHub
import app.ads3.AdTimerState
import app.ads3.ViewMarginHelper
import androidx.fragment.app.DialogFragment
import app.prefs.PreferenceKeys
import app.prefs.PrefsKt
import app.player3.AudioFocusHelper
import app.player3.PlayerBridge
import app.video.ui.PlayerEventHandler
import app.player.ui2.AudioFocusListener
import app.player.ui2.ControlClickListener
import app.player.ui2.EventBundleBuilder
import app.player.ui2.HandleIntentTask
import app.player.ui2.loadPlayerSettings
import player.LoadSubtitleTask
import app.player.ui2.MediaInfoCache
import app.player.ui2.OrientationChangeTask
import app.player.ui2.PipActivityBase
import app.player.ui2.PlayerEventListener
import app.player.ui2.PlaylistManager
import app.player.ui2.PlaylistSheet
import app.player.ui2.PreviewPlayerViewModel
import app.player.ui2.ProbeFormatLauncher
import app.player.ui2.ProcessIntentTask
import player.ReleaseSubtitleTask
import player.SaveProgressTask
import app.player.ui2.SubtitleSearchDialog
import app.player.ui2.SystemUiVisibilityListener
import app.player.ui2.VidmaActivityAction
import app.player.ui2.VideoActivityInitCoroutine
import app.player.ui2.VideoObserver
import app.player.ui2.VideoPlayerActions
import app.player.ui2.VideoPlayerTasks
import app.subtitle.ActivityResultDialog
import app.subtitle.EqualizerDialogFragment
import app.subtitle.PlaybackSpeedDialog
import app.subtitle.ToolkitDialogFragment
import app.dialog.PipAutoPopupDialog
import app.dialog.PipPermitDialogFragment
import app.settings.EntranceBundleWriter
import app.settings.SettingEventLogger
import panel.SubtitlePanelTask
import panel.SubtitleResultCallback
import app.player.bridge.MultiTargetAdapter as SubtitleSelectCallback
import app.player.tracks.DelayedAction
import ui.DialogUtils
import ext.initControls
import app.util3.AppHelpers
import app.zenlarel.IntentParcelHelper
import app.audio.ui.AudioPlayerManager
import app.audio.ui.MultiSeekBarListener
import app.dispatch6.CallbackHub as AuthenticationCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.list.MultiAction
import events.PreparedHandler
import app.theme.ThemeHelper
import app.ads2.AppLifecycleTracker
import config.AppState
import androidx.databinding.DataBindingUtil
import androidx.activity.OnBackPressedCallback
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout
import com.bumptech.glide.AppUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.y_2
import android.app.AppOpsManager
import android.content.Intent
import com.synerix.android.vidma.player.preview.BackgroundPlayService
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Every open dialog is kept in a field so that hasOpenDialog and dismissDialogs can find it. For
 * that reason, each show method calls dismissDialogs before creating its own dialog.
 */
class VidmaVideoActivity : PipActivityBase() {

    companion object {
        /**
         * The key_orientation value that leaves orientation alone. In onCreate, 1 asks for
         * landscape and any other non-zero value asks for portrait.
         */
        const val DEFAULT_ORIENTATION = 0

        @JvmStatic
        fun showOverlayText(activity: VidmaVideoActivity, text: String, subText: String) {
            // The overlay text is drawn by the video view, and a delayed 1003 message follows it.
            activity.binding.videoView.showOverlay(text, subText)
            val handler = activity.uiHandler
            // Removing first restarts the 1.5 s timer rather than stacking messages. For example,
            // with overlays at t=0 and t=1000 ms, a single 1003 fires at t=2500 ms.
            handler.removeMessages(1003)
            handler.sendEmptyMessageDelayed(1003, 1500L)
        }

        /** Shows the seek hint ("-10s", "+10s") over the video, as showOverlayText does. */
        @JvmStatic
        fun showSeekHint(activity: VidmaVideoActivity, text: String, subText: String) =
            showOverlayText(activity, text, subText)

        @JvmStatic
        fun updateGuideVisibility(activity: VidmaVideoActivity, guideStub: ViewStub, dismissed: Boolean) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the stub shows while the guide is not
            // dismissed.
            guideStub.visibility = if (!dismissed) 0 else 8
            activity.guideVisible = !dismissed
            // Dismissing the guide starts playback. It then calls setControlsVisible(false), which
            // shows the controls and schedules their auto-hide.
            if (dismissed) {
                activity.startPlayback("hideGuide")
                activity.setControlsVisible(false)
            }
        }

        // Shows the guide image for the given step; returns false once the guide is finished.
        @JvmStatic
        fun showGestureGuide(activity: VidmaVideoActivity, guideView: RatingAnimationBinding, step: Int): Boolean {
            // Traced: step 0 shows the left and right hints, step 1 the centre hint, and step 2
            // the speed hint plus new text. Any call at step 3 or later, or while the speed hint
            // is already visible, starts playback and returns false.
            val speedGuide = guideView.ivSpeed
            if (speedGuide.getVisibility() == 0 || step >= 3) {
                activity.startPlayback("nextGuide")
                return false
            }
            val isFirstStep = step == 0
            guideView.ivLeft.setVisibility(if (isFirstStep) 0 else 8)
            guideView.ivRight.setVisibility(if (isFirstStep) 0 else 8)
            guideView.ivCenter.setVisibility(if (step == 1) 0 else 8)
            speedGuide.setVisibility(if (step == 2) 0 else 8)
            if (step == 2) {
                // Only step 2 replaces the guide text, using a string resource.
                val guideText = activity.getString(2132017992)
                guideView.tvGuide.setText(guideText)
            }
            return true
        }

        @JvmStatic
        fun stopSubtitleTrack(activity: VidmaVideoActivity) {
            // Releasing runs on PrefsKt.appScope, not on the activity's lifecycleScope.
            // selectedTrack is cleared either way, so a null track only resets the field.
            val selectedTrack = activity.selectedTrack
            if (selectedTrack != null) {
                activity.viewModel
                PrefsKt.appScope.launch(block = ReleaseSubtitleTask(selectedTrack))
            }
            activity.selectedTrack = null
        }

        @JvmStatic
        fun postProgress(activity: VidmaVideoActivity, position: Int) {
            // Posting queues the DelayedAction on the video view's UI-thread queue, so it runs
            // after the current message and not inside this call.
            val delayedCallback = DelayedAction(position, 7, activity)
            activity.binding.videoView.post(delayedCallback)
        }

        @JvmStatic
        fun showSearchSubtitleDialog(activity: VidmaVideoActivity) {
            // Closes any other dialog or panel first, so this one becomes the only tracked dialog.
            activity.dismissDialogs()
            val searchSubtitleDialog = SubtitleSearchDialog()
            searchSubtitleDialog.onSearch = VideoPlayerActions(activity, 17)
            searchSubtitleDialog.onDismiss = VidmaActivityAction(activity, 8)
            val builder = Bundle()
            // The current title text seeds the search field. A null title gives an empty query.
            val query = activity.binding.tvTitle.getText()?.toString() ?: ""
            builder.putString("key_content", query)
            searchSubtitleDialog.setArguments(builder)
            val fragmentManager = activity.supportFragmentManager
            // The dialog is kept in a field so that dismissDialogs and hasOpenDialog can reach it
            // later.
            DialogUtils.showSafely(searchSubtitleDialog, fragmentManager, "SearchSubtitleDialog")
            activity.searchSubtitleDialog = searchSubtitleDialog
        }

        @JvmStatic
        fun updateSubtitleVisibility(activity: VidmaVideoActivity, show: Boolean) {
            // subtitleOff is the inverse of show. When it is true, showAudioSettings and
            // showSubtitleDialog pass -100 instead of the type-3 track index.
            activity.subtitleOff = !show
            val view = activity.binding.videoView
            view.selectedTrack = show
            val subtitleTrackView = view.positionYRatios
            // positionYRatios may be null, in which case only the flags change.
            subtitleTrackView?.setVisibility(if (show) 0 else 8)
        }
    }

    /**
     * The last played item.
     */
    var lastVideo: VideoItem? = null
    /**
     * Read by shouldEnterPipOnLeave and onPause. While true, onPause always pauses and no new PiP
     * entry is requested on leave.
     */
    var inPip: Boolean = false
    /**
     * Snapshot taken in onPause before any pausing. onResume restarts playback when it is true.
     */
    var wasPlayingOnPause: Boolean = false
    /**
     * Assigned in onCreate through DataBindingUtil. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerControlBinding
    /**
     * Flipped by toggleScreenLock. While true, setControlsVisible shows only the lock icon and the
     * compact control row.
     */
    var screenLocked: Boolean = false
    /**
     * Holds the last argument given to setControlsVisible; true means the title and control
     * container were hidden.
     */
    var controlsShown: Boolean = false
    var onPauseCalled: Boolean = false
    var stateRestored: Boolean = false
    /**
     * Set by updateGuideVisibility. While true, onPause does not count a pause as PiP-driven, and
     * onResume does not auto-start playback.
     */
    var guideVisible: Boolean = false
    /**
     * Cleared by startPlayback. Together with stopped it makes up isInBackground.
     */
    var pausedByUser: Boolean = false
    /**
     * Set in onPause to (stopped or pausedByUser) and no guide showing. onResume treats it like
     * wasPlayingOnPause and restarts playback.
     */
    var pausedByPip: Boolean = false
    /**
     * Mirrors the fromResume argument of the last pausePlayer call. startPlayback resets it to
     * false.
     */
    var pausedFromResume: Boolean = false
    /**
     * While true, updateWatchHistory skips saving the position and takes its record branch
     * instead.
     */
    var hasCc: Boolean = false
    var mediaPlayer: IMediaPlayer? = null
    var currentVideo: VideoItem? = null
    /**
     * The external subtitle source in use. It is handed to the subtitle dialogs and panels, and
     * freed by stopSubtitleTrack.
     */
    var selectedTrack: SubtitleSource? = null
    var subtitleOff: Boolean = false
    /**
     * Limits the auto-PiP prompt to once per activity instance. onResume also writes the flag to
     * preferences under autoPipPromptedKey.
     */
    var autoPipPrompted: Boolean = false
    /**
     * Set in onPause to !isInBackground(), meaning the screen was left while neither stopped nor
     * user-paused. onResume uses it to decide whether to offer the auto-PiP prompt.
     */
    var positionCorrectionInFlight: Boolean = false
    @Volatile
    var pendingSeek: Int = 0
    @Volatile
    var destroyed: Boolean = false
    @Volatile
    var released: Boolean = false
    @Volatile
    var lastSeekTime: Long = 0
    var autoRotate: Boolean = false
    /**
     * The dialog fields below are set when their dialog is shown and nulled by dismissDialogs.
     */
    var speedDialog: PlaybackSpeedDialog? = null
    var playlistDialog: PlaylistSheet? = null
    var equalizerDialog: EqualizerDialogFragment? = null
    var shotDialog: DialogFragment? = null
    var subtitleDialog: ActivityResultDialog? = null
    var searchSubtitleDialog: SubtitleSearchDialog? = null
    var settingsDialog: ToolkitDialogFragment? = null
    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so it outlives configuration changes.
     */
    val viewModel: PreviewPlayerViewModel by viewModels()
    /**
     * Cleared by setOrientation whenever an explicit orientation is requested.
     */
    var orientationForced: Boolean = true
    /**
     * Read from the key_resume_at_breakpoint extra in onCreate; defaults to true.
     */
    var resumeAtBreakpoint: Boolean = true
    /**
     * Only the first equalizer opening, as dialog or panel, receives true. Both show methods clear
     * it afterwards.
     */
    var firstEqualizerOpen: Boolean = true
    @Volatile
    var seekFromUser: Boolean = true
    var playbackSpeed: Float = 1.0f
    /**
     * Random id in 0..999999 used to tag the screenshot ImageView in rootLayout, so
     * removeScreenshotView can find it. For example, Math.random() = 0.4321 gives 432100.
     */
    val screenshotViewId: Int = (Math.random() * 1000000).toInt()
    var startTimeMillis: Long = System.currentTimeMillis()
    /**
     * Bound to the main looper, so the 1001, 1002 and 1003 messages are handled on the UI thread.
     */
    val uiHandler: MessageHandler = MessageHandler(this, Looper.getMainLooper(), 10)
    /**
     * The listener and observer fields keep single instances, so onDestroy can remove exactly the
     * objects that onCreate registered.
     */
    val completionListener: PlayerEventListener = PlayerEventListener(this)
    val focusListener: AudioFocusListener = AudioFocusListener(this, 1)
    val playlistObserver: VideoObserver = VideoObserver(this, 0)
    val uiVisibilityObserver: VideoObserver = VideoObserver(this, 1)
    val statusCallback: PlayerBridge = PlayerBridge(6, this)
    val equalizerListener: EqualizerConsentCallbacks = EqualizerConsentCallbacks(this)

    fun createPlayerTheme(): EdgeToEdgeConfig {
        return EdgeToEdgeConfig()
    }

    /**
     * The from tag is only logged. Every call clears the pause flags and stopped, and restarts the
     * 200 ms progress refresh through updateProgressUi.
     */
    fun startPlayback(from: String) {
        pausedFromResume = false
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("VidmaVideoActivity", "play from:$from")
        }
        stopped = false
        pausedByUser = false
        // bind() is the video view call that starts playback here. togglePlayPauseIcon then
        // switches the icon and reports playback state 3.
        binding.videoView.bind()
        togglePlayPauseIcon(true)
        updateProgressUi(atEnd = false)
        // Set true while playing. pausePlayer and onDestroy set it false, and onPause sets it to
        // the real playing state.
        AppState.isDevFlagB = true
    }

    fun togglePlayPause(fromTap: Boolean) {
        // availableTitlePositionYRatio() serves as the is-playing query here, as in isPlayingState
        // and onPause.
        val isPlaying = binding.videoView.availableTitlePositionYRatio()
        val action = if (isPlaying) {
            pausePlayer(fromResume = false)
            "pause"
        } else {
            startPlayback("playBtnClick")
            "play"
        }
        // A tap on the video and the play button log different event names. Both record "play" or
        // "pause" through the builder.
        val eventName = if (fromTap) {
            "vp_2_3_videoplayer_ges_play"
        } else {
            "vp_2_2_videoplayer_func_play"
        }
        AppUtils.logEventWithBuilder(eventName, EntranceBundleWriter(action, 19))
    }

    fun playNext() {
        AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_next", EventBundleBuilder(17))
        // Saving runs before the playlist moves, so it stores the position of the item being left.
        updateWatchHistory()
        // With fewer than two items the call only logs and saves history.
        if (PlaylistManager.playlist.size >= 2) {
            PlaylistManager.playNext(true)
        }
    }

    fun playPrevious() {
        AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_next", EventBundleBuilder(20))
        updateWatchHistory()
        if (PlaylistManager.playlist.size >= 2) {
            // Index choice by repeat mode: 0 and 2 step back one place, and 1 picks a random
            // index. Any other mode, or mode 0 with no current item, keeps index 0.
            val mode = PlaylistManager.repeatMode.value
            val currentItem = PlaylistManager.currentItem.value
            var index = 0
            when {
                mode == 0 -> {
                    if (currentItem != null) {
                        index = PlaylistManager.playlist.indexOf(currentItem) - 1
                    }
                }
                mode == 1 -> {
                    index = (Math.random() * PlaylistManager.playlist.size).toInt()
                }
                mode == 2 && currentItem != null -> {
                    index = PlaylistManager.playlist.indexOf(currentItem) - 1
                }
            }
            // Out-of-range indexes wrap to the last item. For example, with 5 items and the
            // current one at index 0, mode 0 gives -1, which becomes 4. A current item missing
            // from the list gives -2, which also becomes 4.
            if (index < 0 || index >= PlaylistManager.playlist.size) {
                index = PlaylistManager.playlist.size - 1
            }
            PlaylistManager.playAt(index)
        }
    }

    fun removeScreenshotView() {
        val existingView = binding.rootLayout.findViewById<View>(screenshotViewId)
        // Only an ImageView carrying screenshotViewId is removed. When there is none, nothing
        // happens.
        if (existingView is ImageView) {
            binding.rootLayout.removeView(existingView)
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("VidmaVideoActivity", "removeScreenshotView")
            }
        }
    }

    /**
     * Refreshes the track lists in the settings dialog and the in-layout settings panel. This
     * happens only when forced or when one of them is showing.
     */
    fun refreshSettings(force: Boolean) {
        val dialog = settingsDialog
        // && binds tighter than ||, so the condition reads: force, or (dialog exists and is
        // showing), or the panel container is up.
        if (force || dialog != null && dialog.isDialogShowing() || binding.settingLayout.containerView()) {
            val cuePolygon = binding.videoView.getType(2)
            val file = binding.videoView.trackInfo
            val model = viewModel
            // The current orientation mode is looked up by the view model's index and passed to
            // both views.
            val currentOrientation = model.orientationModes[model.orientationIndex]
            if (dialog != null && (dialog.isDialogShowing() || force)) {
                val wasDialogVisible = dialog.isAdded && dialog.isDialogShowing()
                // The dialog is told whether it is both added and showing, so a forced refresh of
                // a hidden dialog can be told apart.
                dialog.viewController.updateTracks(this, currentOrientation, file, cuePolygon, wasDialogVisible)
            }
            if (binding.settingLayout.containerView() || force) {
                val layout = binding.settingLayout
                // Even with force, the inline panel is refreshed only when its container is up.
                // runCatching swallows any exception from that update.
                if (layout.containerView()) {
                    runCatching {
                        layout.settingsPanel?.updateTracks(layout.context, currentOrientation, file, cuePolygon, true)
                    }
                }
            }
        }
    }

    fun scheduleHideControls() {
        // Removing first makes the 3 s count start from this call. An older pending 1002 would
        // otherwise hide the controls early.
        uiHandler.removeMessages(1002)
        uiHandler.sendEmptyMessageDelayed(1002, 3000L)
    }

    fun takeScreenshot(fromToolkit: Boolean) {
        // A toolkit quickbar tap also logs the plain shot-tap event. Both paths then log with
        // builder 7.
        val eventName = if (fromToolkit) {
            AppUtils.logEvent("vp_2_2_videoplayer_func_shot_tap")
            "vp_2_9_videoplayer_toolkit_quickbar"
        } else {
            "vp_2_9_videoplayer_toolkit_tap"
        }
        AppUtils.logEventWithBuilder(eventName, EventBundleBuilder(7))
        // setControlsVisible(true) hides the title and control container before the capture task
        // is queued. The task is posted, so it runs after this call returns.
        setControlsVisible(true)
        dismissDialogs()
        binding.videoView.post(VideoPlayerTasks(this, 0))
    }

    fun seekTo(position: Int, fromUser: Boolean) {
        val timeSinceLastSeek = System.currentTimeMillis() - lastSeekTime
        // The time labels and seek bar move at once, even when the actual seek is skipped.
        seekFromUser = fromUser
        updateTimeLabels(position, atEnd = false)
        // User seeks always go through. Other seeks go through only if more than 100 ms have
        // passed since the last one. For example, calls at 0, 60 and 130 ms send the first and
        // third. Each sent seek pauses the player first.
        if (fromUser || timeSinceLastSeek > 100L) {
            pausePlayer(fromResume = false)
            lastSeekTime = System.currentTimeMillis()
            binding.videoView.alertPlayError(position)
        }
    }

    fun showMessage(message: String) {
        binding.videoView.post(y_2(this, 22, message))
    }

    fun showEqualizer(fromToolkit: Boolean) {
        val eventName = if (fromToolkit) {
            "vp_2_9_videoplayer_toolkit_quickbar"
        } else {
            "vp_2_9_videoplayer_toolkit_tap"
        }
        AppUtils.logEventWithBuilder(eventName, EventBundleBuilder(16))
        dismissDialogs()
        // With no presets, only the earlier logging and dialog dismissal take effect.
        val presets = binding.videoView.getEqualizerPresets()
        if (presets != null) {
            val dialog = EqualizerDialogFragment()
            dialog.onDismiss = VidmaActivityAction(this, 5)
            // The third argument is always true in this call.
            dialog.equalizerPresets(presets, firstEqualizerOpen, true)
            firstEqualizerOpen = false
            dialog.toneVariationsDelegate = equalizerListener
            val fragmentManager = supportFragmentManager
            DialogUtils.showSafely(dialog, fragmentManager, "EqualizerSettingDialog")
            equalizerDialog = dialog
        }
    }

    fun showEqualizerInSettings(fromToolkit: Boolean) {
        val eventName = if (fromToolkit) {
            "vp_2_9_videoplayer_toolkit_quickbar"
        } else {
            "vp_2_9_videoplayer_toolkit_tap"
        }
        AppUtils.logEventWithBuilder(eventName, EventBundleBuilder(18))
        dismissDialogs()
        setControlsVisible(true)
        val presets = binding.videoView.getEqualizerPresets()
        if (presets != null) {
            // Copied before the flag is cleared. The posted lambda runs later, and reading
            // firstEqualizerOpen inside it would already see false.
            val collapsed = firstEqualizerOpen
            val layout = binding.settingLayout
            layout.hidePanels()
            // Panels are hidden first, and the equalizer is posted so it is added in a later
            // UI-thread message.
            layout.post { layout.showEqualizer(presets, collapsed, equalizerListener) }
            firstEqualizerOpen = false
        }
    }

    fun showSubtitleSettings(fromToolkit: Boolean) {
        if (fromToolkit) {
            AppUtils.logEventWithBuilder("vp_2_9_videoplayer_toolkit_quickbar", EventBundleBuilder(12))
        }
        dismissDialogs()
        setControlsVisible(true)
        val layout = binding.settingLayout
        layout.hidePanels()
        // The subtitle panel is built by a posted task after hidePanels, like the other inline
        // panels.
        layout.post(SubtitlePanelTask(layout, 0, this))
    }

    fun showSpeedSettings(fromToolkit: Boolean) {
        setControlsVisible(true)
        if (fromToolkit) {
            AppUtils.logEvent("vp_2_2_videoplayer_func_speed_tap")
            AppUtils.logEventWithBuilder("vp_2_9_videoplayer_toolkit_quickbar", EventBundleBuilder(11))
        }
        dismissDialogs()
        // The speed is read when the call runs and handed to the speed panel with
        // VideoPlayerActions(this, 15) as its listener.
        val currentSpeed = binding.videoView.getSpeed()
        val volumeListener = VideoPlayerActions(this, 15)
        val layout = binding.settingLayout
        layout.hidePanels()
        layout.post { layout.showSpeedPanel(currentSpeed, volumeListener) }
    }

    fun showAudioSettings(fromToolkit: Boolean) {
        AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_cc_show", SettingEventLogger(fromToolkit, 13))
        dismissDialogs()
        // Playback pauses while the track picker is open.
        pausePlayer(fromResume = false)
        setControlsVisible(true)
        // -100 is what the picker receives when subtitles are off. Otherwise it gets the video
        // view's type-3 track index.
        val trackIndex = if (subtitleOff) {
            -100
        } else {
            binding.videoView.getType(3)
        }
        val file = binding.videoView.trackInfo
        val app = binding.videoView.context
        binding.settingLayout.shouldRecompose(app, file, trackIndex, selectedTrack, this, SubtitleSelectCallback(this))
    }

    // With atEnd the labels and seek bar jump to the full duration and no further refresh is scheduled.
    fun updateProgressUi(atEnd: Boolean) {
        // For example, with atEnd and a 60000 ms video, both the label and the seek bar show 60000
        // whatever the current position.
        val position = if (atEnd) {
            binding.videoView.duration
        } else {
            binding.videoView.currentPosition
        }
        updateTimeLabels(position, atEnd)
        if (atEnd) {
            return
        }
        // No removeMessages precedes this send, so each non-end call queues one more 1001.
        uiHandler.sendEmptyMessageDelayed(1001, 200L)
    }

    fun showPlaylist(fromToolkit: Boolean) {
        if (fromToolkit) {
            AppUtils.logEventWithBuilder("vp_2_9_videoplayer_toolkit_quickbar", EventBundleBuilder(19))
        }
        dismissDialogs()
        // Unlike the other dialogs, the playlist sheet takes no arguments. It gets a title key and
        // a dismiss action.
        val dialog = PlaylistSheet()
        dialog.title = "videoplayer_playlist"
        dialog.onDismiss = VidmaActivityAction(this, 6)
        val fragmentManager = supportFragmentManager
        DialogUtils.showSafely(dialog, fragmentManager, "VideoPlaylistDialog")
        playlistDialog = dialog
    }

    fun setControlsVisibility(show: Boolean) {
        // Read before any change. The bottom margin is reset to 0 only when the container was not
        // visible.
        val wasVisible = binding.videoControlContainer.getVisibility() == 0
        // With show true: the container and portrait time labels appear, while the landscape
        // labels, scale, orientation, seek and play buttons go. With show false: the landscape
        // labels and those buttons appear, while the container and portrait labels go.
        binding.videoControlContainer.setVisibility(if (show) 0 else 8)
        binding.leftTime.setVisibility(if (show) 0 else 8)
        binding.rightTime.setVisibility(if (show) 0 else 8)
        binding.rightTimeLandscape.setVisibility(if (show) 8 else 0)
        binding.leftTimeLandscape.setVisibility(if (show) 8 else 0)
        binding.ivScale.setVisibility(if (show) 8 else 0)
        binding.ivOrientation.setVisibility(if (show) 8 else 0)
        binding.ivSeekForward.setVisibility(if (show) 8 else 0)
        binding.ivSeekBackward.setVisibility(if (show) 8 else 0)
        binding.ivPlayBtn.setVisibility(if (show) 8 else 0)
        if (!wasVisible) {
            ViewMarginHelper.updateMargins(binding.videoControlContainer, bottom = 0)
        }
        if (!show) {
            // Insets are reapplied only after switching to the hidden-container layout.
            viewModel.applyInsetsToLayout(this, binding)
        }
    }

    fun showSpeedDialog(fromToolkit: Boolean) {
        if (fromToolkit) {
            AppUtils.logEvent("vp_2_2_videoplayer_func_speed_tap")
            AppUtils.logEventWithBuilder("vp_2_9_videoplayer_toolkit_quickbar", EventBundleBuilder(13))
        }
        dismissDialogs()
        val dialog = PlaybackSpeedDialog()
        val args = Bundle()
        // The dialog starts from the player's current speed, passed as the current_speed argument.
        args.putFloat("current_speed", binding.videoView.getSpeed())
        dialog.setArguments(args)
        dialog.onSpeedChanged = VideoPlayerActions(this, 16)
        dialog.onDismiss = VidmaActivityAction(this, 4)
        val fragmentManager = supportFragmentManager
        DialogUtils.showSafely(dialog, fragmentManager, "VideoSpeedDialog")
        speedDialog = dialog
    }

    fun showSubtitleDialog(fromToolkit: Boolean) {
        AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_cc_show", SettingEventLogger(fromToolkit, 12))
        dismissDialogs()
        // Playback pauses while the dialog is open, and the subtitle-off sentinel -100 is used as
        // in showAudioSettings.
        pausePlayer(fromResume = false)
        val trackIndex = if (subtitleOff) {
            -100
        } else {
            binding.videoView.getType(3)
        }
        val file = binding.videoView.trackInfo
        val dialog = ActivityResultDialog()
        dialog.onDismiss = VidmaActivityAction(this, 2)
        // PlayerCallbackHub(8, this) receives a confirmed subtitle choice. A second hub, built
        // around the dialog, is handed to its track controller.
        dialog.loadConfirmedSubtitle = PlayerCallbackHub(8, this)
        val app = binding.videoView.context
        val handler = PlayerCallbackHub(9, dialog)
        dialog.trackController.setTracks(app, file, trackIndex, selectedTrack, handler)
        val fragmentManager = supportFragmentManager
        DialogUtils.showSafely(dialog, fragmentManager, "VideoSubtitleDialog")
        subtitleDialog = dialog
    }

    fun loadSubtitle(track: SubtitleInfo?) {
        // Launched on PrefsKt.appScope rather than lifecycleScope. A null track is passed through
        // unchanged.
        PrefsKt.appScope.launch(block = LoadSubtitleTask(this, track))
    }

    fun updateTimeLabels(position: Int, atEnd: Boolean) {
        val duration = binding.videoView.duration
        // With atEnd the labels show the duration, e.g. 60000 ms, on both sides.
        val currentPosition = if (atEnd) duration else position
        val currentTimeText = viewModel.formatTime(currentPosition)
        val durationText = viewModel.formatTime(duration)
        binding.leftTime.setText(currentTimeText)
        binding.rightTime.setText(durationText)
        binding.leftTimeLandscape.setText(currentTimeText)
        binding.rightTimeLandscape.setText(durationText)
        // Progress is clamped to the duration. A position of 65000 ms against a 60000 ms duration
        // shows 60000.
        val clampedProgress = min(currentPosition, duration)
        binding.videoSeek.setProgress(clampedProgress)
        binding.videoSeek.setMax(duration)
    }

    // Stores the playback position of the current item, or drops its stored record.
    fun updateWatchHistory() {
        val playerView = binding.videoView
        // Position 0 is used when interacted() reports true, otherwise the live position.
        val currentPosition = if (playerView.interacted()) 0 else playerView.currentPosition
        viewModel
        val animationFactor = hasCc
        val duration = playerView.duration
        val currentVideo = PlaylistManager.currentItem.value
        if (currentVideo != null) {
            // The position is saved only when hasCc is false and the item's data flag is false.
            // Otherwise the record keyed by the item's key, if present, goes to activeToMix.
            if (!animationFactor && !currentVideo.data) {
                val removerInfo = currentPosition.toLong()
                val playMillis = duration.toLong()
                // Saving needs duration ≥ position. For example, 30000 of 120000 ms is saved,
                // while 130000 of 120000 ms is not.
                if (playMillis >= removerInfo) {
                    PrefsKt.appScope.launch(block = SaveProgressTask(currentVideo, removerInfo, playMillis))
                }
            } else {
                val infoCache = currentVideo.key
                val recordInfo = MediaInfoCache.records[infoCache]
                if (recordInfo != null) {
                    MediaInfoCache.activeToMix(recordInfo)
                }
            }
        }
    }

    override fun isPlayingState(): Boolean {
        // Answers the base activity with the same is-playing query used elsewhere in this class.
        return binding.videoView.availableTitlePositionYRatio()
    }

    override fun onPipReady() {
        // The base onPipReady hook steps to the previous playlist item.
        playPrevious()
    }

    override fun onPipModeChanged(inPipMode: Boolean) {
        // PiP mode changes are forwarded to setControlsVisible. Entering PiP passes true, which
        // hides the controls, and setControlsVisible ignores false while in PiP.
        setControlsVisible(inPipMode)
    }

    override fun onPlaybackPause() {
        // The base onPlaybackPause hook moves to the next playlist item.
        playNext()
    }

    override fun onPlaybackResume() {
        // The base onPlaybackResume hook pauses the player.
        pausePlayer(false)
    }

    override fun onPlaybackStop() {
        // The base onPlaybackStop hook starts playback, tagged "not set".
        startPlayback("not set")
    }

    override fun shouldEnterPipOnLeave(): Boolean {
        // True only while not stopped or user-paused, not already in PiP, and with
        // AppState.compactLayoutEnabled set.
        return !isInBackground() && !inPip && AppState.compactLayoutEnabled
    }

    fun isInBackground(): Boolean {
        // True when stopped or when the user paused. onPause and onResume use it to tell an active
        // session from an idle one.
        return stopped || pausedByUser
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val layout = binding.settingLayout
        // Results go to the subtitle panel only while the inline settings container is up.
        // Otherwise they are ignored here.
        if (layout.containerView()) {
            layout.subtitlePanel?.onSubtitleFileResult(this, requestCode, resultCode, data, SubtitleResultCallback(layout, 0))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The orientation work runs as a coroutine on lifecycleScope, so it is cancelled if the
        // activity is destroyed. Open dialogs close because the layout changes.
        lifecycleScope.launch { OrientationChangeTask(this@VidmaVideoActivity, newConfig).invokeSuspend() }
        dismissDialogs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("VidmaVideoActivity", "onCreate")
        }
        // The window goes fullscreen before the content view exists. Only viewModel and intent
        // extras are used before binding is set.
        viewModel.setFullscreenUi(getWindow(), true)
        val orientation = getIntent()?.getIntExtra("key_orientation", DEFAULT_ORIENTATION) ?: DEFAULT_ORIENTATION
        // Orientation is forced only for a non-zero key_orientation: 1 asks for landscape, and
        // anything else asks for portrait.
        if (orientation != DEFAULT_ORIENTATION) {
            setOrientation(orientation == 1)
        }
        AudioPlayerManager.reset()
        resumeAtBreakpoint = getIntent()?.getBooleanExtra("key_resume_at_breakpoint", true) ?: true
        getIntent()?.getStringExtra("key_from")?.let { from ->
            viewModel.from = from
        }
        getIntent()?.getStringExtra("key_entrance")?.let { sceneName ->
            viewModel.entrance = sceneName
        }
        AppUtils.logEvent("vp_2_1_videoplayer_enter")
        // binding becomes usable from this call onwards. Everything below it reads binding.
        binding = DataBindingUtil.setContentView(this, 2131624342)
        // Intent handling starts only after binding exists, on PrefsKt.appScope.
        PrefsKt.appScope.launch { HandleIntentTask(this@VidmaVideoActivity).invokeSuspend() }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this, 1))
        binding.ivPlayBtn.setOnClickListener(ControlClickListener(this, 0))
        binding.ivLock.setOnClickListener(ControlClickListener(this, 5))
        binding.ivUnlock.setOnClickListener(ControlClickListener(this, 7))
        binding.ivEqualizer.setOnClickListener(ControlClickListener(this, 8))
        binding.ivHScreenshot.initControls(VideoPlayerActions(this, 10))
        binding.ivVScreenshot.initControls(VideoPlayerActions(this, 11))
        binding.ivSeekBackward.initControls(VideoPlayerActions(this, 12))
        binding.ivSeekForward.initControls(VideoPlayerActions(this, 13))
        binding.ivScale.initControls(VideoPlayerActions(this, 14))
        binding.ivVSpeed.initControls(VideoPlayerActions(this, 18))
        binding.ivHSpeed.initControls(VideoPlayerActions(this, 19))
        binding.ivHSubtitle.initControls(VideoPlayerActions(this, 0))
        binding.ivVSubtitle.initControls(VideoPlayerActions(this, 1))
        binding.ivVMore.initControls(VideoPlayerActions(this, 2))
        binding.ivHMore.initControls(VideoPlayerActions(this, 3))
        binding.ivHPIP.initControls(VideoPlayerActions(this, 4))
        binding.ivVPIP.initControls(VideoPlayerActions(this, 5))
        binding.ivHPlaylist.initControls(VideoPlayerActions(this, 6))
        binding.ivVPlaylist.initControls(VideoPlayerActions(this, 7))
        binding.ivShare.setOnClickListener(ControlClickListener(this, 1))
        binding.ivCast.setOnClickListener(ControlClickListener(this, 2))
        binding.ivOrientation.initControls(VideoPlayerActions(this, 8))
        binding.ivBack.setOnClickListener(ControlClickListener(this, 3))
        binding.videoControlContainer.setOnClickListener(ControlClickListener(this, 4))
        binding.videoSeek.setOnSeekBarChangeListener(MultiSeekBarListener(3, this))
        val videoView = binding.videoView
        videoView.setChannel("preview")
        videoView.setOnAuthenticationListener(AuthenticationCallback(22))
        // Asynchronous media-source setup is enabled only when the remote config flag
        // vp_set_media_source_async2 is true.
        if (FirebaseRemoteConfig.getInstance().getBoolean("vp_set_media_source_async2")) {
            videoView.setAsyncMediaSourceAction(MultiAction(29, videoView))
        }
        // Error, info, seek-complete and size-change events each get a fresh PlayerEventListener.
        // Completion uses the shared completionListener field.
        videoView.setOnErrorListener(PlayerEventListener(this))
        videoView.setOnPreparedListener(PreparedHandler(this, 24, videoView))
        videoView.setOnCompletionListener(completionListener)
        videoView.setOnInfoListener(PlayerEventListener(this))
        videoView.setOnSeekCompleteListener(PlayerEventListener(this))
        videoView.setOnVideoSizeChangedListener(PlayerEventListener(this))
        videoView.setGestureTapController(PlayerEventHandler(false, this, videoView))
        videoView.setOnClickListener(ControlClickListener(this, 6))
        // Both PiP buttons follow AppState.pipEnabled(), and both screenshot buttons start hidden.
        binding.ivVPIP.setVisibility(if (AppState.pipEnabled()) 0 else 8)
        binding.ivHPIP.setVisibility(if (AppState.pipEnabled()) 0 else 8)
        ThemeHelper.applySeekBarTheme(binding.videoSeek, true)
        binding.ivVScreenshot.setVisibility(View.GONE)
        binding.ivHScreenshot.setVisibility(View.GONE)
        getOnBackPressedDispatcher().addCallback(this, PlayerBackCallback(this))
        lifecycleScope.launchWhenCreated { loadPlayerSettings(this@VidmaVideoActivity) }
        val lifecycleCallback = VideoPlayerActions(this, 9)
        // Observer(lifecycleCallback) is registered with this activity as owner, so it stops when
        // the activity is destroyed.
        AppLifecycleTracker.lifecycleObserver.observe(this, Observer(lifecycleCallback))
        // These three registrations have no lifecycle owner. onDestroy removes each one, or the
        // shared objects would keep this activity reachable.
        AudioFocusHelper.focusListeners.value.add(focusListener)
        PlaylistManager.currentItem.observeForever(playlistObserver)
        AdTimerState.state.observeForever(uiVisibilityObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("VidmaVideoActivity", "onDestroy")
        }
        // Marks the activity as destroyed before cleanup, so other threads reading the volatile
        // flag see it.
        destroyed = true
        PlaylistManager.currentItem.removeObserver(playlistObserver)
        AdTimerState.state.removeObserver(uiVisibilityObserver)
        AudioFocusHelper.focusListeners.value.remove(focusListener)
        // The format probe runs on the view model's scope, and only when the view model reports no
        // activeAction.
        if (!viewModel.activeAction) {
            val model = viewModel
            val videoView = binding.videoView
            val duration = videoView.duration
            model.viewModelScope.launch { ProbeFormatLauncher(model, videoView, duration) }
        }
        // History is written before releasePlayer, so position and duration are read from the live
        // player.
        updateWatchHistory()
        releasePlayer()
        // The background-play service is stopped, so its notification does not outlive the player.
        stopService(Intent(this, BackgroundPlayService::class.java))
        viewModel.reportPlayerShown(true)
        // All three handler messages are removed, so none is delivered after destroy.
        uiHandler.removeMessages(1002)
        uiHandler.removeMessages(1001)
        uiHandler.removeMessages(1003)
        AppUtils.logEvent("vp_2_1_videoplayer_close")
        AppState.isDevFlagB = false
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        val loggable = AppHelpers.isAtLeastTwo(2)
        if (loggable) {
            Log.v("VidmaVideoActivity", "onNewIntent")
        }
        val source = newIntent?.getStringExtra("from_channel")
        if (loggable) {
            Log.v("VidmaVideoActivity", "from:$source")
        }
        // A return from the background-play notification changes nothing, and playback carries on.
        if (source == "background_play_service") {
            if (loggable) {
                Log.v("VidmaVideoActivity", "welcome back")
            }
        } else if (newIntent != null) {
            // Any other new intent pauses playback first. A null intent only produces the log
            // lines.
            pausePlayer(fromResume = false)
            viewModel
            val action = newIntent.action
            var uri: Uri? = null
            if (!TextUtils.isEmpty(action)) {
                // A VIEW intent carries the video in its data. A SEND intent carries it in
                // EXTRA_STREAM, read through a helper on API 33 and later.
                uri = if (action == "android.intent.action.VIEW") {
                    newIntent.data
                } else if (action == "android.intent.action.SEND") {
                    if (Build.VERSION.SDK_INT >= 33) {
                        IntentParcelHelper.getStreamUri(newIntent) as Uri?
                    } else {
                        newIntent.getParcelableExtra<Uri>("android.intent.extra.STREAM")
                    }
                } else {
                    null
                }
            }
            // A usable URI is handed to ProcessIntentTask on PrefsKt.appScope.
            if (uri != null) {
                if (loggable) {
                    Log.v("VidmaVideoActivity", "checkIntent:false")
                }
                PrefsKt.appScope.launch { ProcessIntentTask(this@VidmaVideoActivity, newIntent).invokeSuspend() }
            } else {
                if (loggable) {
                    Log.v("VidmaVideoActivity", "checkIntent:false")
                }
                // Without a URI the player closes. HomeActivity is started first unless
                // AppState.consumePreLaunchFlag is set.
                if (!AppState.consumePreLaunchFlag) {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
                finish()
            }
        }
    }

    // Background play (the "background_play" setting, which onPause reads as onPositionChanged):
    // a video still playing when the player leaves the screen goes on under
    // BackgroundPlayService's notification, whose tap brings the player back.
    override fun onStop() {
        super.onStop()
        // All three conditions are needed: the setting is on, the window is not in PiP, and the
        // video is playing. The title is passed as displayName.
        if (viewModel.onPositionChanged && !inPictureInPicture && binding.videoView.availableTitlePositionYRatio()) {
            startService(Intent(this, BackgroundPlayService::class.java).putExtra("displayName", binding.tvTitle.text.toString()))
        }
    }

    override fun onPause() {
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("VidmaVideoActivity", "onPause")
        }
        // The playing state is read before any pause below changes it.
        wasPlayingOnPause = binding.videoView.availableTitlePositionYRatio()
        val shouldPause = isInBackground()
        pausedByPip = shouldPause && !guideVisible
        // Cases: idle (stopped or user-paused) with no guide pauses. Background play off and no
        // auto-PiP pauses. Being in PiP pauses. Otherwise playback continues for background play
        // or PiP.
        if (pausedByPip) {
            pausePlayer(fromResume = false)
        } else if (!viewModel.onPositionChanged && !shouldEnterPipOnLeave()) {
            pausePlayer(fromResume = false)
        } else if (inPip) {
            pausePlayer(fromResume = false)
        }
        super.onPause()
        binding.videoView.keepScreenOn = false
        // True when leaving an active session. onResume reads it to offer the auto-PiP prompt.
        positionCorrectionInFlight = !isInBackground()
        // Reflects whether the player is still playing after the decisions above.
        AppState.isDevFlagB = binding.videoView.availableTitlePositionYRatio()
    }

    override fun onResume() {
        super.onResume()
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("VidmaVideoActivity", "onResume")
        }
        // Back on screen: the background-play notification goes.
        stopService(Intent(this, BackgroundPlayService::class.java))
        // Restarts playback if it was playing at pause or pausedByPip was set. While the guide is
        // showing, only the controls are hidden.
        if (wasPlayingOnPause || pausedByPip) {
            if (guideVisible) {
                setControlsVisible(true)
            } else {
                startPlayback("onResume")
            }
        }
        viewModel.applyInsetsToLayout(this, binding)
        // Without the guide, setControlsVisible(false) shows the controls and starts the 3 s
        // auto-hide.
        if (!guideVisible) {
            setControlsVisible(false)
        }
        // The init coroutine runs only when the activity is not finishing and onPauseCalled is
        // false.
        if (!isFinishing && !onPauseCalled) {
            lifecycleScope.launch(block = VideoActivityInitCoroutine(this))
        }
        binding.videoView.keepScreenOn = true
        // The prompt appears once: after leaving an active session, with compact layout off and
        // PiP enabled. The flag is set and stored before the dialog is shown.
        if (positionCorrectionInFlight && !autoPipPrompted && !AppState.compactLayoutEnabled && AppState.pipEnabled()) {
            autoPipPrompted = true
            PrefsKt.putBoolean(this, PreferenceKeys.autoPipPromptedKey, true)
            val dialog = PipAutoPopupDialog()
            dialog.onPositive = { VidmaActivityAction(this, 0)() }
            dialog.onNegative = { VidmaActivityAction(this, 1)() }
            val fragmentManager = supportFragmentManager
            dialog.showDialog(fragmentManager, "AutoPIPDialog")
        }
    }

    // The base activity receives playback state 3 while playing and 2 while paused.
    fun togglePlayPauseIcon(isPlaying: Boolean) {
        // Drawable resources for the playing and paused icons.
        val iconRes = if (isPlaying) 2131231736 else 2131231738
        binding.ivPlayBtn.setImageResource(iconRes)
        updatePlaybackState(if (isPlaying) 3 else 2)
    }

    fun setOrientation(askingLandscape: Boolean) {
        // Any explicit request clears orientationForced.
        orientationForced = false
        if (askingLandscape) {
            viewModel
            // 11 and 12 are ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE and USER_PORTRAIT,
            // which follow the sensor within that orientation.
            setRequestedOrientation(11)
        } else {
            viewModel
            setRequestedOrientation(12)
        }
    }

    fun enterPip(fromToolkit: Boolean) {
        if (fromToolkit) {
            AppUtils.logEventWithBuilder("vp_2_9_videoplayer_toolkit_quickbar", EventBundleBuilder(15))
            AppUtils.logEvent("vp_2_2_videoplayer_func_pip_tap")
        }
        // PiP is attempted only on API 26 and later, when the picture_in_picture app-op check
        // returns 0 (AppOpsManager.MODE_ALLOWED).
        if (Build.VERSION.SDK_INT >= 26) {
            val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val opResult = appOpsManager.checkOpNoThrow("android:picture_in_picture", Process.myUid(), getPackageName())
            if (opResult == 0) {
                val pipResult = tryEnterPip()
                // tryEnterPip's three results: false shows the permission dialog, null marks PiP
                // unavailable and hides both buttons, and true ends the call.
                if (pipResult == false) {
                    val dialog = PipPermitDialogFragment()
                    dialog.activateCallback = { VidmaActivityAction(this, 7)() }
                    val fragmentManager = supportFragmentManager
                    dialog.showDialog(fragmentManager, "PIPPermissionDialog")
                    return
                }
                if (pipResult == null) {
                    AppState.pipAvailable = false
                    binding.ivHPIP.setVisibility(View.GONE)
                    binding.ivVPIP.setVisibility(View.GONE)
                    return
                }
                return
            }
        }
        // Below API 26, or when the app-op is not allowed, the permission dialog is shown.
        val dialog = PipPermitDialogFragment()
        dialog.activateCallback = { VidmaActivityAction(this, 7)() }
        val fragmentManager = supportFragmentManager
        dialog.showDialog(fragmentManager, "PIPPermissionDialog")
    }

    fun releasePlayer() {
        // Dialogs are dismissed on every call, even after the player has been released.
        dismissDialogs()
        if (released) {
            return
        }
        // The flag is set before release, so a second call returns at once. pausePlayer also
        // checks it.
        released = true
        binding.videoView.focusOnSwipe()
        binding.videoView.release()
    }

    fun dismissDialogs(): Boolean {
        // Returns false, touching nothing, when no tracked dialog is showing and the inline
        // container is down. True tells the caller something was closed.
        if (!hasOpenDialog() && !binding.settingLayout.containerView()) {
            return false
        }
        speedDialog?.dismissDialog()
        speedDialog = null
        playlistDialog?.dismissDialog()
        playlistDialog = null
        settingsDialog?.dismissDialog()
        settingsDialog = null
        equalizerDialog?.dismissDialog()
        equalizerDialog = null
        // Inline panels are hidden here too, since hasOpenDialog does not cover them.
        binding.settingLayout.hidePanels()
        shotDialog?.dismissDialog()
        shotDialog = null
        subtitleDialog?.dismissDialog()
        subtitleDialog = null
        searchSubtitleDialog?.dismissDialog()
        searchSubtitleDialog = null
        return true
    }

    fun setControlsVisible(show: Boolean) {
        // Passing true while a dialog is open, or false while in PiP mode, changes nothing.
        if (show && hasOpenDialog()) {
            return
        }
        if (!show && inPipMode) {
            return
        }
        if (!show) {
            setControlsVisibility(false)
        }
        controlsShown = show
        // Traced for false: unlocked shows title, control container, seek and play buttons, with
        // the system UI visible. Locked shows the lock icon, and then setControlsVisibility(true)
        // brings back only the compact row. True hides the title and container and goes
        // fullscreen.
        val lockVisibility = !show && screenLocked
        binding.ivLock.setVisibility(if (lockVisibility) 0 else 8)
        val progressVisibility = !show && !screenLocked
        if (progressVisibility) {
            binding.ivSeekForward.setVisibility(View.VISIBLE)
            binding.ivSeekBackward.setVisibility(View.VISIBLE)
            binding.ivPlayBtn.setVisibility(View.VISIBLE)
        }
        binding.titleLayout.setVisibility(if (progressVisibility) 0 else 8)
        binding.videoControlContainer.setVisibility(if (progressVisibility) 0 else 8)
        // The window stays fullscreen while locked, even when controls are requested.
        viewModel.setFullscreenUi(getWindow(), show || screenLocked)
        viewModel.applyInsetsToLayout(this, binding)
        if (!show) {
            // Every request with false restarts the 3 s auto-hide.
            scheduleHideControls()
        }
        if (lockVisibility) {
            // Runs last, so the container hidden just above is shown again in its compact form.
            setControlsVisibility(true)
        }
    }

    /** Hides the loading bar (MessageHandler's progress tick while playing). */
    fun hideTitle() = hideTopBanner()

    /** MessageHandler's 1002 (3 s after the last touch): passing true hides the controls. */
    fun updateTitle(show: Boolean) = setControlsVisible(show)

    fun hideTopBanner() {
        // Only the banner's visibility changes. Nothing here shows it again.
        binding.topBanner.setVisibility(View.GONE)
    }

    fun hasOpenDialog(): Boolean {
        // Covers only the seven dialog fields. The inline settingLayout panels are checked
        // separately by dismissDialogs.
        return speedDialog?.isDialogShowing() == true ||
            playlistDialog?.isDialogShowing() == true ||
            settingsDialog?.isDialogShowing() == true ||
            equalizerDialog?.isDialogShowing() == true ||
            shotDialog?.isDialogShowing() == true ||
            subtitleDialog?.isDialogShowing() == true ||
            searchSubtitleDialog?.isDialogShowing() == true
    }

    fun toggleScreenLock(fromToolkit: Boolean) {
        if (fromToolkit) {
            AppUtils.logEventWithBuilder("vp_2_9_videoplayer_toolkit_quickbar", EventBundleBuilder(9))
        }
        // The new lock state is also pushed to the video view's generateThumbnailFromVideo flag.
        screenLocked = !screenLocked
        binding.videoView.generateThumbnailFromVideo = screenLocked
        // Reapplies the last visibility request, so the lock icon and controls match the new lock
        // state. The hide timer then restarts.
        setControlsVisible(controlsShown)
        scheduleHideControls()
        if (screenLocked) {
            AppUtils.logEvent("vp_2_2_videoplayer_func_lock_screen")
        }
    }

    fun pausePlayer(fromResume: Boolean) {
        // After releasePlayer nothing here runs, so the released video view is never touched.
        if (released) {
            return
        }
        pausedFromResume = fromResume
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("VidmaVideoActivity", "video pause")
        }
        // The video view is paused through focusOnSwipe, the same call releasePlayer makes before
        // release.
        binding.videoView.focusOnSwipe()
        togglePlayPauseIcon(false)
        // Removing 1001 stops the progress refresh chain that startPlayback began.
        uiHandler.removeMessages(1001)
        AppState.isDevFlagB = false
    }

    /** True while the screen is locked: taps and swipes on the video do nothing. */
    fun isLocked(): Boolean = screenLocked

    /** Whether the control bars are up. */
    val controlsVisible: Boolean
        get() = controlsShown

    /** Play or pause, as the play button does (fromTap: a double tap on the video). */
    fun togglePlayback(fromTap: Boolean) = togglePlayPause(fromTap)

    /**
     * While a seek drag runs with the controls up ([keepShown]), the controls stay; when it ends
     * they hide again after the usual delay.
     */
    fun updateSeekPreview(keepShown: Boolean) {
        // Removing 1002 cancels any pending auto-hide. When the drag ends, a fresh 3 s hide is
        // scheduled.
        if (keepShown) {
            uiHandler.removeMessages(1002)
        } else {
            scheduleHideControls()
        }
    }

    /**
     * Sends a playback command ("seekBackward", ...) to the cast receiver. Only called while
     * casting; this build has no cast session (isCasting() is false), so nothing is sent.
     */
    fun sendCastCommand(command: String) {
        // Only logs the command, and only when AppHelpers.isAtLeastTwo(2) allows logging.
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("VidmaVideoActivity", "cast command without a cast session: $command")
        }
    }
}
