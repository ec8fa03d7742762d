package app.player3

/* Imports of the library parts below (not built).
import E8.j
import P5.r_2
*/
import android.app.ActivityManager
import android.graphics.Rect
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import app.audio.ui.AudioPlayerManager
import app.player.tracks.EqualizerListener
import app.player.ui2.AudioTimerTask
import app.player.ui2.ToggleAudioAction
import app.player.ui2.ToggleEqualizerAction
import app.player.ui2.ToggleVideoAction
import app.player.ui2.RefreshScreenAction
import app.player.ui2.gestureVideo
import app.player.ui2.getViewModel
import app.subtitle.ToolkitDialogFragment
/* Imports of the library parts below (not built).
import controls.PlaybackControls
*/
import kotlinx.coroutines.launch
import player.gesture.VideoGestureCallback
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import com.synerix.android.vidma.player.preview.gesture.GestureControlConstraintLayout
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
/* Imports of the library parts below (not built).
import app.settings2.k1
import app.settings2.l0_2
import app.session.E_2
*/

/**
 * Each method casts target to the type it needs, so calling a method whose cast does not fit this
 * kind throws ClassCastException.
 */
class PlayerBridge(val kind: Int, val target: Any) :
    EqualizerListener, VideoGestureCallback {

    /* GMS measurement session start (library code, not built).
    // ── Analytics session ───────────────────────────────────────────────
    fun startSession(timestamp: Long) {
        with(target as k1) {
            K()
            val measurement = b as l0_2
            // When f() is false, nothing below is recorded: no timestamp, no session id and no
            // events.
            if (!measurement.f())
                return
            I().r.f(timestamp)
            zzj().o.c(SystemClock.elapsedRealtime(), "Session started, time")
            // The session id is the start time in whole seconds, so 1700000123456 ms gives
            // 1700000123.
            val sessionId = timestamp / 1000
            L().S(timestamp, sessionId, "auto", "_sid")
            I().s.f(sessionId)
            I().n.a(false)
            // The "_s" event carries the same id that was stored as "_sid" just above.
            L().R(timestamp, Bundle().apply { putLong("_sid", sessionId) }, "auto", "_s")
            val referrer = I().x.B()
            // The referrer event is sent only when the stored referrer is neither null nor empty.
            if (!TextUtils.isEmpty(referrer)) {
                L().R(timestamp, z1.a_2.d("_ffr", referrer), "auto", "_ssr")
            }
        }
    }
    */

    // ── Gesture callbacks ───────────────────────────────────────────────
    override fun onSingleTap() {
        val ctrl = (target as GestureControlConstraintLayout).gestureTapController
    }
    override fun onDoubleTap(brightness: Float) {
        (target as GestureControlConstraintLayout).gestureTapController?.onDoubleTap(brightness)
    }
    override fun onSeek(position: Double, isStart: Boolean) {
        (target as GestureControlConstraintLayout).gestureTapController?.onSeekGesture(position.toInt(), isStart)
    }
    override fun getCurrentPosition(): Double {
        val ctrl = (target as GestureControlConstraintLayout).gestureTapController
        // The position comes from AudioPlayerManager, not from the controller. It is 0.0 when
        // either the controller or the media player is absent.
        return if (ctrl != null) (AudioPlayerManager.mediaPlayer?.currentPosition?.toDouble() ?: 0.0) else 0.0
    }
    override fun getDuration(): Double {
        val ctrl = (target as GestureControlConstraintLayout).gestureTapController
        return if (ctrl != null) (AudioPlayerManager.mediaPlayer?.duration?.toDouble() ?: 0.0) else 0.0
    }

    override fun getVideoTop(): Int {
        val ctrl = (target as GestureControlConstraintLayout).gestureTapController
        return ctrl?.getTopBound() ?: 0
    }
    override fun onGestureEnd(level: Int) {
        (target as GestureControlConstraintLayout).gestureTapController?.onGestureEnd(level)
    }
    override fun onLongPress(event: MotionEvent) {
        val ctrl = (target as GestureControlConstraintLayout).gestureTapController
    }

    override fun getVideoBounds(): Rect? {
        val rect = Rect()
        val visible = (target as GestureControlConstraintLayout).getGlobalVisibleRect(rect)
        // getGlobalVisibleRect returns false when no part of the view is visible, and callers then
        // get null.
        return if (!visible) null else rect
    }

    // ── Video activity commands ─────────────────────────────────────────
    // Kind 6 drives the video activity directly; any other kind forwards to the dialog's listener.
    fun resetPlayer() {
        when (kind) {
            // Dialogs are dismissed before the timer task is launched.
            6 -> with(target as VidmaVideoActivity) { dismissDialogs(); lifecycleScope.launch { AudioTimerTask(this@with).invokeSuspend() } }
            else -> (target as ToolkitDialogFragment).dismissListener?.resetPlayer()
        }
    }
    fun refreshScreen() {
        when (kind) {
            6 -> with(target as VidmaVideoActivity) { lifecycleScope.launch(block = RefreshScreenAction(this, null)) }
            else -> (target as ToolkitDialogFragment).dismissListener?.refreshScreen()
        }
    }
    fun releaseView() {
        when (kind) {
            6 -> with(target as VidmaVideoActivity) { dismissDialogs(); enterPip(false) }
            else -> (target as ToolkitDialogFragment).dismissListener?.releaseView()
        }
    }
    fun restartPlayback() {
        when (kind) {
            6 -> with(target as VidmaVideoActivity) { lifecycleScope.launch(block = ToggleAudioAction(this, null).asLaunchBlock()) }
            else -> (target as ToolkitDialogFragment).dismissListener?.restartPlayback()
        }
    }
    fun startPlayback() {
        when (kind) {
            6 -> with(target as VidmaVideoActivity) { lifecycleScope.launch(block = ToggleEqualizerAction(this, null).asLaunchBlock()) }
            else -> (target as ToolkitDialogFragment).dismissListener?.startPlayback()
        }
    }
    fun sendToBack() {
        when (kind) {
            6 -> (target as VidmaVideoActivity).moveTaskToBack(true)
            else -> (target as ToolkitDialogFragment).dismissListener?.sendToBack()
        }
    }

    fun onVideoReady() {
        when (kind) {
            6 -> with(target as VidmaVideoActivity) { lifecycleScope.launch(block = ToggleVideoAction(this, null).asLaunchBlock()) }
            else -> (target as ToolkitDialogFragment).dismissListener?.onVideoReady()
        }
    }
    fun setProgress(progress: Int) {
        when (kind) {
            // Any exception from setProgress is swallowed.
            6 -> with(target as VidmaVideoActivity) { runCatching { binding.gestureVideo.setProgress(progress) } }
            else -> (target as ToolkitDialogFragment).dismissListener?.setProgress(progress)
        }
    }
    fun applyAspectRatio(ratioOrientation: Int) {
        when (kind) {
            // pendingOrientation is reset to 0 first, so a ratio missing from
            // supportedOrientations falls back to index 0. For example, with a list of three and a
            // ratio equal to the third entry, it becomes 2.
            6 -> with(target as VidmaVideoActivity) { val b = getViewModel(); b.pendingOrientation = 0; val index = b.supportedOrientations.indexOf(ratioOrientation); if (index != -1) b.pendingOrientation = index; binding.gestureVideo.setAspectRatio(ratioOrientation) }
            else -> (target as ToolkitDialogFragment).dismissListener?.applyAspectRatio(ratioOrientation)
        }
    }

    // ── Equalizer ───────────────────────────────────────────────────────
    override fun initEqualizer() {
        // The cast throws for a target that is not a VidmaAudioActivity, even though only the
        // manager is used.
        with(target as VidmaAudioActivity) { if (!AudioPlayerManager.isPlaying()) AudioPlayerManager.resume() }
    }
    override fun setBandLevel(band: Short, level: Short) {
        val eq = AudioPlayerManager.equalizer
        eq?.setEqualizerBandLevel(band, level)
    }
    override fun setEqualizerPreset(preset: Short): Boolean {
        val eq = AudioPlayerManager.equalizer
        // Returns false when there is no equalizer.
        return eq?.setEqualizerPreset(preset) ?: false
    }
    override fun getEqualizerSettings(): Equalizer.Settings? {
        val eq = AudioPlayerManager.equalizer
        return eq?.getEqualizerSettings()
    }
    override fun setReverbPreset(preset: Short): Boolean {
        val eq = AudioPlayerManager.equalizer
        return eq?.setReverbPreset(preset) ?: false
    }
    override fun setBassBoostStrength(strength: Int) {
        val eq = AudioPlayerManager.equalizer
        // Narrowing to Short wraps values above 32767, so 70000 becomes 4464.
        eq?.setBassBoostStrength(strength.toShort())
    }
    override fun setVirtualizerStrength(strength: Int) {
        val eq = AudioPlayerManager.equalizer
        eq?.setVirtualizerStrength(strength.toShort())
    }

    /* GMS measurement foreground session check (library code, not built).
    // ── Session checks and transport ────────────────────────────────────
    fun checkForegroundSession() = with(target as k1) {
        K()
        if (I().O(System.currentTimeMillis())) {
            I().n.a(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so a session starts here only
            // while the process is in the foreground.
            if (processInfo.importance == 100) {
                zzj().o.d("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }
    */
    /* GMS measurement activity tick (library code, not built).
    fun onActivityTick(timestamp: Long, isForeground: Boolean) = with(target as k1) {
        K()
        R()
        if (I().O(timestamp)) {
            I().n.a(true)
            (b as l0_2).j().T()
        }
        I().r.f(timestamp)
        // startSession runs here for every tick where n.b() is true, after r has been updated with
        // this timestamp.
        if (I().n.b()) startSession(timestamp)
    }
    */
    /* Firebase sessions event sent through datatransport (library code, not built).
    fun reportSession(session: E_2) {
        val transportFactory = (target as S8.c_2<*>).get() as M5.g_2
        (transportFactory as r_2).a("FIREBASE_APPQUALITY_SESSION", M5.c_2("json"), p4.f_2(this)).a(M5.a_2(session, M5.d_2.DEFAULT, null), j(20))
    }
    */
}

/**
 * A decompiled Java suspend lambda (a SuspendLambda that is a Function2 of scope and
 * continuation) as the block `launch` takes; it is one at run time.
 */
@Suppress("UNCHECKED_CAST")
private fun Function2<Any?, Any?, Any?>.asLaunchBlock(): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    this as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
