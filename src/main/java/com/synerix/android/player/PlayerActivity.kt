/*
 * Plays the video whose path comes in the intent extra "path", using an ExoPlayer shown in the
 * player_container view. preparePlayer builds the player and releasePlayer tears it down. On API
 * 23 and below that happens in onResume and onPause; above it, in onStart and onStop. autoPlay,
 * windowIndex and playbackPosition carry the playback state across releases and through the saved
 * instance Bundle. The resume seek runs one second after prepare. View lookups go through
 * viewCache, and the player view is shared with the speed picker and the extra control bar.
 */
package com.synerix.android.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.player.listener.EqualizerConsentCallbacks
import com.synerix.android.player.view.ChangePlaySpeedView
import com.synerix.android.player.view.PlayExtControlView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.Util
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlin.math.max

open class PlayerActivity : AppCompatActivity(), PlayerControlView.VisibilityListener,
    Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Runs once when the companion is initialized, and sets the process-wide cookie handler
         * used by java.net connections.
         */
        init {
            CookieHandler.setDefault(CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) })
        }
    }

    /**
     * player and mediaSource are non-null only between preparePlayer and releasePlayer, and
     * releasePlayer clears both.
     */
    var player: SimpleExoPlayer? = null
    var mediaSource: ProgressiveMediaSource? = null

    private val dismissListener = EqualizerConsentCallbacks(this)
    var autoPlay: Boolean = false
    var windowIndex: Int = 0
    var playbackPosition: Long = 0
    var videoPath: String? = null

    /**
     * Holds findViewById results by id. getOrPut treats a stored null as absent, so a missing view
     * is looked up again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    override fun onVisibilityChange(visibility: Int) {
        findCachedViewById<PlayExtControlView>(R.id.play_ext).visibility = visibility
    }

    private fun findCachedView(id: Int) = viewCache.getOrPut(id) {
        findViewById(id)
    }

    private inline fun <reified T : View> findCachedViewById(id: Int): T =
        findCachedView(id) as T

    /**
     * Builds the player and its media source only when no player exists. Every call still
     * schedules the resume seek and sets and prepares the current source. When videoPath is null,
     * the activity finishes before any source is made.
     */
    private fun preparePlayer() {

        if (null == player) {
            player = SimpleExoPlayer.Builder(this).build()
            player!!.addListener(this)
            // Passing true makes ExoPlayer handle audio focus itself.
            player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
            player!!.playWhenReady = autoPlay
            findCachedViewById<PlayerView>(R.id.player_container).player = player

            val path = videoPath
            if (path == null) {
                finish()
                return
            }
            val uri = Uri.parse(path)
            val factory = DefaultDataSourceFactory(this, Util.getUserAgent(this, packageName))
            mediaSource = ProgressiveMediaSource.Factory(factory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(uri))
        }
        // windowIndex stays C.INDEX_UNSET on a fresh launch, so there is no seek. After a restore
        // with window 0 and position 12000 ms, the seek to 12000 ms runs 1000 ms after prepare.
        val haveResumePosition = windowIndex != C.INDEX_UNSET && player != null
        if (haveResumePosition) {
            Handler().postDelayed({
                // The player is read when the post runs, so the seek is skipped if the player was
                // released within that second.
                player?.seekTo(windowIndex, playbackPosition)
            }, 1000)
        }
        mediaSource?.also { mediaSource ->
            player?.also { exoPlayer ->
                exoPlayer.setMediaSource(mediaSource)
            }
            player?.prepare()
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        findCachedViewById<TextView>(R.id.speed_rate).run {
            // Shows the speed with one decimal place; for example, speed 2.0 displays as "2.0x".
            text =
                String.format(
                    "%.1fx",
                    playbackParameters.speed
                )
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("MediaPlayerTT", "onPlayerError error: $error")
    }

    fun onPlayerError(error: ExoPlaybackException) {
        Log.e("MediaPlayerTT", "onPlayerError error: $error")
    }

    /**
     * Saves the state before releasing, so the next preparePlayer resumes from it. Clearing the
     * fields makes preparePlayer build a fresh player.
     */
    private fun releasePlayer() {
        if (null != player) {
            savePlaybackState()
            player!!.release()
            player = null
            mediaSource = null
        }
    }

    private fun savePlaybackState() {
        player?.run {
            autoPlay = playWhenReady
            windowIndex = currentWindowIndex
            // Clamped so a negative content position is stored as 0.
            playbackPosition = max(0L, contentPosition)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys go to PlayerView first, and only unhandled ones reach the activity's default
        // handling.
        return findCachedViewById<PlayerView>(R.id.player_container).run {
            (dispatchKeyEvent(event) || super.dispatchKeyEvent(event))
        }
    }

    override fun finish() {
        // Every finish path reports RESULT_OK, including a missing path and a denied permission.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player_detail)

        videoPath = intent.getStringExtra("path")
        findCachedViewById<PlayerView>(R.id.player_container).run {
            setControllerVisibilityListener(this@PlayerActivity)
        }
        findCachedViewById<PlayerView>(R.id.player_container).run {
            setErrorMessageProvider(ErrorMessageProvider<PlaybackException> { error ->
                Pair.create(0, error.message ?: "")
            })
        }

        findCachedViewById<PlayerView>(R.id.player_container).requestFocus()


        // The speed picker and the extra control bar are bound to the same PlayerView, and the
        // picker reports dismissal to dismissListener.
        findCachedViewById<ChangePlaySpeedView>(R.id.change_play_speed_content).also {
            it.setPlayerView(findCachedViewById(R.id.player_container))
            findCachedViewById<PlayExtControlView>(R.id.play_ext).setPlayerView(
                findCachedViewById(R.id.player_container)
            )

            findCachedViewById<PlayExtControlView>(R.id.play_ext).setActivity(this)
            it.setOnDismissListener(dismissListener)
        }



        findCachedViewById<TextView>(R.id.speed_rate).setOnClickListener {
            findCachedViewById<ChangePlaySpeedView>(R.id.change_play_speed_content).visibility =
                View.VISIBLE
        }

        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            playbackPosition = savedInstanceState.getLong("position")
        } else {
            // With the unset index and time, the first preparePlayer does no resume seek and
            // starts playing at once.
            autoPlay = true
            windowIndex = C.INDEX_UNSET
            playbackPosition = C.TIME_UNSET
        }
    }

    override fun onDestroy() {

        // Detaches the views from the player view and the activity. The player itself is released
        // in onStop or onPause.
        findCachedViewById<PlayExtControlView>(R.id.play_ext).setPlayerView(null)
        findCachedViewById<PlayExtControlView>(R.id.play_ext).setActivity(null)


        findCachedViewById<ChangePlaySpeedView>(R.id.change_play_speed_content).setPlayerView(null)
        super.onDestroy()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Releases the old player and resets the state, so the next onStart or onResume builds a
        // player for the new path with no seek.
        releasePlayer()
        autoPlay = true
        windowIndex = C.INDEX_UNSET
        playbackPosition = C.TIME_UNSET
        setIntent(intent)
        videoPath = intent.getStringExtra("path")
    }

    override fun onPause() {
        super.onPause()
        // On API 23 and below the player lives from onResume to onPause; on later APIs, onStop
        // does this instead.
        if (Util.SDK_INT <= 23) {
            val playerView = findCachedView(R.id.player_container) as PlayerView?
            (playerView?.videoSurfaceView as? GLSurfaceView)?.run { onPause() }
            releasePlayer()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result is ignored. Otherwise only the first entry decides between preparing the
        // player and finishing.
        if (grantResults.isEmpty()) {
            return
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            preparePlayer()
        } else {
            val message = getString(R.string.storage_permission_denied_message)
            Toast.makeText(
                applicationContext, message,
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // On later APIs this prepares only when no player exists. On API 23 and below it prepares
        // on every resume.
        if (Util.SDK_INT <= 23 || player == null) {
            preparePlayer()
            val playerView = findCachedView(R.id.player_container) as PlayerView?
            (playerView?.videoSurfaceView as? GLSurfaceView)?.run { onResume() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads the live player's state first. With no player, the values stored at the last
        // release are saved instead.
        savePlaybackState()
        outState.putBoolean("auto_play", autoPlay)
        outState.putInt("window", windowIndex)
        outState.putLong("position", playbackPosition)
    }

    public override fun onStart() {
        super.onStart()
        // Above API 23 the player is built here and released in onStop, so it survives onPause.
        if (Util.SDK_INT > 23) {
            preparePlayer()
            val playerView = findCachedView(R.id.player_container) as PlayerView?
            (playerView?.videoSurfaceView as? GLSurfaceView)?.run { onResume() }
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            val playerView = findCachedView(R.id.player_container) as PlayerView?
            (playerView?.videoSurfaceView as? GLSurfaceView)?.run { onPause() }
            releasePlayer()
        }
    }
}
