/*
 * Adapts an ExoPlayer to the AbstractMediaPlayer interface. Each URI data source goes to
 * openVideo, which releases any earlier ExoPlayer and builds a new one, applying the stored start
 * time, speed and surface, so setStartTimeMs, setPlaySpeed and setSurface take effect even when
 * called before setDataSource. Callers then use prepareAsync and start; until a data source is
 * set, player-backed calls do nothing or return 0, false or an empty string. The listener turns
 * ExoPlayer state changes into notify callbacks, and release drops the player and resets the
 * stored settings.
 */
package com.synerix.android.media.player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SeekParameters
import com.synerix.android.media.player.misc.ITrackInfo
import java.io.FileDescriptor
import logging.AppLog

class VidmaExoPlayer(private val context: Context) : AbstractMediaPlayer() {

    companion object {
        const val TAG = "VidmaExoPlayer"

        private fun logMessage(
            messageType: Int,
            payload: Any?
        ) {
            if (AppLog.isLoggable(Log.VERBOSE)) {
                Log.v(TAG, "messageType:$messageType, payload:$payload")
            }
        }
    }

    /**
     * Null until openVideo builds one and again after release, hence the null-safe calls
     * throughout.
     */
    private var player: ExoPlayer? = null
    /**
     * True once the first READY for the current player has been reported as prepared; clearing it
     * makes the next READY count as prepared again.
     */
    private var isPrepare: Boolean = false
    /**
     * Kept so a player built later by openVideo gets the same surface.
     */
    private var mSurface: Surface? = null
    /**
     * Read only when openVideo builds the next player; zero or negative means no initial seek.
     */
    private var startTimeMs: Long = 0
    private var speed = 1f

    /**
     * Latest value from onTracksChanged; null until the first report.
     */
    private var tracks: Tracks? = null
    /**
     * Sample aspect ratio parts, 1/1 until the first video size change sets them.
     */
    private var mVideoSarNum = 1
    private var mVideoSarDen = 1

    @SuppressLint("UnsafeOptInUsageError")
    override fun getAudioSessionId(): Int {
        return player?.audioSessionId ?: 0
    }

    override fun getCurrentPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    override fun getDataSource(): String {
        // Gives only the path part of the current item's URI, or an empty string with no player or
        // no item.
        return (player?.currentMediaItem?.localConfiguration?.uri)?.path ?: ""
    }

    override fun getDuration(): Long {
        val duration = player?.duration ?: 0L
        // ExoPlayer reports C.TIME_UNSET while the duration is unknown, for example before
        // preparation; that is mapped to 0.
        return if (duration == C.TIME_UNSET) 0L else duration
    }

    override fun getMediaInfo(): MediaInfo {
        return MediaInfo().apply {
            mMediaPlayerName = "vidma_player_media3"
        }
    }

    override fun getPlaySpeed(): Float {
        return speed
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun getTrackInfo(): Array<ITrackInfo> {
        tracks?.groups?.forEach { group ->
            val groupLength = group.length
            val trackType = group.type
            val isSupported = group.isSupported
            for (index in 0 until groupLength) {
                val trackTypeSupport = group.getTrackSupport(index)
                val isSelected = group.isTrackSelected(index)
                val format = group.getTrackFormat(index)
            }
        }
        return arrayOf()
    }

    override fun getVideoHeight(): Int {
        return player?.videoSize?.height ?: 0
    }

    override fun getVideoSarDen(): Int {
        return mVideoSarDen
    }

    override fun getVideoSarNum(): Int {
        return mVideoSarNum
    }

    override fun getVideoWidth(): Int {
        return player?.videoSize?.width ?: 0

    }

    override fun isLooping(): Boolean {
        // Looping means repeating the single current item; false when there is no player.
        return player?.repeatMode == Player.REPEAT_MODE_ONE
    }

    override fun isPlayable(): Boolean {
        return true
    }

    override fun isPlaying(): Boolean {
        val player = player ?: return false
        return player.isPlaying
    }

    override fun pause() {
        player?.pause()
    }

    override fun prepareAsync() {
        // Readiness is not returned here; it arrives later through the listener's STATE_READY
        // handling.
        val player = player ?: return
        player.prepare()
    }

    /**
     * Besides the player, resets start time, speed, surface and the prepared flag, so a later
     * setDataSource starts from defaults.
     */
    override fun release() {
        player?.release()
        player = null
        mSurface = null
        startTimeMs = 0
        speed = 1f
        isPrepare = false
    }

    override fun reset() {
        // Only the flag is cleared; the player and its media stay, and the next READY is reported
        // as prepared.
        isPrepare = false
    }

    override fun seekTo(msec: Long) {
        player?.seekTo(msec)
    }

    override fun setAudioStreamType(streamType: Int) {

    }

    override fun setDataSource(context: Context?, uri: Uri?) {
        setDataSource(context, uri, null)
    }

    override fun setDataSource(context: Context?, uri: Uri?, headers: Map<String, String>?) {
        // A null URI is ignored and leaves the current player as it is.
        uri?.let { openVideo(it, headers) }
    }


    override fun setDataSource(fd: FileDescriptor?) {

    }

    override fun setDataSource(path: String?) {
        setDataSource(context, Uri.parse(path))
    }

    override fun setDisplay(sh: SurfaceHolder?) {
        // A null holder passes a null surface, which clears the video output.
        setSurface(sh?.surface)
    }

    override fun setKeepInBackground(keepInBackground: Boolean) {
        //no op
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun setLogEnabled(enable: Boolean) {
        //no op
    }

    override fun setLooping(looping: Boolean) {
        player?.let {
            it.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
    }

    override fun setPlaySpeed(speed: Float) {
        // Stored even without a player, so openVideo applies it to the next one.
        this.speed = speed
        val playbackParameters = PlaybackParameters(speed)
        player?.setPlaybackParameters(playbackParameters)
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {

    }

    fun setStartTimeMs(startMs: Long) {
        startTimeMs = startMs
    }

    override fun setSurface(surface: Surface?) {
        mSurface = surface
        player?.setVideoSurface(surface)
    }

    /**
     * Only leftVolume is used, clamped to 0..1 with a warning: 1.5 becomes 1, -0.2 becomes 0, and
     * 0.4 passes unchanged.
     */
    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        var volume: Float = leftVolume
        if (leftVolume < 0) {
            if (AppLog.isLoggable(Log.WARN)) {
                Log.w(
                    TAG,
                    "volume = $leftVolume," + "valid values are between 0 (silence) and 1 (unity gain, signal unchanged)"
                )
            }
            volume = 0f
        }
        if (leftVolume > 1) {
            if (AppLog.isLoggable(Log.WARN)) {
                Log.w(
                    TAG,
                    "volume = $leftVolume," + "valid values are between 0 (silence) and 1 (unity gain, signal unchanged)"
                )
            }
            volume = 1f
        }
        player?.volume = volume
    }

    override fun setWakeMode(context: Context?, mode: Int) {
        //no op
    }

    override fun start() {
        player?.play()
    }

    override fun stop() {
        player?.stop()
    }

    private fun openVideo(
        uri: Uri,
        headers: Map<String, String>?
    ) {
        // Cleared before the new player exists so its first READY is reported as prepared.
        isPrepare = false
        player?.release()
        player = ExoPlayer.Builder(context)
            .build()
            .also {
                it.setMediaItems(
                    listOf(
                        MediaItem.Builder()
                            .setMediaId("")
                            .setUri(uri)
                            .build()
                    )
                )
                // A message at startTimeMs in window 0 logs (verbose only) when playback reaches
                // that point; the seek then starts playback there.
                if (startTimeMs > 0) {
                    it.createMessage { messageType, payload -> logMessage(messageType, payload) }
                        .setPosition(0, startTimeMs)
                        .send()
                    it.seekTo(0, startTimeMs)
                }
                // Seeks snap to the nearest sync frame, so the actual position can differ from the
                // requested one.
                it.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                it.setPlaybackParameters(PlaybackParameters(speed))
                it.setVideoSurface(mSurface)
                it.addListener(playerListener)
            }
    }

    /**
     * Only tracks, playback state, errors and video size feed back into this class; the other
     * callbacks are empty.
     */
    private val playerListener: Player.Listener = object : Player.Listener {

        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_VIDEO_SIZE_CHANGED) ||
                events.contains(Player.EVENT_SURFACE_SIZE_CHANGED)
            ) {
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

        }

        override fun onTracksChanged(tracks: Tracks) {
            this@VidmaExoPlayer.tracks = tracks
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

        }

        override fun onPlaybackStateChanged(@Player.State state: Int) {
            when (state) {
                // The first READY after openVideo, reset or release is reported as prepared; every
                // later transition into READY is reported as seek complete.
                ExoPlayer.STATE_READY -> {
                    if (!isPrepare) {
                        isPrepare = true
                        notifyOnPrepared()
                        notifyAudioSessionId(audioSessionId)
                    } else {
                        notifyOnSeekComplete()
                    }
                    if (AppLog.isLoggable(Log.VERBOSE)) {
                        Log.v(TAG, "STATE_READY")
                    }
                }
                // Playback reaching the end of the media is reported as completion.
                ExoPlayer.STATE_ENDED -> {
                    notifyOnCompletion()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The ExoPlayer error code is passed as the first value; the second is fixed at 1.
            notifyOnError(error.errorCode, 1)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            this@VidmaExoPlayer.onVideoSizeChanged(videoSize)
        }
    }

    /**
     * The numerator is the width and the denominator is width divided by the pixel ratio,
     * truncated: width 720 with ratio 1.5 gives 480, a 720:480 ratio, and ratio 1.0 gives 720:720.
     * Listeners receive width, height, numerator and denominator.
     */
    private fun onVideoSizeChanged(videoSize: VideoSize) {
        val pixelRatio = videoSize.pixelWidthHeightRatio
        val width = videoSize.width
        mVideoSarNum = width
        mVideoSarDen = (width / pixelRatio).toInt()
        notifyOnVideoSizeChanged(
            videoSize.width,
            videoSize.height,
            width,
            mVideoSarDen
        )

    }
}
