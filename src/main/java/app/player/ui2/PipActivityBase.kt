/*
 * Gives player activities picture-in-picture handling. The PiP window is sized from the last
 * reported video size, and PiP is entered when the user leaves and the subclass agrees. Each entry
 * builds a fresh media session whose state mirrors playing or paused. The stopped and
 * inPictureInPicture flags let the PiP callback tell a return to fullscreen from a closed PiP
 * window, which finishes the activity. Each instance posts its hash code to a shared LiveData it
 * also observes, so already-open player instances learn that a new one started.
 */
package app.player.ui2

import app.ads3.InterstitialActivity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.util.Rational
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.PictureInPictureParams
import app.media2.GlobalConfig
import app.util3.AppHelpers.isAtLeastTwo

/**
 * Base activity that drives picture-in-picture mode entry/exit and a backing
 * [MediaSessionCompat] for player notifications.
 */
abstract class PipActivityBase : InterstitialActivity() {

    /** Last known video width; seeded to 1280 until a real size arrives. */
    var videoWidth = 1280
    /** Last known video height; seeded to 720 until a real size arrives. */
    var videoHeight = 720
    /** Playback actions advertised on the media session. */
    val playbackPosition = 54L

    /**
     * Mode reported by the previous onPictureInPictureModeChanged call; it is compared there
     * before being overwritten.
     */
    var inPictureInPicture = false
    /**
     * Set when the platform refused the last PiP request; onResume only logs it.
     */
    var shouldRequestPipSetting = false
    /**
     * Null until the first PiP entry, then replaced on each entry and released in onDestroy.
     */
    var mediaSession: MediaSessionCompat? = null
    /**
     * True from onStop until the next onResume.
     */
    var stopped = false

    /** Whether playback is currently running; resolved from the concrete player screen. */
    abstract fun isPlayingState(): Boolean

    abstract fun onPlaybackResume()

    abstract fun onPlaybackPause()

    abstract fun onPlaybackStop()

    /** Whether the screen should auto-enter PIP on user leave. */
    abstract fun shouldEnterPipOnLeave(): Boolean

    /** Notify the concrete screen that PIP mode changed. */
    abstract fun onPipModeChanged(inPip: Boolean)

    abstract fun onPipReady()

    // Observers that forward nav-bar / refresh events back into the abstract hooks.
    val playerStateObserver = Observer<Any?> {
        // 0 maps to STATE_PAUSED (2) and 1 maps to STATE_PLAYING (3); any other value is ignored.
        if (it == 0) refreshPlaybackState(2) else if (it == 1) refreshPlaybackState(3)
    }

    val hashCodeObserver = Observer<Any?> { value ->
        val myCode = hashCode()
        if (isAtLeastTwo(2)) {
            Log.v("PIPActivity", "receive hashCode:$value, myCode[$myCode]")
        }
        // The code is set before this observer is added, so a new player hears its own code at
        // once and goes on; a player already open hears the new one's code and pauses (the hook
        // the screens answer with a pause; onPipReady is their "previous" of the PiP controls).
        if (value != myCode) {
            if (isAtLeastTwo(2)) Log.v("PIPActivity", "ready to enter pip")
            onPlaybackResume()
        }
    }

    /** Handle a video-size change, re-publishing PIP aspect ratio when it actually changed. */
    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        try {
            // Non-positive or unchanged sizes are dropped. Changed sizes are stored even outside
            // PiP, so the next enterPipMode uses them.
            if (videoWidth > 0 && videoHeight > 0 &&
                (this.videoWidth != videoWidth || this.videoHeight != videoHeight)
            ) {
                if (isAtLeastTwo(2)) {
                    Log.v("PIPActivity", "onVideoSizeChange width:$videoWidth, height=$videoHeight")
                }
                this.videoHeight = videoHeight
                this.videoWidth = videoWidth
                // An open PiP window is reshaped at once. Any error is sent to Crashlytics rather
                // than rethrown.
                if (GlobalConfig.isPipSupported() && Build.VERSION.SDK_INT >= 26 && isInPictureInPictureMode) {
                    val builder = PictureInPictureParams.Builder()
                    builder.setAspectRatio(aspectRatioOf(this.videoWidth, this.videoHeight))
                    setPictureInPictureParams(builder.build())
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * Republishes with the actions already on the session. It does nothing until setupMediaSession
     * has published a first state.
     */
    fun refreshPlaybackState(@PlaybackStateCompat.State state: Int) {
        val activeSession = mediaSession
        if (activeSession != null) {
            val controller = activeSession.controller
            if (controller.playbackState != null) {
                publishPlaybackState(state, controller.playbackState.actions)
            }
        }
    }

    /**
     * The position argument goes to setActions as the actions bitmask. The reported position is
     * always 0 at speed 1.0, stamped with elapsedRealtime.
     */
    fun publishPlaybackState(@PlaybackStateCompat.State state: Int, position: Long) {
        val activeSession = mediaSession
        if (activeSession != null) {
            val builder = PlaybackStateCompat.Builder()
                .setActions(position)
                .setState(state, 0L, 1.0f, SystemClock.elapsedRealtime())
                .setActiveQueueItemId(0L)

            activeSession.setPlaybackState(builder.build())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityHashCode = hashCode()
        if (isAtLeastTwo(2)) {
            Log.v("PIPActivity", "send hashCode:$activityHashCode")
        }
        (GlobalConfig.refreshLiveData as MutableLiveData<Any?>).value = activityHashCode
        // observeForever is not bound to the lifecycle, so onDestroy must remove both observers.
        // Otherwise this activity stays referenced and keeps reacting.
        GlobalConfig.navBarLiveData.observeForever(playerStateObserver)
        GlobalConfig.refreshLiveData.observeForever(hashCodeObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is detached from the activity and deactivated before release. The field is
        // cleared so later refreshPlaybackState calls do nothing.
        val activeSession = mediaSession
        if (activeSession != null) {
            MediaControllerCompat.setMediaController(this, null)
            activeSession.setCallback(null, null)
            activeSession.isActive = false
            activeSession.release()
            mediaSession = null
        }
        GlobalConfig.navBarLiveData.removeObserver(playerStateObserver)
        GlobalConfig.refreshLiveData.removeObserver(hashCodeObserver)
        if (isAtLeastTwo(2)) {
            Log.v("PIPActivity", "onDestroy:" + hashCode())
        }
    }

    fun enterPipMode(): Boolean? {
        // Returns false when PiP is unavailable, the platform's answer once a request is made, or
        // null if the request threw.
        if (!GlobalConfig.isPipSupported() || Build.VERSION.SDK_INT < 26) {
            return false
        }

        // A zero dimension would give aspectRatioOf a NaN or infinite ratio, so the 1280x720
        // default is restored.
        if (videoHeight == 0 || videoWidth == 0) {
            videoWidth = 1280
            videoHeight = 720
        }

        val builder = PictureInPictureParams.Builder()
        builder.setAspectRatio(aspectRatioOf(videoWidth, videoHeight))

        return try {
            val enteredPipMode = enterPictureInPictureMode(builder.build())
            // The session is rebuilt whether or not the platform accepted PiP.
            setupMediaSession()
            shouldRequestPipSetting = !enteredPipMode
            if (isAtLeastTwo(2)) {
                Log.v("PIPActivity", "enterPIPMode success : $enteredPipMode")
            }
            if (enteredPipMode) {
                AppUtils.logEvent("vp_2_10_video_pip_show")
            }
            enteredPipMode
        } catch (t: Throwable) {
            t.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(t)
            null
        }
    }

    fun setupMediaSession() {
        // Any previous session is released first, so repeated PiP entries leave one active
        // session.
        mediaSession?.let {
            it.setCallback(null, null)
            it.isActive = false
            it.release()
        }
        val newSession = MediaSessionCompat(this, "PIPActivity")
        // Flags 3: the session handles media buttons and transport controls.
        newSession.setFlags(3)
        newSession.isActive = true
        MediaControllerCompat.setMediaController(this, newSession.controller)
        // Empty metadata; the platform copy is made by MediaSessionCompat.
        newSession.setMetadata(MediaMetadataCompat.Builder().build())
        newSession.setCallback(MoveFileJob(this), null)
        mediaSession = newSession

        publishPlaybackState(
            if (!isPlayingState()) PlaybackStateCompat.STATE_PAUSED
            else PlaybackStateCompat.STATE_PLAYING, playbackPosition
        )
    }

    /**
     * Final so subclasses react through onPipModeChanged, which runs after inPictureInPicture is
     * updated.
     */
    final override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isAtLeastTwo(2)) {
            Log.v("PIPActivity", "onPictureInPictureModeChanged:isInPictureInPictureMode = $isInPictureInPictureMode")
        }
        // inPictureInPicture still holds the previous mode here. So this fires only on a
        // PiP-to-fullscreen exit while the activity is not stopped.
        if (!isInPictureInPictureMode && inPictureInPicture && !stopped) {
            AppUtils.logEvent("vp_2_10_video_pip_func_fullscreen")
        }
        inPictureInPicture = isInPictureInPictureMode
        onPipModeChanged(isInPictureInPictureMode)
        // Leaving PiP after onStop means the PiP window was dismissed rather than expanded, so the
        // activity finishes.
        if (!isInPictureInPictureMode && stopped) {
            AppUtils.logEvent("vp_2_10_video_pip_close")
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isAtLeastTwo(2)) Log.v("PIPActivity", "onPause")
    }

    override fun onResume() {
        super.onResume()
        val logEnabled = isAtLeastTwo(2)
        if (logEnabled) Log.v("PIPActivity", "onResume")
        // Clearing this makes a later PiP exit count as a return to fullscreen, not a close.
        stopped = false
        if (shouldRequestPipSetting && logEnabled) {
            Log.v("PIPActivity", "shouldRequestPIPSettingAction")
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        if (isAtLeastTwo(2)) Log.v("PIPActivity", "onStop")
    }

    /**
     * Final so auto-entry is steered only through shouldEnterPipOnLeave; the result of
     * enterPipMode is ignored.
     */
    final override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (isAtLeastTwo(2)) Log.v("PIPActivity", "onUserLeaveHint")
        if (GlobalConfig.isPipSupported() && Build.VERSION.SDK_INT >= 26 && shouldEnterPipOnLeave()) {
            enterPipMode()
        }
    }

    companion object {
        @JvmStatic
        fun aspectRatioOf(width: Int, height: Int): Rational {
            val raw = width.toFloat() / height
            val clamped = (if (raw > 2.38f) 2.38f else raw).let {
                if (it < 0.42f) 0.42f else it
            }
            return Rational((clamped * 100).toInt(), 100)
        }
    }
}
