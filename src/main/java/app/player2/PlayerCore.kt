package app.player2

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import android.media.MediaExtractor
import android.media.audiofx.Equalizer
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.TextView
import app.util3.AppHelpers
import com.synerix.android.media.player.EqualizerData
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.media.player.VidmaEqualizer
import com.synerix.android.media.player.VidmaMediaPlayer
import com.synerix.android.media.player.misc.ITrackInfo
import com.synerix.android.meidalibs.listener.OnRenderSizeChangeListener
import core.PlayOptions
import java.io.IOException

/**
 * The video view under VideoPlayerView (an IjkVideoView-style view): it owns one IMediaPlayer, a
 * [VideoRenderer] surface to draw into, and the playback state machine (mCurrentState, and
 * mTargetState, the state asked for). The player's events come back through
 * [VidmaPlayerListener], the surface's through [RenderSurfaceHandler], the engine's own through
 * [PlayerEventForwarder].
 */
open class PlayerCore(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), VideoRenderer.Callback {

    companion object {
        const val TAG = "VidmaVideoView"
        const val STATE_ERROR = -1
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
    }

    @JvmField var mUri: Uri? = null
    @JvmField var mHeaders: Map<String, String>? = null
    @JvmField var mPlayOptions: PlayOptions? = null
    @JvmField var mSeekWhenPrepared: Int = 0
    @JvmField var mCurrentState: Int = 0
    @JvmField var mTargetState: Int = 0
    @JvmField var mMediaPlayer: IMediaPlayer? = null
    @JvmField var mVideoWidth: Int = 0
    @JvmField var mVideoHeight: Int = 0
    @JvmField var mVideoSarNum: Int = 0
    @JvmField var mVideoSarDen: Int = 0
    @JvmField var mVideoRotationDegree: Int = 0
    @JvmField var mSurfaceWidth: Int = 0
    @JvmField var mSurfaceHeight: Int = 0
    @JvmField var mCurrentBufferPercentage: Int = 0
    @JvmField var mRenderView: VideoRenderer? = null
    @JvmField var mSurfaceHolder: MediaTypeSwitchMap? = null

    @JvmField var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    @JvmField var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    @JvmField var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    @JvmField var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    @JvmField var mOnMediaEventListener: IMediaPlayer.OnMediaEventListener? = null
    @JvmField var mOnSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener? = null
    @JvmField var mOnVideoSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener? = null
    @JvmField var authenticationListener: VidmaMediaPlayer.OnAuthenticationListener? = null
    @JvmField var renderSizeListener: OnRenderSizeChangeListener? = null

    /** Error codes parked by a deferred error, reported instead of later ones. */
    @JvmField var pendingWhat: Int? = null
    @JvmField var pendingExtra: Int? = null
    /** Where timed text (subtitles) is shown, when set. */
    @JvmField var subtitleView: TextView? = null
    @JvmField var subtitleVisible: Boolean = true
    @JvmField var equalizer: VidmaEqualizer? = null
    /** The equalizer settings to replay on each new audio session. */
    @JvmField var equalizerData: EqualizerData? = null
    /** A failed open may be retried once (engine code 34001). */
    @JvmField var retryPending: Boolean = false

    private var asyncMediaSourceAction: (() -> Any?)? = null
    private var codecMime: String? = null
    private val playerListener = VidmaPlayerListener(this)
    private val eventForwarder = PlayerEventForwarder(this)
    private val surfaceHandler = RenderSurfaceHandler(this)

    init {
        val renderer = SurfaceRenderer(context)
        renderer.view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(renderer.view)
        mRenderView = renderer
        renderer.addRenderCallback(this)
        // The subtitle line over the bottom of the video, filled by the engine's timed text.
        val subtitle = TextView(context)
        subtitle.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        subtitle.gravity = Gravity.CENTER
        subtitle.setTextColor(android.graphics.Color.WHITE)
        subtitle.textSize = 16f
        addView(subtitle)
        subtitleView = subtitle
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    open fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        mOnPreparedListener = listener
    }

    open fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        mOnErrorListener = listener
    }

    open fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        mOnInfoListener = listener
    }

    open fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        mOnCompletionListener = listener
    }

    open fun setOnMediaEventListener(listener: IMediaPlayer.OnMediaEventListener?) {
        mOnMediaEventListener = listener
    }

    open fun setOnSeekCompleteListener(listener: IMediaPlayer.OnSeekCompleteListener?) {
        mOnSeekCompleteListener = listener
    }

    open fun setOnVideoSizeChangedListener(listener: IMediaPlayer.OnVideoSizeChangedListener?) {
        mOnVideoSizeChangedListener = listener
    }

    fun setOnAuthenticationListener(listener: VidmaMediaPlayer.OnAuthenticationListener?) {
        authenticationListener = listener
    }

    fun setOnRenderSizeChangeListener(listener: OnRenderSizeChangeListener?) {
        renderSizeListener = listener
    }

    /**
     * With an action set, opening a video leaves setting the data source to it (it ends by
     * calling setMediaSource, off the main thread); null sets it at once.
     */
    fun setAsyncMediaSourceAction(action: (() -> Any?)?) {
        asyncMediaSourceAction = action
    }

    open fun setVideoPath(path: String?) {
        setVideoURI(if (path == null) null else Uri.parse(path))
    }

    fun setVideoURI(uri: Uri?) {
        mUri = uri
        mHeaders = null
        mSeekWhenPrepared = 0
        codecMime = null
        prepare(mPlayOptions, false)
        requestLayout()
        invalidate()
    }

    open fun play(uri: Uri, options: PlayOptions?) {
        mUri = uri
        mSeekWhenPrepared = 0
        mPlayOptions = options
        codecMime = null
        prepare(options, false)
        requestLayout()
        invalidate()
    }

    /**
     * Opens mUri in a new player once there is a surface; before that it only records the wish.
     * [isRetry] is true for the one reopening after an engine failure.
     */
    fun prepare(options: PlayOptions?, isRetry: Boolean) {
        val uri = mUri ?: return
        if (mSurfaceHolder == null) {
            return
        }
        releasePlayer(false, false)
        val startTimeMs = options?.startTimeMs ?: -1L
        if (startTimeMs > 0 && mSeekWhenPrepared == 0) {
            mSeekWhenPrepared = startTimeMs.toInt()
        }
        val player = VidmaMediaPlayer(context, eventForwarder)
        player.setOnPreparedListener(playerListener)
        player.setOnVideoSizeChangedListener(playerListener)
        player.setOnCompletionListener(playerListener)
        player.setOnErrorListener(playerListener)
        player.setOnInfoListener(playerListener)
        player.setOnBufferingUpdateListener(playerListener)
        player.setOnSeekCompleteListener(playerListener)
        player.setOnTimedTextListener(playerListener)
        player.setOnMediaEventListener(playerListener)
        player.setOnAudioSessionChangeListener(playerListener)
        player.setOnMediaInternalExceptionListener(eventForwarder)
        player.setLooping(options?.loop ?: false)
        mMediaPlayer = player
        mCurrentBufferPercentage = 0
        retryPending = !isRetry
        mCurrentState = STATE_PREPARING
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i(TAG, "open $uri, retry = $isRetry")
        }
        val action = asyncMediaSourceAction
        if (action != null) {
            action.invoke()
        } else {
            setMediaSource()
        }
    }

    /** Gives the player mUri and the surface, and starts preparing. */
    fun setMediaSource() {
        val player = mMediaPlayer ?: return
        val uri = mUri ?: return
        try {
            player.setDataSource(context, uri, mHeaders)
            mSurfaceHolder?.bindPlayer(player)
            player.setAudioStreamType(3)
            player.setScreenOnWhilePlaying(true)
            player.prepareAsync()
        } catch (e: IOException) {
            Log.w(TAG, "Unable to open content: $uri", e)
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            playerListener.onError(player, 1, 0)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Unable to open content: $uri", e)
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            playerListener.onError(player, 1, 0)
        }
    }

    fun isInPlaybackState(): Boolean =
        mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != 0 && mCurrentState != STATE_PREPARING

    open fun start() {
        if (isInPlaybackState()) {
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
    }

    open fun pause() {
        if (isInPlaybackState() && mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.pause()
            mCurrentState = STATE_PAUSED
        }
        mTargetState = STATE_PAUSED
    }

    fun seekTo(msec: Long) {
        if (isInPlaybackState()) {
            mMediaPlayer?.seekTo(msec)
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = msec.toInt()
        }
    }

    fun isPlaying(): Boolean = isInPlaybackState() && mMediaPlayer?.isPlaying == true

    fun isPlayable(): Boolean = mMediaPlayer?.isPlayable == true

    fun getDuration(): Long = if (isInPlaybackState()) mMediaPlayer?.duration ?: 0L else 0L

    fun getCurrentPosition(): Long = if (isInPlaybackState()) mMediaPlayer?.currentPosition ?: 0L else 0L

    fun getBufferPercentage(): Int = if (mMediaPlayer != null) mCurrentBufferPercentage else 0

    fun getSpeed(): Float = mMediaPlayer?.playSpeed ?: 1f

    fun setSpeed(speed: Float) {
        mMediaPlayer?.playSpeed = speed
    }

    fun getTrackInfo(): Array<ITrackInfo>? = mMediaPlayer?.trackInfo

    /** The picture's aspect mode on the renderer (see VideoRenderer.setAspectRatio). */
    open fun setAspectRatio(mode: Int) {
        mRenderView?.setAspectRatio(mode)
    }

    /**
     * The frame on screen as a bitmap (PixelCopy of the surface, waited for up to a second), or
     * null before the surface has a size or when the copy fails.
     */
    fun getScreenshot(): Bitmap? {
        val surface = mRenderView?.view as? SurfaceView ?: return null
        if (surface.width <= 0 || surface.height <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return null
        val bitmap = Bitmap.createBitmap(surface.width, surface.height, Bitmap.Config.ARGB_8888)
        val thread = HandlerThread("PlayerScreenshot").apply { start() }
        val done = CountDownLatch(1)
        var copied = false
        try {
            PixelCopy.request(surface, bitmap, { result ->
                copied = result == PixelCopy.SUCCESS
                done.countDown()
            }, Handler(thread.looper))
            done.await(1, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Log.w(TAG, "screenshot failed", e)
        } finally {
            thread.quitSafely()
        }
        return if (copied) bitmap else null
    }

    fun getEqualizerSettings(): Equalizer.Settings? = equalizer?.equalizerSettings

    fun getEqualizerPresets(): EqualizerData? = equalizer?.equalizerPresets

    /** Stops and drops the player; the view goes back to idle. */
    fun stopPlayback() {
        mMediaPlayer?.let {
            it.stop()
            it.release()
        }
        mMediaPlayer = null
        equalizer?.release()
        equalizer = null
        mCurrentState = 0
        mTargetState = 0
    }

    /**
     * Releases the player (and its equalizer). [clearTargetState] forgets the state asked for;
     * [clearSurface] also detaches the surface, as when the view goes away.
     */
    fun releasePlayer(clearTargetState: Boolean, clearSurface: Boolean) {
        mMediaPlayer?.let {
            it.reset()
            it.release()
        }
        mMediaPlayer = null
        equalizer?.release()
        equalizer = null
        mCurrentState = 0
        if (clearTargetState) {
            mTargetState = 0
        }
        if (clearSurface) {
            mSurfaceHolder = null
        }
    }

    /** The MIME type of the video track (for example video/avc), or null when there is none. */
    fun getCodecMime(): String? {
        codecMime?.let { return it }
        val uri = mUri ?: return null
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(context, uri, mHeaders)
            (0 until extractor.trackCount)
                .mapNotNull { extractor.getTrackFormat(it).getString(android.media.MediaFormat.KEY_MIME) }
                .firstOrNull { it.startsWith("video/") }
                .also { codecMime = it }
        } catch (e: Exception) {
            null
        } finally {
            extractor.release()
        }
    }

    /** The container's MIME type as read from the uri (for example video/mp4), or null. */
    fun getContainerFormat(): String? {
        val uri = mUri ?: return null
        context.contentResolver.getType(uri)?.let { return it }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return if (extension.isNullOrEmpty()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }

    /** Lays the surface out again, after its size or the video's changed. */
    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun onSurfaceCreated(holder: MediaTypeSwitchMap, width: Int, height: Int) {
        surfaceHandler.onSurfaceCreated(holder)
    }

    override fun onSurfaceChanged(holder: MediaTypeSwitchMap, format: Int, width: Int, height: Int) {
        surfaceHandler.onSurfaceChanged(holder, width, height)
    }

    override fun onSurfaceDestroyed(holder: MediaTypeSwitchMap) {
        if (holder.renderer() != mRenderView) {
            if (AppHelpers.isLoggable(Log.DEBUG)) Log.d(TAG, RenderCallbackMessage.SURFACE_DESTROYED())
            return
        }
        mSurfaceHolder = null
        mMediaPlayer?.setDisplay(null)
    }
}
