/*
 * An abstract video view built on PlayerCore that takes over the listener setters, sends some file
 * suffixes through its own play path, and keeps play-time and analytics state. The init block
 * registers one VideoViewPlayerListener with the superclass for each of the five callback kinds.
 * The overridden setters only store callers' listeners in public fields. start and pause bracket
 * play intervals into accumulatedPlayTimeMs. release gives up audio focus, stops and releases the
 * player, and reports the drift counters when either is positive.
 */
package app.player3

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.PlayOptions
import app.player2.PlayerCore
import app.util3.AppHelpers
import android.media.MediaMetadataRetriever

abstract class VideoPlayerView constructor(
    context: Context,
    attrs: AttributeSet?
) : PlayerCore(context, attrs) {

    companion object {
        const val STATE_IDLE = 0

        @JvmStatic
        fun formatRangePerMin(div: Float): String {
            val x = div.toInt()
            return when {
                x < 1 -> "<1/min"
                x < 60 -> {
                    val lower = x / 5 * 5
                    "[${if (lower < 1) 1 else lower}-${lower + 5})/min"
                }
                x < 100 -> {
                    val lower = x / 10 * 10
                    "[${lower}-${lower + 10})/min"
                }
                else -> {
                    ">100"
                }
            }
        }
    }

    // media player
    @JvmField
    var playerInstance: com.synerix.android.media.player.IMediaPlayer? = null
    @JvmField
    var preparedListener: com.synerix.android.media.player.IMediaPlayer.OnPreparedListener? =
        null
    @JvmField
    var errorListener: com.synerix.android.media.player.IMediaPlayer.OnErrorListener? = null
    @JvmField
    var infoListener: com.synerix.android.media.player.IMediaPlayer.OnInfoListener? = null
    @JvmField
    var completionListener: com.synerix.android.media.player.IMediaPlayer.OnCompletionListener? =
        null
    @JvmField
    var mediaEventListener: com.synerix.android.media.player.IMediaPlayer.OnMediaEventListener? =
        null
    /**
     * When either timeDrift or numDrift is above zero, release reports both through
     * formatRangePerMin.
     */
    @JvmField
    var timeDrift = 0f
    @JvmField
    var numDrift = 0f
    /**
     * Sum of the timed play intervals. start clears it only while firstStart is true.
     */
    @JvmField
    var accumulatedPlayTimeMs = 0L
    /**
     * Zero means no interval is being timed.
     */
    var playStartTimeMs = 0L
    @JvmField
    var videoPath: String? = null
    @JvmField
    var videoUri: Uri? = null
    /**
     * The lowercased text after the path's last dot, or empty if there is none.
     */
    var format: String = ""
        private set
    var mediaDuration: Long = 0
    @JvmField
    var channel: String = "unknown"
    @JvmField
    var firstStart = true
    /**
     * Copied into the options of every play call. The default is -1.
     */
    var startTimeMs: Long = -1L
    var playerEnd: Boolean = false

    init {
        // The cast throws unless the concrete subclass is a GestureControlVideoView. Each listener
        // instance gets a distinct index next to the setter it is registered with.
        val view = this as GestureControlVideoView
        super.setOnPreparedListener(VideoViewPlayerListener(view, 0))
        super.setOnErrorListener(VideoViewPlayerListener(view, 1))
        super.setOnInfoListener(VideoViewPlayerListener(view, 2))
        super.setOnCompletionListener(VideoViewPlayerListener(view, 3))
        super.setOnMediaEventListener(VideoViewPlayerListener(view, 4))
    }

    fun setChannel(channel: String) {
        this.channel = channel
    }

    /**
     * These overrides only store the listener. init used super, so the VideoViewPlayerListener
     * instances stay registered with PlayerCore.
     */
    override fun setOnPreparedListener(listener: com.synerix.android.media.player.IMediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    override fun setOnErrorListener(listener: com.synerix.android.media.player.IMediaPlayer.OnErrorListener?) {
        errorListener = listener
    }

    override fun setOnInfoListener(listener: com.synerix.android.media.player.IMediaPlayer.OnInfoListener?) {
        infoListener = listener
    }

    override fun setOnCompletionListener(listener: com.synerix.android.media.player.IMediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    override fun setOnMediaEventListener(listener: com.synerix.android.media.player.IMediaPlayer.OnMediaEventListener?) {
        mediaEventListener = listener
    }

    override fun setVideoPath(path: String?) {
        playerEnd = false
        videoPath = path
        format = ""
        if (path != null && path.contains(".")) {
            runCatching {
                val dot = path.lastIndexOf(".")
                // A dot at either end is rejected. "/a/clip.MP4" gives "mp4", while "movie."
                // leaves format empty. The last dot is searched over the whole path, so
                // "/dir.v2/file" gives "v2/file".
                if (dot in 1..path.length - 2) {
                    format = path.substring(dot + 1).lowercase()
                }
            }
        }
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i("VidmaVideoViewImpl", "suffix = $format")
        }
        val swap = format == "nut" || format == "ty+" || format == "ty"
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i("VidmaVideoViewImpl", "swap = $swap")
        }
        // These suffixes go through play with looping off. All others use the superclass path.
        if (swap) {
            play(Uri.parse(path), PlayOptions().apply { loop = false })
        } else {
            super.setVideoPath(path)
        }
    }

    fun pausePlayTimer() {
        if (playStartTimeMs > 0) {
            // Example: a start at 10000 and a pause at 13500 add 3500. A second pause adds nothing
            // because the timer is already 0.
            accumulatedPlayTimeMs += System.currentTimeMillis() - playStartTimeMs
        }
        playStartTimeMs = 0
    }

    fun reportEvent(event: String, args: Bundle) {
        // Events are dropped when the channel is "network_stream".
        if (channel != "network_stream") com.bumptech.glide.AppUtils.logEventWithBundle(event, args)
    }

    fun fillMediaInfo(args: Bundle) {
        args.putString("mime", getCodecMime() ?: "unknown")
        args.putString("container", getContainerFormat() ?: "unknown")
        args.putString("suffix", format)
    }

    suspend fun loadDuration(): Long {
        val uri = videoUri ?: return mediaDuration
        // If there is no URI, or anything fails (including a missing duration key, which the !!
        // turns into an exception caught by runCatching), the cached mediaDuration is returned.
        // The retriever is released either way.
        runCatching { mediaDuration = MediaMetadataRetriever().run { try { setDataSource(context, uri); extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() } finally { release() } } }
        return mediaDuration
    }

    final override fun play(uri: Uri, options: PlayOptions?) {
        playerEnd = false
        videoUri = uri
        try {
            // The options are created when null, and a passed-in object has its startTimeMs
            // overwritten in place.
            val d = (options ?: PlayOptions()).apply { startTimeMs = this@VideoPlayerView.startTimeMs }
            mUri = uri
            mSeekWhenPrepared = 0
            mPlayOptions = d
            prepare(d, false)
            requestLayout()
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        reportEvent("dev_player_play_show", Bundle().apply {
            putString("from", channel)
        })
    }

    final override fun pause() {
        // The player is paused only when it is prepared and playing. The target state is stored
        // either way.
        if (isInPlaybackState() && mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.pause()
            mCurrentState = 4
        }
        mTargetState = 4
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i("VidmaVideoViewImpl", "pause() called")
        }
        // Runs even when nothing was playing, so an open interval is always closed.
        pausePlayTimer()
    }

    final override fun start() {
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i(TAG, "func start() -> isInPlaybackState = ${isInPlaybackState()}, mCurrentState = $mCurrentState")
        }
        if (isInPlaybackState()) {
            mMediaPlayer?.start()
            mCurrentState = 3
        }
        mTargetState = 3
        AudioFocusHelper.requestFocus()
        playStartTimeMs = System.currentTimeMillis()
        // firstStart is never set back to true in this class, so only the first start since
        // construction clears the total.
        if (firstStart) {
            accumulatedPlayTimeMs = 0
        }
        firstStart = false
    }

    fun release() {
        setAsyncMediaSourceAction(null)
        // API 26 and later abandon focus through the stored request. Older versions use the
        // listener-based call.
        if (Build.VERSION.SDK_INT >= 26) {
            val request = AudioFocusHelper.audioFocusRequest
            if (request != null) {
                val manager = AudioFocusHelper.audioManager
                if (manager != null) {
                    manager.abandonAudioFocusRequest(request)
                }
            }
        } else {
            AudioFocusHelper.audioManager?.abandonAudioFocus(AudioFocusHelper.focusDispatcher)
        }
        // Playback is stopped and the player released before the drift report is sent.
        stopPlayback()
        releasePlayer(true, true)
        if (timeDrift > 0 || numDrift > 0) {
            reportEvent("dev_player_media_sync_exception", Bundle().apply {
                putString("time", formatRangePerMin(timeDrift))
                putString("num", formatRangePerMin(numDrift))
            })
        } else {
            if (AppHelpers.isLoggable(Log.INFO)) {
                Log.i("VidmaVideoViewImpl", "sync normal")
            }
        }
    }
}
