/*
 * Plays one network video URL, taken from the launching intent, in binding.videoView, and drives
 * its on-screen controls, seek bar and time labels. If the URL looks like a live stream,
 * viewModel.isStreamMode is set, which hides seeking and speed controls. Timed work runs through
 * uiHandler messages: 1001 refreshes progress every 200 ms while playing, 1002 fires 3 s after
 * scheduleHideControls, and 1003 follows a seek tip by 1.5 s. onCreate wires the listeners and
 * registers observers that onDestroy removes again. onPause and onResume record why playback
 * stopped and resume only in those cases.
 */
package com.synerix.android.vidma.player.preview.video

import android.content.Context
import android.app.AppOpsManager
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.AppUtils
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.synerix.android.vidma.player.preview.video.PlayerBackCallback as S_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.audio.ui.AudioPlayerManager
import app.audio.ui.MultiSeekBarListener
import app.tls.ClickExtensions
import com.synerix.android.media.player.IMediaPlayer
import app.media2.GlobalConfig
import app.ads3.AdTimerState
import app.dialog.PipAutoPopupDialog as AutoPipDialog
import app.ads3.ViewMarginHelper
import app.store.keys.CoroutineLauncher
import app.ui.binding.SettingsPanelBinding
import ui.DialogUtils as ActivityUtils
import app.player3.AudioFocusHelper
import player.gesture.VideoGestureController as GestureDetector
import app.media.handler.MessageHandler
import app.util3.AppHelpers
import app.ui.callback.ObserverAdapter
import app.ui.callback.ObserverCallback
import app.subtitle.EqualizerDialogFragment
import app.subtitle.PlaybackSpeedDialog
import app.player.ui2.AudioFocusListener
import app.player.ui2.LoadPlaybackSettingsTask
import app.player.ui2.NetworkOrientationTask
import app.player.ui2.NetworkStreamAction
import app.player.ui2.NetworkStreamActions
import app.player.ui2.NetworkStreamPlayerListener
import app.player.ui2.OrientationLayoutHelper
import app.player.ui2.PipActivityBase
import app.player.ui2.PlayerLaunchCoroutine
import app.player.ui2.StreamControlClickListener
import app.player.ui2.SystemUiVisibilityListener
import app.dialog.PipAutoPopupDialog
import app.dialog.PipPermitDialogFragment
import app.prefs.PreferenceKeys
import app.prefs.PrefsKt.putBoolean
import prepare.PreparedListener
import app.player.callbacks.MultiListener
import app.theme.ThemeHelper
import app.ads2.AppLifecycleTracker
import java.util.Locale

class NetworkStreamActivity : PipActivityBase() {
    var autoPipShown: Boolean = false
    var controlsEnabled: Boolean = true
    var controlsLocked: Boolean = false
    var controlsShown: Boolean = false
    /**
     * Set once in onDestroy; marked volatile so a read from another thread sees the change.
     */
    @Volatile
    var destroyed: Boolean = false
    /**
     * Read from the key_first_link intent extra in onCreate, defaulting to false when the extra is
     * absent.
     */
    var firstLink: Boolean = false
    var hasPendingSeek: Boolean = false
    @Volatile
    var hidingOverlay: Boolean = false
    var inBackground: Boolean = false
    var isPipEnabled: Boolean = false
    /**
     * Wall-clock time of the last seek that reached the video view; seekTo compares against it to
     * throttle seeks that do not come from the user.
     */
    @Volatile
    var lastSeekTime: Long = 0
    var mediaPlayer: IMediaPlayer? = null
    var pausedByLifecycle: Boolean = false
    var pausedManually: Boolean = false
    var permissionDialog: EqualizerDialogFragment? = null
    var playbackSpeed: Float = 1.0f
    @Volatile
    var released: Boolean = false
    var resumeFromPip: Boolean = false
    @Volatile
    var seekingFromUser: Boolean = true
    var speedDialog: PlaybackSpeedDialog? = null
    var streamUrl: String? = null
    var userPaused: Boolean = false
    var videoPrepared: Boolean = false
    var wasPlayingOnPause: Boolean = false
    val viewModel: OrientationLayoutHelper by viewModels()

    /**
     * A random id from 0 to 999999 that removeScreenshotView looks up in topPanel, so the
     * screenshot view must be added with this same id.
     */
    val instanceId: Int = (Math.random() * 1000000).toInt()
    /**
     * Bound to the main looper, so the delayed 1001, 1002 and 1003 messages run on the UI thread,
     * where they can touch the binding views.
     */
    val uiHandler = MessageHandler(this, Looper.getMainLooper(), 9)
    var autoResumeEnabled: Boolean = true
    var startTime: Long = System.currentTimeMillis()
    var autoPipDialog: AutoPipDialog? = null


    /** True while the screen is hidden (left for another app without picture-in-picture). */
    var hidden: Boolean = false

    /** Progress given in milliseconds as Long, as the video view reports it. */
    fun updateTimeLabels(progress: Long, forceEnd: Boolean) = updateTimeLabels(progress.toInt(), forceEnd)

    /**
     * Narrows the Long with toInt, so positions above Int.MAX_VALUE milliseconds wrap around
     * before they reach the Int overload.
     */
    fun seekTo(position: Long, fromUser: Boolean) = seekTo(position.toInt(), fromUser)

    companion object {
        const val DEFAULT_INDEX = 0

        /** Opens a saved stream of the Stream tab in this player (not as the first link). */
        @JvmStatic
        fun openStream(context: android.content.Context, stream: app.data.NetworkStreamBean) {
            app.prineren.NetworkStreamOpener.openNetworkStream(context, stream.url, false)
        }

        @JvmStatic
        fun showSeekOverlay(activity: NetworkStreamActivity, primaryText: String, secondaryText: String) {
            // Removing any pending 1003 before sending a new one restarts the 1.5 s delay on every
            // tap, so only the last tap's delay is ever pending. For example, two taps 1 s apart
            // leave a single 1003 due 1.5 s after the second tap.
            activity.binding.videoView.showSeekTip(primaryText, secondaryText)
            val handler = activity.uiHandler
            handler.removeMessages(1003)
            handler.sendEmptyMessageDelayed(1003, 1500L)
        }
    }

    lateinit var binding: SettingsPanelBinding
    val completionListener: NetworkStreamPlayerListener = NetworkStreamPlayerListener(this)
    val networkListener: AudioFocusListener = AudioFocusListener(this, DEFAULT_INDEX)
    val networkCallback: ObserverCallback = ObserverCallback(8, this)

    fun updateProgress(forceFull: Boolean) {
        // When forceFull is true, the duration stands in for the position and no repeat is
        // scheduled. Otherwise, 1001 is queued again in 200 ms, which keeps the labels updating
        // until pauseVideo removes the pending 1001.
        val progress = if (forceFull) binding.videoView.getDuration() else binding.videoView.getCurrentPosition()
        updateTimeLabels(progress, forceFull)
        if (!forceFull) {
            uiHandler.sendEmptyMessageDelayed(1001, 200L)
        }
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. Passing true shows the container and the
     * portrait time labels. It hides the landscape labels, scale, orientation, seek and play
     * buttons. Passing false does the reverse, except that the seek buttons stay gone in stream
     * mode.
     */
    fun setControlsVisible(visible: Boolean) {
        // Captured before any change, so the container margins are reset only when it was not
        // already visible.
        val wasVisible = (binding.videoControlContainer.visibility == 0)
        val shownVisibility = if (visible) 0 else 8
        binding.videoControlContainer.visibility = shownVisibility
        binding.leftTime.visibility = (if (visible) 0 else 8)
        binding.rightTime.visibility = (if (visible) 0 else 8)
        val landscapeVisibility = if (!visible) 0 else 8
        binding.rightTimeLandscape.visibility = landscapeVisibility
        binding.leftTimeLandscape.visibility = landscapeVisibility
        binding.ivScale.visibility = landscapeVisibility
        binding.ivOrientation.visibility = landscapeVisibility
        binding.ivSeekForward.visibility = if (!visible && !viewModel.isStreamMode) 0 else 8
        binding.ivSeekBackward.visibility = if (!visible && !viewModel.isStreamMode) 0 else 8
        val playVisibility = if (visible) 8 else 0
        binding.ivPlayBtn.visibility = playVisibility
        if (!wasVisible) {
            ViewMarginHelper.setMargins(
                binding.videoControlContainer,
                0,
                0,
                0,
                0,
                7
            )
        }
        // Only the hiding path re-runs the orientation layout, which places the views for the
        // current orientation.
        if (!visible) {
            viewModel.applyOrientationLayout(this, binding)
        }
    }

    fun showSpeedDialog() {
        // Closes any open dialog or settings panel first, so only one dialog is shown at a time.
        dismissDialogs()
        val dialog = PlaybackSpeedDialog()
        val payload = android.os.Bundle()
        // The dialog receives the speed the video view is playing at right now, under the
        // current_speed key.
        payload.putFloat("current_speed", binding.videoView.getSpeed())
        dialog.setArguments(payload)
        dialog.speedListener = NetworkStreamActions(this, 9)
        dialog.onDismissCallback = NetworkStreamAction(this, 3)
        ActivityUtils.showDialog(dialog, supportFragmentManager, "VideoSpeedDialog")
        // Keeping the reference lets hasDialogShowing and dismissDialogs find this dialog later.
        speedDialog = dialog
    }

    fun updateTimeLabels(progress: Int, forceEnd: Boolean) {
        val duration = binding.videoView.duration
        // If forceEnd is true, both labels show the full duration.
        val pos = if (forceEnd) duration else progress
        val currentLabel = viewModel.formatTime(pos)
        val durationLabel = viewModel.formatTime(duration)
        binding.leftTime.text = currentLabel
        binding.rightTime.text = durationLabel
        binding.leftTimeLandscape.text = currentLabel
        binding.rightTimeLandscape.text = durationLabel
        // The seek bar value is clamped to the duration, but the text label is not. For example,
        // progress 61000 with duration 60000 shows 61000 as text while the bar stops at 60000.
        val seekProgress = minOf(pos, duration)
        binding.videoSeek.run {
            setProgress(seekProgress)
            setMax(duration)
        }
    }

    override fun isPlayingState(): Boolean {
        return binding.videoView.isPlaying()
    }

    fun isInPipOrHidden(): Boolean {
        return hidden || inBackground
    }

    override fun shouldEnterPipOnLeave(): Boolean {
        // PiP starts on leave only when the screen is not already hidden or in the background, the
        // user has not paused, and the global compact-layout flag is set.
        return !isInPipOrHidden() && !userPaused && GlobalConfig.isCompactLayout
    }

    fun updatePlayIcon(isPlaying: Boolean) {
        val icon = if (isPlaying) 2131231736 else 2131231738
        binding.ivPlayBtn.setImageResource(icon)
        // The play state is passed as 3 while playing and 2 while paused.
        refreshPlaybackState(if (isPlaying) 3 else 2)
    }

    /**
     * Checks the picture_in_picture app op. Mode 0 is AppOpsManager.MODE_ALLOWED, and only in that
     * case does the code try enterPipMode.
     */
    fun checkPipPermission() {
        val requestExitFullscreen = false
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = manager.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), getPackageName())
            if (mode == 0) {
                val enterOk = enterPipMode()
                // With the op allowed, a false result from enterPipMode shows the permit dialog. A
                // null result clears the global pipSupported flag and hides both PiP buttons.
                if (enterOk == requestExitFullscreen) {
                    val dialog = PipPermitDialogFragment()
                    dialog.activateCallback = NetworkStreamAction(this, 6)
                    dialog.show(supportFragmentManager, "PIPPermissionDialog")
                } else if (enterOk == null) {
                    // pip disabled
                    GlobalConfig.pipSupported = requestExitFullscreen
                    binding.ivHPIP.visibility = View.GONE
                    binding.ivVPIP.visibility = View.GONE
                }
                return
            }
        }
        // Below API 26, or when the op is not allowed, the permit dialog is shown directly.
        val dialog = PipPermitDialogFragment()
        dialog.activateCallback = NetworkStreamAction(this, 6)
        dialog.show(supportFragmentManager, "PIPPermissionDialog")
    }

    fun releasePlayer() {
        // The released flag makes a second call a no-op, so release runs once even if both
        // onDestroy and other code call it.
        val stopPlayback = released
        if (stopPlayback) return
        released = true
        binding.videoView.pause()
        binding.videoView.release()
    }

    /**
     * Returns false, and does nothing, when no tracked dialog and no landscape settings panel is
     * showing. Otherwise it dismisses everything and clears the references, so later checks do not
     * find stale dialogs.
     */
    fun dismissDialogs(): Boolean {
        val canDismiss = hasDialogShowing()
        if (!canDismiss && !binding.landscapeSettings.isShowing()) {
            return false
        }
        speedDialog?.dismissSafely()
        speedDialog = null
        permissionDialog?.dismissSafely()
        permissionDialog = null
        binding.landscapeSettings.hide()
        autoPipDialog?.dismissSafely()
        autoPipDialog = null
        return true
    }

    /** MessageHandler's 1002 (3 s after the last touch): passing true hides the controls. */
    fun updateTitle(show: Boolean) = setUiVisible(show)

    /**
     * The show argument works inverted relative to the controls: true hides the title and control
     * container and goes full screen, while false shows them unless the controls are locked.
     */
    fun setUiVisible(show: Boolean) {
        val showInPip = false
        val expandControls = true
        // Does nothing while a tracked dialog is open, and does not show controls while in
        // picture-in-picture.
        if (show && hasDialogShowing()) {
            return
        }
        if (!show && inPictureInPicture) {
            return
        }
        if (!show) {
            // hide
            setControlsVisible(showInPip)
        }
        controlsShown = show
        // While locked, only the lock button is shown, so the user can still unlock.
        val lockSettings = !show && controlsLocked
        binding.ivLock.visibility = (if (lockSettings) 0 else 8)
        // Controls appear only when the call asks for them (show false) and the lock is off.
        val controlsVisible = !show && !controlsLocked
        if (controlsVisible) {
            binding.ivSeekForward.visibility = (if (!viewModel.isStreamMode) 0 else 8)
            binding.ivSeekBackward.visibility = (if (!viewModel.isStreamMode) 0 else 8)
            binding.ivPlayBtn.visibility = View.VISIBLE
        }
        binding.titleLayout.visibility = if (controlsVisible) 0 else 8
        binding.videoControlContainer.visibility = if (controlsVisible) 0 else 8
        // The window stays full screen while controls are hidden and also whenever the controls
        // are locked.
        viewModel.setFullScreen(window, show || controlsLocked)
        viewModel.applyOrientationLayout(this, binding)
        // Each time the controls are shown, the 3 s auto-hide timer restarts.
        if (!show) {
            scheduleHideControls()
        }
        if (lockSettings) {
            setControlsVisible(expandControls)
        }
    }

    /**
     * The orientation task is started first, and then any open dialog is dismissed, so no dialog
     * stays laid out for the previous configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            { NetworkOrientationTask(this@NetworkStreamActivity, newConfig).invokeSuspend() },
            3
        )
        dismissDialogs()
    }

    /**
     * Reads the URL and flags from the intent, binds every control to its listener, attaches
     * player callbacks, starts loading the path, and hides seeking and speed controls for live
     * streams. It also registers the focus listener and the AdTimerState observer that onDestroy
     * removes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val verbose = AppHelpers.isAtLeastTwo(2)
        if (verbose) {
            Log.v("NetworkStreamActivity", "onCreate")
        }
        viewModel.setFullScreen(window, true)
        viewModel
        setRequestedOrientation(11)
        AudioPlayerManager.reset()
        AppUtils.logEvent("vp_2_11_video_stream_play")
        binding = DataBindingUtil.setContentView<SettingsPanelBinding>(this, 2131623985)
        val data = intent
        if (data != null) {
            if (data.getStringExtra("key_from") != null) {
                viewModel
            }
            if (data.getStringExtra("key_entrance") != null) {
                viewModel
            }
            firstLink = data.getBooleanExtra("key_first_link", false)
            streamUrl = data.getStringExtra("key_stream_url")
            val url = streamUrl
            // RTMP, RTSP and HLS links are treated as live streams
            viewModel.isStreamMode = if (!TextUtils.isEmpty(url)) {
                val key = url?.lowercase(Locale.ROOT) ?: ""
                key.startsWith("rtmp://") || key.startsWith("rtsp://") || key.endsWith(".m3u8")
            } else {
                false
            }
            if (verbose) {
                Log.v("NetworkStreamActivity", "stream url:" + streamUrl)
            }
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this, 0))
        val views = binding
        views.ivPlayBtn.setOnClickListener(StreamControlClickListener(this, 2))
        views.ivLock.setOnClickListener(StreamControlClickListener(this, 7))
        views.captureButton.setOnClickListener(StreamControlClickListener(this, 8))
        views.forwardButton.setOnClickListener(StreamControlClickListener(this, 9))
        ClickExtensions.bindClick(views.ivSeekBackward, NetworkStreamActions(this, 4))
        ClickExtensions.bindClick(views.ivSeekForward, NetworkStreamActions(this, 5))
        ClickExtensions.bindClick(views.ivTimer, NetworkStreamActions(this, 6))
        ClickExtensions.bindClick(views.ivHTimer, NetworkStreamActions(this, 7))
        ClickExtensions.bindClick(views.ivBgPlay, NetworkStreamActions(this, 8))
        ClickExtensions.bindClick(views.ivHBgPlay, NetworkStreamActions(this, 10))
        views.ivScale.setOnClickListener(StreamControlClickListener(this, 10))
        ClickExtensions.bindClick(views.ivVSpeed, NetworkStreamActions(this, 11))
        ClickExtensions.bindClick(views.ivHSpeed, NetworkStreamActions(this, 12))
        ClickExtensions.bindClick(views.ivHScreenshot, NetworkStreamActions(this, 13))
        ClickExtensions.bindClick(views.ivVScreenshot, NetworkStreamActions(this, 1))
        ClickExtensions.bindClick(views.ivHPIP, NetworkStreamActions(this, 2))
        ClickExtensions.bindClick(views.ivVPIP, NetworkStreamActions(this, 3))
        views.castButton.setOnClickListener(StreamControlClickListener(this, 0))
        views.rewindButton.setOnClickListener(StreamControlClickListener(this, 1))
        views.ivOrientation.setOnClickListener(StreamControlClickListener(this, 3))
        views.playButton.setOnClickListener(StreamControlClickListener(this, 4))
        views.videoControlContainer.setOnClickListener(StreamControlClickListener(this, 5))
        // Seek-bar changes are routed to this activity, whose seekTo applies them.
        views.videoSeek.setOnSeekBarChangeListener(MultiSeekBarListener(2, this))
        val videoView = views.videoView
        videoView.channel = "network_stream"
        videoView.setOnErrorListener(NetworkStreamPlayerListener(this))
        videoView.setOnPreparedListener(PreparedListener(this, 23, videoView))
        videoView.setOnCompletionListener(completionListener)
        videoView.setOnInfoListener(NetworkStreamPlayerListener(this))
        videoView.setOnSeekCompleteListener(NetworkStreamPlayerListener(this))
        videoView.setOnVideoSizeChangedListener(NetworkStreamPlayerListener(this))
        videoView.setOnClickListener(StreamControlClickListener(this, 6))
        videoView.setGestureTapController(MultiListener(this, 10, videoView))
        val urlStr = streamUrl
        // With no key_stream_url extra, no path is set and the view has nothing to play.
        if (urlStr != null) videoView.setVideoPath(urlStr)

        // The PiP buttons are shown only when the global config reports PiP support.
        views.ivVPIP.visibility = (if (GlobalConfig.isPipSupported()) 0 else 8)
        views.ivHPIP.visibility = (if (GlobalConfig.isPipSupported()) 0 else 8)
        // Speed, seek buttons and the seek bar are all hidden in stream mode, because a live
        // stream has no fixed duration to seek within.
        val speedVisibility = if (!viewModel.isStreamMode) 0 else 8
        views.ivHSpeed.visibility = (speedVisibility)
        val settingsVisibility = if (!viewModel.isStreamMode) 0 else 8
        views.ivVSpeed.visibility = (settingsVisibility)
        val moreVisibility = if (!viewModel.isStreamMode) 0 else 8
        views.ivSeekBackward.visibility = (moreVisibility)
        val fsVisibility = if (!viewModel.isStreamMode) 0 else 8
        views.ivSeekForward.visibility = (fsVisibility)
        val seekVisibility = if (!viewModel.isStreamMode) 0 else 8
        views.videoSeek.visibility = (seekVisibility)
        ThemeHelper.applySeekBarTheme(views.videoSeek, true)
        // Back presses are handled by PlayerBackCallback, which is tied to this activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            S_2(this, 4)
        )
        lifecycleScope.launchWhenCreated { LoadPlaybackSettingsTask(this@NetworkStreamActivity).invokeSuspend() }
        AppLifecycleTracker.lifecycleObserver.observe(
            this,
            ObserverAdapter(13, NetworkStreamActions(this, 0))
        )
        // Added to a shared listener list, so it must be removed in onDestroy or the list keeps
        // this activity alive.
        AudioFocusHelper.focusListeners.value.add(networkListener)
        AdTimerState.addObserver(networkCallback)
    }

    /**
     * Undoes what onCreate registered, hands the duration to a view-model coroutine, releases the
     * player and removes pending handler messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("NetworkStreamActivity", "onDestroy")
        }
        destroyed = true
        GlobalConfig.isWebViewChecked = false

        AdTimerState.removeObserver(networkCallback)
        AudioFocusHelper.focusListeners.value.remove(networkListener)
        viewModel
        val vm = viewModel
        val videoView = binding.videoView
        // The duration is read before releasePlayer runs, while the view still has the media
        // loaded.
        val duration = videoView.getDuration()
        CoroutineLauncher.launch(
            vm.viewModelScope,
            null,
            PlayerLaunchCoroutine(
                vm,
                videoView,
                duration.toInt()
            ),
            3
        )
        releasePlayer()
        viewModel
        val detector: GestureDetector? = binding.videoView.gestureDetector
        if (detector != null) {
            detector.dismissDialog()
        }
        // Pending 1001, 1002 and 1003 messages are dropped so no progress or hide work runs
        // against a destroyed activity.
        uiHandler.apply {
            removeMessages(1002)
            removeMessages(1001)
            removeMessages(1003)
        }
    }

    /**
     * Records whether playback was running before deciding to pause, and onResume uses that
     * record.
     */
    override fun onPause() {
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("NetworkStreamActivity", "onPause")
        }

        wasPlayingOnPause = binding.videoView.isPlaying()
        // A hidden or background screen always pauses.
        pausedByLifecycle = isInPipOrHidden()
        if (pausedByLifecycle) {
            pauseVideo(false)
        } else if (viewModel.controlsVisible || shouldEnterPipOnLeave()) {
            if (userPaused) {
                pauseVideo(false)
            }
        } else {
            pauseVideo(false)
        }
        super.onPause()
        binding.videoView.setKeepScreenOn(false)
        // Set after super.onPause, when the hidden and background flags reflect the state at
        // leave. onResume uses it to decide on the auto-PiP prompt.
        resumeFromPip = !isInPipOrHidden()
    }

    override fun onPipReady() {
    }

    override fun onPipModeChanged(z: Boolean) {
        setUiVisible(z)
    }

    override fun onPlaybackPause() {
    }

    override fun onPlaybackResume() {
        pauseVideo(false)
    }

    override fun onPlaybackStop() {
        playVideo("not set")
    }

    /**
     * Resumes playback only if it was playing at pause or was paused for being hidden, then
     * restores layout, shows controls and keeps the screen on.
     */
    override fun onResume() {
        super.onResume()
        val verbose = AppHelpers.isAtLeastTwo(2)
        if (verbose) {
            Log.v("NetworkStreamActivity", "onResume")
        }
        if (wasPlayingOnPause || pausedByLifecycle) {
            playVideo("onResume")
        }
        viewModel.applyOrientationLayout(this, binding)
        setUiVisible(false)
        binding.videoView.setKeepScreenOn(true)

        // The prompt is shown at most once per activity instance through autoPipShown. Its shown
        // state is also stored in preferences under autoPipPromptShown.
        if (resumeFromPip && !autoPipShown && !GlobalConfig.isCompactLayout && GlobalConfig.isPipSupported()) {
            autoPipShown = true
            putBoolean(
                this,
                PreferenceKeys.autoPipPromptShown.value,
                true
            )
            val dialog = PipAutoPopupDialog()
            dialog.onPositive = NetworkStreamAction(this, 0)
            dialog.onNegative = NetworkStreamAction(this, 1)
            dialog.show(supportFragmentManager, "AutoPIPDialog")
        }
    }

    override fun onStop() {
        super.onStop()
        dismissDialogs()
    }

    fun hideTitle() {
        // The progress bar is hidden only when no overlay hide is already in progress.
        if (hidingOverlay) {
            return
        }
        binding.progressBar.visibility = (8)
    }

    /**
     * A null dialog counts as not showing, so the check is false when no dialog has been created.
     */
    fun hasDialogShowing(): Boolean {
        return speedDialog?.isDialogShowing() == true ||
            permissionDialog?.isDialogShowing() == true ||
            autoPipDialog?.isDialogShowing() == true
    }

    /**
     * Flips the lock, passes it on to the video view's gestures, re-applies the current controls
     * state with the new lock, and restarts the hide timer.
     */
    fun toggleLock() {
        controlsLocked = !controlsLocked
        binding.videoView.gestureLocked = controlsLocked
        setUiVisible(controlsShown)
        scheduleHideControls()
    }

    /**
     * Returns early after release. Removing 1001 stops the 200 ms progress loop that playVideo
     * started.
     */
    fun pauseVideo(manually: Boolean) {
        val stopWhenReleased = released
        if (stopWhenReleased) {
            return
        }
        // Records whether the user asked for this pause; every call in this class passes false.
        pausedManually = manually
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("NetworkStreamActivity", "video pause")
        }
        binding.videoView.pause()
        updatePlayIcon(false)
        uiHandler.removeMessages(1001)
        GlobalConfig.isWebViewChecked = false
    }

    fun playVideo(source: String) {
        pausedManually = false
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("NetworkStreamActivity", "play from:$source")
        }
        // Starting playback clears the hidden and background flags, so isInPipOrHidden returns
        // false afterwards.
        hidden = false
        inBackground = false
        binding.videoView.start()
        updatePlayIcon(true)
        // Starts the 200 ms progress refresh loop through message 1001.
        updateProgress(false)
        GlobalConfig.isWebViewChecked = true
    }

    fun togglePlayPause() {
        // The choice follows the view's own playing state, not the pausedManually or userPaused
        // flags.
        if (binding.videoView.isPlaying()) {
            pauseVideo(false)
        } else {
            playVideo("playBtnClick")
        }
    }

    fun removeScreenshotView() {
        // Looks the view up by instanceId and removes it only when it is an ImageView; otherwise
        // nothing changes.
        val found = binding.topPanel.findViewById<View>(instanceId)
        if (found is ImageView) {
            binding.topPanel.removeView(found)
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("VidmaVideoActivity", "removeScreenshotView")
            }
        }
    }

    /**
     * Removing before sending leaves at most one pending 1002, so each call restarts the full 3 s
     * delay.
     */
    fun scheduleHideControls() {
        uiHandler.removeMessages(1002)
        uiHandler.sendEmptyMessageDelayed(1002, 3000L)
    }

    fun seekBackward() {
        // Does nothing in stream mode. If playback has completed, it restarts playback instead of
        // seeking.
        if (!viewModel.isStreamMode) {
            if (binding.videoView.isCompleted()) {
                playVideo("seekBackward")
            } else {
                val skip = 10000
                // Steps back 10 s, clamped at zero. For example, position 7000 gives max(7000 -
                // 10000, 0) = 0.
                val target = maxOf(binding.videoView.getCurrentPosition() - skip, 0)
                seekTo(target, true)
                showSeekOverlay(
                    this,
                    "-10s",
                    "-10s"
                )
            }
        }
    }

    fun seekForward() {
        // Does nothing once playback has completed or for a live stream.
        if (binding.videoView.isCompleted() || viewModel.isStreamMode) {
            return
        }
        val startPos = binding.videoView.getCurrentPosition()
        val duration = binding.videoView.getDuration()
        val step = 10000
        // Steps forward 10 s, clamped to the duration. For example, position 55000 with duration
        // 60000 gives 60000.
        val target = minOf(startPos + step, duration)
        seekTo(target, true)
        showSeekOverlay(this, "+10s", "+10s")
    }

    /**
     * Labels update on every call, but the video view seeks only for user seeks or when more than
     * 100 ms have passed since the last seek. Each seek pauses playback first and updates
     * lastSeekTime.
     */
    fun seekTo(position: Int, fromUser: Boolean) {
        val shouldSeek = fromUser
        val now = System.currentTimeMillis()
        val elapsed = now - lastSeekTime
        seekingFromUser = shouldSeek
        updateTimeLabels(position, false)
        // For example, a non-user seek 40 ms after the last one updates the labels but never
        // reaches the video view.
        if (fromUser || elapsed > 100L) {
            pauseVideo(false)
            lastSeekTime = System.currentTimeMillis()
            binding.videoView.seekTo(position)
        }
    }
}
