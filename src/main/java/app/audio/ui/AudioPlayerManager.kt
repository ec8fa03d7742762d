/*
 * Holds the single process-wide audio session. It keeps the playlist, the active player taken from
 * a player pool, and LiveData for play state, mode, current item and progress that screens
 * observe. loadPlaylist replaces the list and builds a fresh pool, and playAt swaps in a new
 * player for one index and prepares it asynchronously. pause, resume and the polling handler keep
 * playState (0 released, 2 started, 3 paused) and progress current. release drops the pool, so
 * afterwards playAt creates no player until loadPlaylist makes a new pool.
 */
package app.audio.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.ads3.AdTimerState
import com.synerix.android.appcontext.AppContextHolder
import app.dispatch6.CallbackHub
import app.media3.MediaInfo2
import app.player.ActionFunction
import app.player3.AudioFocusHelper
import app.settings.FunctionObserver
import com.synerix.android.media.player.EqualizerData
import com.synerix.android.media.player.VidmaEqualizer
import com.synerix.android.media.player.VidmaMediaPlayer
import com.synerix.android.media.player.VidmaMediaPlayerPool
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CopyOnWriteArrayList

object AudioPlayerManager {
    /**
     * The list is created on first access and is copy-on-write, so each iterator sees a snapshot
     * while other code edits the list.
     */
    private val playlist = lazy { CopyOnWriteArrayList<MediaInfo2>() }

    val playState = MutableLiveData(0)

    /**
     * Mode 0 plays in order and stops at the end, 1 picks a random index, and 2 repeats the
     * current item. switchPlayMode cycles through them.
     */
    val playMode = MutableLiveData<Int?>(0)

    val currentItem = MutableLiveData<MediaInfo2?>()

    val progress = MutableLiveData<Pair<Long, Long>?>()

    /**
     * This is true only after pause(byUser = true), and resume and pause(false) clear it.
     */
    var userPaused = false

    /**
     * It starts true, and reset sets it true again.
     */
    var isReset = true

    @JvmStatic
    val audioSessionListener = CallbackHub(18)

    @JvmStatic
    val errorListener = CallbackHub(19)

    /**
     * -1 means no index is pending. It is set by loadPlaylist when autoPlay is false and cleared
     * by every playAt.
     */
    var pendingIndex = -1

    /**
     * Message 10001 publishes the player's position and duration to progress and repeats every
     * 100 ms while playback is on (playState 2).
     */
    val handler: Handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 10001) {
            mediaPlayer?.let { progress.value = Pair(it.currentPosition, it.duration) }
            // The loop ends on its own once pause or release moves playState away from 2.
            if (playState.value == 2) {
                handler.sendEmptyMessageDelayed(10001, 100)
            }
        }
        true
    }

    var mediaPlayer: VidmaMediaPlayer? = null

    var playerPool: VidmaMediaPlayerPool? = null

    init {
        // Both observers are registered without a lifecycle owner and are not removed here, so
        // they live as long as this object.
        AudioFocusHelper.focusState.observeForever(FunctionObserver(15, ActionFunction(4)))
        AdTimerState.remainingMillis.observeForever(FunctionObserver(15, ActionFunction(5)))
    }


    /**
     * While this is true, resume is ignored, and playAt clears it.
     */
    var loadBlocked = false

    @JvmStatic
    fun getPlaylist(): CopyOnWriteArrayList<MediaInfo2> {
        return playlist.value
    }

    @JvmStatic
    fun isPlaying(): Boolean {
        // Returns false when no player exists.
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * Example in mode 0 with 5 items: a current item at index 2 gives 3. At index 4, an automatic
     * advance returns without playing, while a user skip gives 5, which the range check turns into
     * 0. With no current item, playback starts at 0.
     */
    fun playNext(fromUser: Boolean) {
        var index = when (playMode.value) {
            0 -> {
                currentItem.value?.let {
                    val index = getPlaylist().indexOf(it)
                    if (index == getPlaylist().size - 1 && !fromUser) {
                        // 列表播放模式，到结尾便暂停
                        return
                    }
                    index + 1
                } ?: 0
            }

            // Any index from 0 to size minus 1 can come out, including the current one.
            1 -> {
                (Math.random() * getPlaylist().size).toInt()
            }

            2 -> {
                if (fromUser) {
                    currentItem.value?.let { getPlaylist().indexOf(it) + 1 } ?: 0
                } else {
                    // An automatic advance replays the same index. A null current item gives
                    // indexOf = -1, which the range check turns into 0.
                    getPlaylist().indexOf(currentItem.value)
                }
            }

            else -> 0
        }
        // 预防指向不存在的索引
        if (index < 0 || index >= getPlaylist().size) {
            index = 0
        }
        playAt(index)
    }

    fun switchPlayMode(): Int {
        var mode = playMode.value ?: 0
        // Example: mode 2 becomes (2 + 1) % 3 = 0.
        mode = (mode + 1) % 3
        playMode.value = mode
        // Changing the mode also starts the existing player if it is not playing.
        if (!isPlaying()) {
            resume()
        }
        return mode
    }

    fun reset() {
        // Passing false drops the saved equalizer presets, unlike a track switch.
        releaseEqualizer(false)
        progress.value = Pair(0L, 0L)
        currentItem.value = null
        getPlaylist().clear()
        isReset = true
        release()
    }

    fun pause(byUser: Boolean) {
        userPaused = byUser
        mediaPlayer?.apply {
            pause()
            // playState becomes 3 only when a player exists, but userPaused is recorded either
            // way.
            playState.value = 3
        }
    }

    fun resume() {
        if (loadBlocked) {
            return
        }
        userPaused = false
        AudioFocusHelper.requestFocus()
        mediaPlayer?.apply {
            start()
            playState.value = 2
            // Starts the 100 ms progress loop of message 10001.
            handler.sendEmptyMessageDelayed(10001, 100)
        }
    }

    fun loadPlaylist(index: Int, media: List<MediaInfo2>, autoPlay: Boolean) {
        // Stops polling and tears down the old player and pool before the list is replaced. The
        // new pool is what lets playAt create a player.
        handler.removeMessages(10001)
        pause(false) // 非用户操作，所以userPause=false
        this.release()
        playerPool = VidmaMediaPlayerPool()
        progress.value = Pair(0L, 0L)
        currentItem.value = null
        getPlaylist().clear()
        getPlaylist().addAll(media)
        if (autoPlay) {
            playAt(index)
        } else {
            // Without autoPlay the index is only remembered, and the play button click later
            // consumes it.
            pendingIndex = index
        }
        return
    }

    @JvmStatic
    fun playAt(index: Int) {
        // Every call clears loadBlocked and any pending index. This happens even for an
        // out-of-range index, which then changes nothing else.
        loadBlocked = false
        pendingIndex = -1
        // An empty list pauses the old player without releasing it and clears the item and
        // progress.
        if (getPlaylist().isEmpty()) {
            mediaPlayer?.pause()
            currentItem.value = null
            progress.value = Pair(0L, 0L)
            return
        }
        if (index >= 0 && index < getPlaylist().size) {
            mediaPlayer?.apply {
                kotlin.runCatching {
                    // Passing true keeps the current equalizer presets, and runCatching ignores
                    // failures while stopping the old player.
                    releaseEqualizer(true)
                    if (isPlaying) {
                        pause()
                    }
                }
            }
            // The pool's current player is released before a new one is requested. If playerPool
            // is null, mediaPlayer stays null and nothing is prepared.
            playerPool?.releaseCurrentMediaPlayer(false)
            mediaPlayer = null
            mediaPlayer = (playerPool?.createMediaPlayer(
                AppContextHolder.appContext!!,
                errorListener
            ) as VidmaMediaPlayer?)?.apply {
                setOnErrorListener(CallbackHub(20))
                setOnCompletionListener(CallbackHub(21))
                setOnInfoListener(CallbackHub(22))
                setOnPreparedListener(CallbackHub(23))
                setOnAudioSessionChangeListener(audioSessionListener)
            }
            mediaPlayer?.let {
                val item = getPlaylist()[index]
                // currentItem is published before the data source is set, so observers see the new
                // item even if loading throws.
                currentItem.value = item
                try {
                    // A non-empty local path is preferred, otherwise the content uri is used.
                    // Errors thrown while setting up are printed and reported, not rethrown, and
                    // prepareAsync returns without waiting.
                    if (!TextUtils.isEmpty(item.localPath)) {
                        it.setDataSource(item.localPath)
                    } else {
                        it.setDataSource(AppContextHolder.appContext!!, item.uri)
                    }

                    it.prepareAsync()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    @JvmStatic
    fun removeItem(item: MediaInfo2?, matchById: Boolean) {
        // Example: removing the current item at index 1 of 4 plays index 1, the next item.
        // Removing it at index 3, the last, plays index 0. Matching uses MediaInfo2 equality.
        if (currentItem.value == item) {
            val index = getPlaylist().indexOf(item)
            val newIndex = if (index < getPlaylist().size - 1) {
                index
            } else {
                0
            }
            getPlaylist().remove(item)
            playAt(newIndex)
        } else {
            val removed = getPlaylist().remove(item)
            // When equality finds nothing and matchById is set, the first entry with the same id
            // is removed through one recursive call with matchById false. That call takes the
            // current-item path if the entry is playing.
            if (!removed && matchById && item != null) {
                getPlaylist().firstOrNull { it.id == item.id }?.let {
                    removeItem(it, false)
                }
            }
        }
    }

    fun release() {
        if (mediaPlayer != null) {
            // Audio focus is abandoned with the request-based API on Android O and later, and with
            // the listener-based one before that. This only happens when a player exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusHelper.audioFocusRequest?.let {
                    AudioFocusHelper.audioManager?.abandonAudioFocusRequest(it)
                }
            } else {
                AudioFocusHelper.audioManager?.abandonAudioFocus(AudioFocusHelper.focusDispatcher)
            }
            mediaPlayer?.pause()
            playerPool?.releaseCurrentMediaPlayer(true)
            mediaPlayer = null
        }
        // playState and playerPool are reset even when no player existed.
        playState.value = 0
        playerPool = null
    }

    @JvmStatic
    fun releaseEqualizer(forPlayMediaPlayer: Boolean) {
        try {
            val equalizer = this.equalizer
            // Only a track switch with an existing equalizer saves its presets, and a null preset
            // list keeps the earlier saved value. Any other call clears them. The equalizer is
            // then released, and any exception is printed and swallowed.
            if (forPlayMediaPlayer && equalizer != null) {
                val currentEqualizer = equalizer.equalizerPresets
                if (currentEqualizer != null) {
                    equalizerPresets = currentEqualizer
                }
            } else {
                equalizerPresets = null
            }

            this.equalizer?.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    var equalizer: VidmaEqualizer? = null

    /**
     * Passed to the equalizer dialog as its enabled state when it opens; the dialog consumes it
     * (the music player resets it to false).
     */
    @JvmStatic
    var playerReady = false

    /**
     * These are saved by releaseEqualizer(true) and cleared by reset and releaseEqualizer(false).
     */
    var equalizerPresets: EqualizerData? = null

}
