/*
 * Runs the full-screen audio player. It binds controls, a rotating icon and a play-point view to
 * AudioPlayerManager's progress, play state, mode and current item. It also opens the playlist,
 * sleep timer, equalizer and volume tool dialogs, and opening one closes the others. Audio shared
 * through a VIEW or SEND intent is loaded as a one-item playlist. startPlaylistWhenResume,
 * resumePlayback and lateInitPlayList carry state from onBeforeAd and onAdShown to onResume, which
 * decides whether to start the playlist, resume playback, or do nothing this time.
 */
package com.synerix.android.vidma.player.preview.audio

import androidx.databinding.DataBindingUtil
import app.audio.ui.hintController
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.viewModels
import app.audio.ui.ActivityCallback
import app.audio.ui.ActivityClickListener
import app.audio.ui.ActivityRunnable
import app.audio.ui.AudioPlayerManager
import app.audio.ui.ClearActivityFieldAction
import app.audio.ui.MultiSeekBarListener
import app.audio.ui.TimeFormatter
import app.ui.binding.PlayerControlsBinding2
import app.player3.PlayerBridge
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils
import app.ads3.AdTimerState
import app.ads3.AudioTimerDialog
import app.ads3.InterstitialActivity
import app.ads3.ViewMarginHelper
import app.zenlarel.IntentParcelHelper
import base.edgetoedge.EdgeToEdgeConfig
import app.subtitle.EqualizerDialogFragment
import app.download4.CallbackBridge
import app.home.ui.PlayerControlClickListener
import logging.AppLog as Logger
import app.media3.MediaInfo2
import util.getDisplayName
import app.musicplayer.CurrentPlaylistDialog
import app.musicplayer.VolumeToolkitDialog
import app.settings.FunctionObserver
import platform.getNavigationBarHeight
import platform.getStatusBarHeight
import app.tls.AppHelper
import app.theme.ThemeHelper
import app.activity.ActivityUtils

class VidmaAudioActivity : InterstitialActivity() {

    override fun createConfig(): EdgeToEdgeConfig =
        EdgeToEdgeConfig(false)

    val viewModel by viewModels<TimeFormatter>()

    lateinit var binding: PlayerControlsBinding2
    var firstLaunch = true
    var rotateAnimator: ObjectAnimator? = null
    var pointAnimator: ObjectAnimator? = null
    /**
     * Written from the start_playlist extra and cleared in onResume. When true, onResume starts
     * the playlist instead of resuming.
     */
    @Volatile
    var startPlaylistWhenResume = false
    /**
     * Set when playback was paused in onAdShown, so that onResume resumes the player if no
     * playlist start takes its place.
     */
    @Volatile
    var resumePlayback = false
    /**
     * Makes the first onResume after onAdShown do nothing while a playlist start is pending. The
     * start is left for a later onResume.
     */
    @Volatile
    var lateInitPlayList = false

    @JvmField
    var playlistDialog: CurrentPlaylistDialog? = null
    @JvmField
    var timerDialog: AudioTimerDialog? = null
    @JvmField
    var extraDialog: VolumeToolkitDialog? = null
    @JvmField
    var equalizerDialog: EqualizerDialogFragment? = null

    /** A playlist start is still pending (see startPlaylistWhenResume); the play button starts it. */
    var pendingPlay: Boolean
        get() = startPlaylistWhenResume
        set(value) {
            startPlaylistWhenResume = value
        }

    /** Whether the sleep timer was running when its badge was last updated. */
    var timerRunning = false

    /** The volume toolkit sheet, as the quick bar opens it. */
    var settingDialog: VolumeToolkitDialog?
        get() = extraDialog
        set(value) {
            extraDialog = value
        }

    fun updatePlayState(state: Int) = onPlayStateChanged(state)

    fun updateCurrentItem(item: MediaInfo2?) = bindMediaInfo(item)

    /** Only one quick-bar sheet is open at a time. */
    fun beforeShowDialog() = clearDialogs()

    /** Quick bar "panel": the sleep timer. */
    fun showQuickbarPanel() = showTimerDialog()

    /** Quick bar "tools": the equalizer. */
    fun showQuickbarTools() = showEqualizerDialog()

    /** The playlist button. */
    fun onExtraButtonClick() = showPlaylistDialog()

    /**
     * When handleIntent has already loaded a shared uri, the start_playlist extra is not read and
     * the flag keeps its current value.
     */
    override fun onBeforeAd() {
        intent?.let {
            if (handleIntent(it)) {
                return
            }
            startPlaylistWhenResume = it.getBooleanExtra("start_playlist", false)
        }
    }

    override fun onAdShown() {
        if (Logger.isLoggable(Log.VERBOSE)) {
            Log.v("VidmaAudioActivity", "onShowAd , startPlaylistWhenResume : $startPlaylistWhenResume")
        }
        // Pauses playback and marks it for resuming. If a playlist start is pending,
        // lateInitPlayList makes the next onResume skip both actions.
        AudioPlayerManager.pause(false)
        resumePlayback = true
        if (startPlaylistWhenResume) {
            lateInitPlayList = true
        }
    }

    override fun shouldShowAd(): Boolean {
        // Reports an ad as allowed only while nothing is playing.
        return !AudioPlayerManager.isPlaying()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vidma_audio)
        binding = DataBindingUtil.setContentView<PlayerControlsBinding2>(this, R.layout.activity_vidma_audio)
        viewModel

        val window = this.window

        // Content is laid out behind the status and navigation bars, which are given transparent
        // colors. The margins below move the back button and the control bar clear of those bars.
        window.decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0
        window.navigationBarColor = 0

        val binding = binding
        val context = binding.root.context
        val safePadding = context.resources.getStatusBarHeight()
        val navBarPadding = context.getNavigationBarHeight()

        ViewMarginHelper.updateMargins(binding.ivBack, top = safePadding)
        ViewMarginHelper.updateMargins(binding.videoControlContainer, bottom = navBarPadding)

        binding.sixthIcon.setOnClickListener(ActivityClickListener(this, 0))
        binding.ivBack.setOnClickListener(ActivityClickListener(this, 1))
        binding.secondIcon.setOnClickListener(ActivityClickListener(this, 2))
        binding.fourthIcon.setOnClickListener(ActivityClickListener(this, 3))
        binding.eleventhIcon.setOnClickListener(ActivityClickListener(this, 4))
        binding.thirdIcon.setOnClickListener(PlayerControlClickListener(9))
        binding.fifthIcon.setOnClickListener(PlayerControlClickListener(10))
        binding.tenthIcon.setOnClickListener(PlayerControlClickListener(11))

        binding.seekbar.setOnSeekBarChangeListener(MultiSeekBarListener(0, this))
        binding.gestureLayout.setGestureTapController(CallbackBridge(this))

        binding.ninthIcon.setOnClickListener(ActivityClickListener(this, 5))

        ThemeHelper.themeLiveData.observe(this, FunctionObserver(16, ActivityCallback(this, 5)))
        ThemeHelper.applySeekBarTheme(binding.seekbar, true)

        // Each observer forwards to this activity through ActivityCallback with its own index.
        // Because the activity is the lifecycle owner, LiveData stops delivering after the
        // activity is destroyed.
        AudioPlayerManager.progress.observe(this, FunctionObserver(16, ActivityCallback(this, 0)))
        AudioPlayerManager.playState.observe(this, FunctionObserver(16, ActivityCallback(this, 1)))
        AudioPlayerManager.playMode.observe(this, FunctionObserver(16, ActivityCallback(this, 2)))
        AudioPlayerManager.currentItem.observe(this, FunctionObserver(16, ActivityCallback(this, 3)))

        AdTimerState.remainingMillis.observe(this, FunctionObserver(16, ActivityCallback(this, 4)))

        // Back always finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (Logger.isLoggable(Log.VERBOSE)) {
            Log.v("VidmaAudioActivity", "onNewIntent")
        }
        // A newly shared audio replaces the playlist. The ad flags are left untouched.
        intent?.let { handleIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        binding.ivPlayPoint.post(ActivityRunnable(this, 0))

        if (Logger.isLoggable(Log.VERBOSE)) {
            Log.v("VidmaAudioActivity", "onResume: lateInitPlayList = $lateInitPlayList, startPlaylistWhenResume = $startPlaylistWhenResume")
        }
        // Trace: if onAdShown ran while a start was pending, this onResume only clears
        // lateInitPlayList. startPlaylistWhenResume stays true, so a later onResume plays
        // pendingIndex, or the next track when pendingIndex is below 0. With no pending start, a
        // player paused for the ad resumes only if it is not already playing.
        if (lateInitPlayList) {
            lateInitPlayList = false
        } else {
            if (startPlaylistWhenResume) {
                startPlaylistWhenResume = false
                resumePlayback = false
                val pending = AudioPlayerManager.pendingIndex
                if (pending >= 0) {
                    AudioPlayerManager.playAt(pending)
                } else {
                    AudioPlayerManager.playNext(false)
                }
            } else if (resumePlayback) {
                resumePlayback = false
                if (!AudioPlayerManager.isPlaying()) {
                    AudioPlayerManager.resume()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.logEvent("vp_5_1_musicplayer_close")
    }

    override fun onStop() {
        super.onStop()
        // Dialogs are closed and both animators are dropped on stop, so onPlayStateChanged builds
        // a new rotateAnimator starting from 0 degrees when playback returns. Failures go to
        // AppHelper.wrapFailure and are not thrown.
        clearDialogs()
        runCatching {
            pointAnimator?.cancel()
            pointAnimator?.removeAllListeners()
            pointAnimator = null
            rotateAnimator?.cancel()
            rotateAnimator?.removeAllListeners()
            rotateAnimator = null
        }.onFailure { AppHelper.wrapFailure(it) }
    }

    fun updateProgress(current: Long, total: Long, hasJumped: Boolean) {
        // Positions past the end are ignored: current 5000 with total 4000 leaves the display
        // unchanged. With hasJumped set, current 1200 and total 3000 show 3000 of 3000 and a full
        // bar.
        if (current > total) return
        var actual = current
        if (hasJumped) actual = total
        val formattedCurrent = viewModel.formatTime(actual)
        val formattedTotal = viewModel.formatTime(total)
        binding.titleText.setText(formattedCurrent)
        binding.subtitleText.setText(formattedTotal)
        val progress = minOf(actual, total)
        binding.seekbar.progress = progress.toInt()
        binding.seekbar.max = total.toInt()
    }

    // state 2 is playing, 4 completed, 0 and 5 not prepared; 5 also means the media failed to open
    fun onPlayStateChanged(state: Int) {
        val isPlaying = state == 2

        // The play-point view animates toward 0 degrees while playing and -60 otherwise, using the
        // point from animElapsedPosition. The returned animator replaces pointAnimator so that
        // onStop can cancel it.
        pointAnimator = TimeFormatter.animateRotation(
            viewModel,
            binding.ivPlayPoint,
            if (isPlaying) 0f else -60f,
            animElapsedPosition()
        )

        if (isPlaying) {
            var anim = rotateAnimator
            if (anim == null) {
                // Built lazily: one full turn every 10 seconds at constant speed, repeating
                // without end. A paused animator is resumed, and one that is not running is
                // started.
                anim = ObjectAnimator.ofFloat(binding.seventhIcon, "rotation", 0f, 360f).apply {
                    duration = 10000L
                    repeatCount = -1
                    repeatMode = ValueAnimator.RESTART
                    interpolator = LinearInterpolator()
                }
            }
            rotateAnimator = anim
            if (anim.isPaused()) {
                rotateAnimator?.resume()
            }
            val ra = rotateAnimator
            if (ra != null && !ra.isRunning) {
                rotateAnimator?.start()
            }
        } else {
            rotateAnimator?.pause()
        }

        binding.sixthIcon.setImageResource(
            if (isPlaying) R.drawable.ic_control_btn_pause
            else R.drawable.ic_control_btn_play
        )

        if (state == 4) {
            // On completion the bar shows the full duration. With no media player the duration is
            // 0, so the display shows 0 of 0.
            val duration = AudioPlayerManager.mediaPlayer?.duration ?: 0L
            updateProgress(duration, duration, true)
        }

        // Gestures are enabled in every state except 0 and 5.
        binding.gestureLayout.prepared = state != 0 && state != 5

        if (state == 5) {
            Toast.makeText(this@VidmaAudioActivity, R.string.vidma_failed_to_open_media, 0).show()
        }
    }

    fun bindMediaInfo(item: MediaInfo2?) {
        if (item == null) {
            val placeholder = getString(R.string.audio_player_title)
            binding.titleMarquee.setText(placeholder)
            binding.currentTimeText.setText("")
        } else {
            binding.titleMarquee.setText(item.displayName)
            val artist = item.artist
            binding.currentTimeText.setText(artist)
        }
    }

    fun animElapsedPosition(): PointF {
        // Scales the view size by fixed factors: width feeds x and height feeds y of the returned
        // point. For example, a view 200 wide and 164 high gives (123.08, 25.0).
        val x = binding.ivPlayPoint.measuredHeight * 0.15243903f
        val y = binding.ivPlayPoint.measuredWidth * 0.61538464f
        return PointF(y, x)
    }

    /**
     * Returns true only when a VIEW or SEND intent carried a uri and AppHelper.loadAvLibraries
     * succeeded; in that case the playlist is first replaced with that single item. If the
     * libraries fail to load, the activity finishes and false is returned. Any other action, or a
     * missing uri, returns false with nothing changed.
     */
    fun handleIntent(intent: Intent): Boolean {
        viewModel
        var audioUri: Uri? = null
        val action = intent.getAction()
        if (!action.isNullOrEmpty()) {
            if (action == "android.intent.action.VIEW") {
                audioUri = intent.getDataString()?.let { Uri.parse(it) }
                AppUtils.logEventWithBuilder("dev_media_from_share") { putInt("type", 1) }
            } else if (action == "android.intent.action.SEND") {
                // On API 33 and later the stream comes through IntentParcelHelper. Older releases
                // read EXTRA_STREAM directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    audioUri = IntentParcelHelper.getStreamUri(intent) as Uri?
                } else {
                    audioUri = intent.getParcelableExtra("android.intent.extra.STREAM") as Uri?
                }
                AppUtils.logEventWithBuilder("dev_media_from_share") { putInt("type", 2) }
            }
        }
        audioUri?.let {
            // A fresh MediaInfo2 receives the uri, and its title and displayName both get the same
            // string.
            val mediaInfo = MediaInfo2()
            var title = mediaInfo.title
            if (title.isNullOrEmpty()) {
                title = getDisplayName(this, it)
            } else {
                title = ""
            }
            mediaInfo.title = title
            mediaInfo.displayName = title
            mediaInfo.mediaType = 3
            mediaInfo.uri = it
            if (AppHelper.loadAvLibraries(this)) {
                AudioPlayerManager.loadPlaylist(0, listOf(mediaInfo), true)
                return true
            }
            finish()
        }
        return false
    }

    fun showGestureHint(text: String, subText: String) {
        binding.gestureLayout.hintController?.show(text, subText)
        // A follow-up runnable is posted on the gesture layout one second after the hint is shown.
        binding.gestureLayout.postDelayed(ActivityRunnable(this, 1), 1000L)
    }

    fun showPlaylistDialog() {
        // Any open dialog is closed first. The dismiss callbacks use a distinct index per dialog:
        // 1 for the playlist, 2 for the timer and 3 for the equalizer.
        clearDialogs()
        playlistDialog = CurrentPlaylistDialog().also {
            it.playlistSource = "musicplayer_playlist"
            it.onDismissCallback = ClearActivityFieldAction(this@VidmaAudioActivity, 1)
            ActivityUtils.showDialog(it, supportFragmentManager, "AudioPlaylistDialog")
        }
    }

    fun showEqualizerDialog() {
        clearDialogs()
        // With no equalizer presets this returns after clearDialogs, so the tap only closes
        // whatever dialog was open.
        val presets = AudioPlayerManager.equalizer?.equalizerPresets ?: return
        val dialog = EqualizerDialogFragment().apply {
            onDismissCallback = ClearActivityFieldAction(this@VidmaAudioActivity, 3)
            // The flag is consumed by this dialog
            val playerReady = AudioPlayerManager.playerReady
            AudioPlayerManager.playerReady = false
            updateEqualizer(presets, playerReady, false)
            // The dialog's viewModel field is replaced with a PlayerBridge bound to this activity.
            viewModel = PlayerBridge(1, this@VidmaAudioActivity)
        }
        ActivityUtils.showDialog(dialog, this@VidmaAudioActivity.supportFragmentManager, "EqualizerSettingDialog")
        equalizerDialog = dialog
    }

    fun showTimerDialog() {
        clearDialogs()
        timerDialog = AudioTimerDialog().also {
            it.onDismissCallback = ClearActivityFieldAction(this@VidmaAudioActivity, 2)
            it.arguments = Bundle().apply { putBoolean("from_video", false) }
            ActivityUtils.showDialog(it, supportFragmentManager, "AudioTimerDialog")
        }
    }

    /**
     * dismissSafely is called on each dialog and every field is nulled, including extraDialog,
     * which only settingDialog assigns. onStop, beforeShowDialog and each show method rely on this
     * to leave no dialog open.
     */
    fun clearDialogs() {
        playlistDialog?.dismissSafely()
        playlistDialog = null
        equalizerDialog?.dismissSafely()
        equalizerDialog = null
        timerDialog?.dismissSafely()
        timerDialog = null
        extraDialog?.dismissSafely()
        extraDialog = null
    }

}
