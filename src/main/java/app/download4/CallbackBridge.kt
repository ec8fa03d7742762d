package app.download4

import D4.SettingEventLogger
import Jb.Call
import Jb.Callback
import Jb.Response
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import androidx.lifecycle.K_2
import androidx.recyclerview.widget.RecyclerView
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.bean.ErrorInfo
import com.synerix.android.vidma.player.preview.video.bean.SubtitleLinkInfo
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import app.util3.LogUtils
import app.billing2.LongPressListener
import app.recycler.DragItemCallback
import app.recycler.ItemDragListener
import o8.ViewUtils
import app.video2.ActionEventHandler
import app.audio.ui.AudioPlayerManager
import app.settings2.C0_2
import app.settings2.J1_2
import app.settings2.l0_2
import app.settings2.v0_2
import app.settings2.w_2
import app.settings2.x0_2
import app.player.tracks.EqualizerListener
import app.state.SkuDetailsListener
import app.player.tracks.GestureListener
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * One object serves several listener roles, and each method casts delegate to the type that role
 * needs, so a delegate of another type throws ClassCastException there.
 */
open class CallbackBridge(val delegate: Any) : ItemDragListener, LongPressListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, SkuDetailsListener, EqualizerListener, J1_2,
    GestureListener, Callback {

    /**
     * The no-argument form wraps a T6.e_2, which is the delegate type applySelection casts to.
     */
    constructor() : this(T6.e_2(2))

    // Stores the bundle as a URI (path defaults to "auto") together with the current time.
    fun saveQuery(params: Bundle, query: String) {
        val service = this.delegate as l0_2
        val worker = service.j
        l0_2.e(worker)
        worker.K()
        // Nothing is stored when service.f() returns true.
        if (!service.f()) {
            val uri: String?
            if (params.isEmpty) {
                // An empty bundle gives a null uri, which the isEmpty check below skips, so the
                // stored value and time stay as they were.
                uri = null
            } else {
                // An empty query falls back to "auto" as the path, so a bundle {a=1} with query ""
                // is stored as "auto?a=1".
                val path = if (query.isEmpty()) "auto" else query
                val builder = Uri.Builder()
                builder.path(path)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                val prefs = service.h
                l0_2.b(prefs)
                // The string is written before the timestamp that hasSavedTime and
                // isSavedTimeExpired read.
                prefs.y.C(uri)
                l0_2.b(prefs)
                prefs.z.f(System.currentTimeMillis())
            }
        }
    }

    fun hasSavedTime(): Boolean {
        val prefs = (this.delegate as l0_2).h
        l0_2.b(prefs)
        // A zero or negative stored time counts as nothing saved.
        return prefs.z.e() > 0L
    }

    // Returns true when a saved time exists and is older than the configured limit.
    fun isSavedTimeExpired(): Boolean {
        // Without a saved time the result is false, never expired.
        if (!hasSavedTime()) {
            return false
        }
        val service = this.delegate as l0_2
        val now = System.currentTimeMillis()
        val prefs = service.h
        l0_2.b(prefs)
        // For example, saved at 1000 and now 61000 gives 60000, which must be strictly greater
        // than the limit read with w_2.h0, so equal counts as not expired.
        val elapsed = now - prefs.z.e()
        return elapsed > service.g.P(null, w_2.h0)
    }

    // J1_2
    override fun c(eventName: String?, bundle: Bundle?, origin: String?) {
        val empty = TextUtils.isEmpty(eventName)
        val store = this.delegate as C0_2
        // Only an empty or null event name is accepted; it is recorded as "_err" with origin
        // "auto", and any other name throws.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        store.Y("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    // UserMessagingPlatform.OnConsentFormLoadSuccessListener
    @Suppress("UNCHECKED_CAST")
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (this.delegate as AtomicReference<ConsentForm>).set(form)
    }

    // GestureListener
    override fun onStart() {
        return
    }

    // GestureListener
    override fun onSelected(position: Int) {
        return
    }

    // GestureListener
    override fun onScroll(dx: Int, dy: Float) {
        return
    }

    // GestureListener
    override fun onDoubleTap(x: Float) {
        val playerActivity: VidmaAudioActivity = this.delegate as VidmaAudioActivity
        val binding = playerActivity.binding
        val width = binding.gestureLayout.width
        // The gesture area is split into three equal columns: left rewinds, middle toggles, right
        // skips forward.
        val tapSection = width / 3
        val tapX = x.toInt()
        // For example, width 900 gives sections of 300, and x = 450 gives index 1. A tap at x =
        // 900 gives index 3, which matches no branch and does nothing.
        val index = tapX / tapSection
        if (LogUtils.isLoggable(2)) {
            Log.v("VidmaAudioActivity", "onDoubleTap : width = $width, split = $tapSection, x = $tapX, index = $index")
        }
        when (index) {
            0 -> {
                // Skip back
                val media = AudioPlayerManager.mediaPlayer
                val pos = media?.currentPosition ?: 0L
                // Clamped at zero, so 4000 ms in seeks to 0.
                val newPos = Math.max(pos - 10000, 0L).toInt()
                AudioPlayerManager.handler.removeMessages(10001)
                // The seek runs while paused, and playback always resumes afterwards, even if it
                // was paused before the tap.
                AudioPlayerManager.pause(false)
                val mediaToSeek = AudioPlayerManager.mediaPlayer
                mediaToSeek?.seekTo(newPos)
                AudioPlayerManager.resume()
                playerActivity.showGestureHint("-10s", "-10s")
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_3_musicplayer_ges_rewind", ActionEventHandler(12))
            }
            1 -> {
                // The state is read before toggling, so the logged value is the state before the
                // tap.
                val wasPlaying = AudioPlayerManager.isPlaying()
                if (wasPlaying) {
                    AudioPlayerManager.pause(false)
                } else {
                    AudioPlayerManager.resume()
                }
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_3_musicplayer_ges_play", SettingEventLogger(wasPlaying, 9))
            }
            2 -> {
                // Skip forward
                val media = AudioPlayerManager.mediaPlayer
                val pos = media?.currentPosition ?: 0L
                val media2 = AudioPlayerManager.mediaPlayer
                // Clamped to the duration, so 55000 of 60000 seeks to 60000.
                val newPos = Math.min(pos + 10000, media2?.duration ?: 0L).toInt()
                AudioPlayerManager.handler.removeMessages(10001)
                AudioPlayerManager.pause(false)
                val mediaToSeek = AudioPlayerManager.mediaPlayer
                mediaToSeek?.seekTo(newPos)
                AudioPlayerManager.resume()
                playerActivity.showGestureHint("+10s", "+10s")
                // This uses the same event name as rewind, told apart only by ActionEventHandler
                // 13 versus 12.
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_3_musicplayer_ges_rewind", ActionEventHandler(13))
            }
        }
    }

    // LongPressListener
    override fun onLongPress(event: MotionEvent) {
        return
    }

    // GestureListener
    override fun onGestureStart(type: Int) {
        // Only types 2 and 1 are logged, and other gesture types send nothing.
        if (type == 2) {
            com.bumptech.glide.AppUtils.logEvent("vp_5_3_musicplayer_ges_brightness")
        }
        if (type == 1) {
            com.bumptech.glide.AppUtils.logEvent("vp_5_3_musicplayer_ges_volume")
        }
    }

    // GestureListener
    override fun onSeekTo(position: Int, fromUser: Boolean) {
        AudioPlayerManager.handler.removeMessages(10001)
        // Playback always pauses, but it resumes and seeks only when fromUser. Otherwise it stays
        // paused while the progress is still updated to position.
        AudioPlayerManager.pause(false)
        if (fromUser) {
            val mediaPlayer = AudioPlayerManager.mediaPlayer
            mediaPlayer?.seekTo(position)
            AudioPlayerManager.resume()
        }
        val media = AudioPlayerManager.mediaPlayer
        val duration = media?.duration ?: 0L
        (this.delegate as VidmaAudioActivity).updateProgress(position.toLong(), duration, false)
    }

    // GestureListener
    override fun getBottomOffset(): Int {
        return (this.delegate as VidmaAudioActivity).binding.firstIcon.bottom
    }

    // ItemDragListener
    override fun onMove(fromPosition: Int, toPosition: Int) {
        val fragment = this.delegate as OnlineFragment
        val adapter = fragment.gridAdapter
        if (adapter != null) {
            val list = adapter.items2
            // The move is applied only when both the item list and itemTouchConfig exist. A null
            // binding throws.
            if (list != null && fragment.itemTouchConfig != null) {
                DragItemCallback.moveItem((fragment.binding ?: throw UninitializedPropertyAccessException("binding")).primaryList.adapter, list, fromPosition, toPosition)
            }
        }
    }

    // ItemDragListener
    override fun onSwiped(position: Int) {
        return
    }

    // ItemDragListener
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val adapter = (this.delegate as OnlineFragment).gridAdapter
        adapter?.notifyItemRemoved(position)
    }

    // ItemDragListener
    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        val item = viewHolder.itemView
        // The drag effect starts only while the scale is still 1.0. The 1.1 scale set below keeps
        // repeat calls from restarting it until clearView resets it.
        if (item.scaleX == 1.0f) {
            ViewUtils.startDragEffect(viewHolder.itemView)
        }
        val holderItem = viewHolder.itemView
        holderItem.alpha = 1.0f
        val holderImg = viewHolder.itemView
        holderImg.scaleX = 1.1f
        val holderImg2 = viewHolder.itemView
        holderImg2.scaleY = 1.1f
    }

    // ItemDragListener
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val fragment = this.delegate as OnlineFragment
        val touchConfig = fragment.itemTouchConfig
        if (touchConfig != null) {
            // Dragging is switched off after every drag ends.
            touchConfig.dragEnabled = false
        }
        val holderItem = viewHolder.itemView
        holderItem.alpha = 1.0f
        val holderImg = viewHolder.itemView
        holderImg.scaleX = 1.0f
        val holderImg2 = viewHolder.itemView
        holderImg2.scaleY = 1.0f
    }

    // EqualizerListener
    override fun setEqualizerPreset(preset: Short): Boolean {
        // A missing binding throws. A missing equalizer makes this return false instead.
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        return binding.videoView.equalizer?.setEqualizerPreset(preset) ?: false
    }

    // EqualizerListener
    override fun setEqualizerBandLevel(band: Short, value: Short) {
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        binding.videoView.equalizer?.setEqualizerBandLevel(band, value)
    }

    // EqualizerListener
    override fun getEqualizerSettings(): Equalizer.Settings? {
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        return binding.videoView.getEqualizerSettings()
    }

    // EqualizerListener
    override fun setReverbPreset(preset: Short): Boolean {
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        return binding.videoView.equalizer?.setReverbPreset(preset) ?: false
    }

    // EqualizerListener
    override fun setBassBoostStrength(strength: Int) {
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        // The Int is narrowed to Short, so 40000 becomes -25536.
        binding.videoView.equalizer?.setBassBoostStrength(strength.toShort())
    }

    // EqualizerListener
    override fun setVirtualizerStrength(strength: Int) {
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        binding.videoView.equalizer?.setVirtualizerStrength(strength.toShort())
    }

    // EqualizerListener
    override fun onPlaybackIdle() {
        val activity = this.delegate as NetworkStreamActivity
        val binding = activity.binding ?: throw UninitializedPropertyAccessException("binding")
        // Playback starts only when the player is not already playing.
        if (!binding.videoView.isPlayerPlaying()) {
            activity.playVideo("not set")
        }
    }

    // Callback
    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.g
        val body: String? = responseBody?.o()
        val isSuccessful = response.m()
        val onSubtitleFetchListener = this.delegate as K_2
        // The listener is called exactly once per response, with null whenever the body is not a
        // successful, parseable result.
        if (isSuccessful) {
            var linkInfo: SubtitleLinkInfo? = null
            try {
                // A parse or logging failure is caught here, and linkInfo keeps whatever was
                // assigned before it.
                linkInfo = Gson().c(SubtitleLinkInfo::class.java, body) as SubtitleLinkInfo?
                if (LogUtils.isLoggable(2)) {
                    Log.v("OpenSubtitlesHelper", "remaining:" + linkInfo!!.remaining)
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            onSubtitleFetchListener.i(linkInfo)
        } else {
            try {
                val errorInfo = Gson().c(ErrorInfo::class.java, body) as ErrorInfo?
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            // Error responses always report null, whatever the error body contains.
            onSubtitleFetchListener.i(null)
        }
    }

    // Callback
    override fun onFailure(call: Call, e: IOException) {
        // Network failures report null the same way as unsuccessful responses.
        e.printStackTrace()
        (this.delegate as K_2).i(null)
    }

    // SkuDetailsListener
    override fun onItemsLoaded(list: List<*>) {
        if (LogUtils.isLoggable(2)) {
            Log.v("IapGeneralActivity", "renderUI query skuDetail success: $list")
        }
        // An empty list leaves the UI unchanged.
        if (!list.isEmpty()) {
            (this.delegate as IapActivity).bindSkuDetails()
        }
    }

    fun applySelection(adjustment: Int, lastItemReached: Boolean) {
        val selection = this.delegate as T6.e_2
        // The adjustment is applied only when lastItemReached is true.
        if (lastItemReached) {
            selection.a(adjustment)
        }
    }

    companion object {
        // Maps a single-character value to its state; anything else is UNINITIALIZED.
        @JvmStatic
        fun fromStatusChar(value: String?): CallbackBridge {
            // The length check keeps value[0] in range. Null, empty or multi-character input all
            // map to UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) v0_2.f(value[0]) else x0_2.UNINITIALIZED
            return CallbackBridge(state)
        }
    }
}
