/*
 * One listener object implements several callback interfaces and forwards each callback to the
 * single delegate it wraps, casting that delegate to the type the callback needs. That type is an
 * AtomicReference for the consent form, the audio player activity for gestures, OnlineFragment for
 * drag callbacks, NetworkStreamActivity for equalizer calls, a MutableLiveData for the HTTP result
 * and IapActivity for loaded items. An instance works only for the callbacks that match its
 * delegate, and any other callback fails its cast with ClassCastException. The gesture handlers
 * act on AudioPlayerManager's shared player by pausing, seeking and then resuming.
 */
package app.download4

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.bean.ErrorInfo
import com.synerix.android.vidma.player.preview.video.bean.SubtitleLinkInfo
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import app.util3.AppHelpers as LogUtils
import app.settings.SettingEventLogger
import app.recycler.DragItemCallback
import app.recycler.ItemDragListener
import app.video2.ActionEventHandler
import app.audio.ui.AudioPlayerManager
import app.player.tracks.EqualizerListener
import app.state.ItemsListener
import app.gesture.GestureListener
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * The delegate is typed Any, so each method casts it at call time instead of checking it at
 * construction.
 */
open class CallbackBridge(val delegate: Any) : ItemDragListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, ItemsListener, EqualizerListener,
    GestureListener, Callback {

    // UserMessagingPlatform.OnConsentFormLoadSuccessListener
    @Suppress("UNCHECKED_CAST")
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (this.delegate as AtomicReference<ConsentForm>).set(form)
    }

    // GestureListener
    override fun onSingleTap() {
        return
    }

    // GestureListener
    fun onSelected(position: Int) {
        return
    }

    // GestureListener
    fun onScroll(dx: Int, dy: Float) {
        return
    }

    // GestureListener
    override fun onDoubleTap(x: Float) {
        val playerActivity: VidmaAudioActivity = this.delegate as VidmaAudioActivity
        val binding = playerActivity.binding
        val width = binding.gestureLayout.width
        // The gesture area is split into thirds. With a width of 900, each section is 300 wide,
        // and a tap at x = 650 gives index 2, which skips forward. An index of 3 or more matches
        // no branch, so nothing happens.
        val tapSection = width / 3
        val tapX = x.toInt()
        val index = tapX / tapSection
        if (LogUtils.isLoggable(Log.VERBOSE)) {
            Log.v("VidmaAudioActivity", "onDoubleTap : width = $width, split = $tapSection, x = $tapX, index = $index")
        }
        when (index) {
            0 -> {
                // Skip back
                val media = AudioPlayerManager.mediaPlayer
                val pos = media?.currentPosition ?: 0L
                // The rewind target is clamped at zero: a position of 4000 ms seeks to 0, and
                // 25000 ms seeks to 15000.
                val newPos = Math.max(pos - 10000, 0L).toInt()
                // Pending messages with code 10001 are dropped from the shared handler, and the
                // seek runs between pause(false) and resume.
                AudioPlayerManager.handler.removeMessages(10001)
                AudioPlayerManager.pause(false)
                val mediaToSeek = AudioPlayerManager.mediaPlayer
                mediaToSeek?.seekTo(newPos.toLong())
                AudioPlayerManager.resume()
                playerActivity.showGestureHint("-10s", "-10s")
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_3_musicplayer_ges_rewind", ActionEventHandler(12))
            }
            1 -> {
                // This toggles playback, and the logged event records whether audio was playing
                // before the tap.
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
                // The forward target is clamped to the duration: at 170000 ms in a 175000 ms track
                // it seeks to 175000. With no player, both values are 0, so the target is 0.
                val newPos = Math.min(pos + 10000, media2?.duration ?: 0L).toInt()
                AudioPlayerManager.handler.removeMessages(10001)
                AudioPlayerManager.pause(false)
                val mediaToSeek = AudioPlayerManager.mediaPlayer
                mediaToSeek?.seekTo(newPos.toLong())
                AudioPlayerManager.resume()
                playerActivity.showGestureHint("+10s", "+10s")
                // This uses the same event name as rewind, and only the code passed to
                // ActionEventHandler differs: 13 here and 12 for rewind.
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_3_musicplayer_ges_rewind", ActionEventHandler(13))
            }
        }
    }

    // LongPressListener
    override fun onLongPress(event: MotionEvent?) {
        return
    }

    // GestureListener
    override fun onGestureEnd(type: Int) {
        // Only gesture types 2 and 1 log an event; any other type does nothing.
        if (type == 2) {
            com.bumptech.glide.AppUtils.logEvent("vp_5_3_musicplayer_ges_brightness")
        }
        if (type == 1) {
            com.bumptech.glide.AppUtils.logEvent("vp_5_3_musicplayer_ges_volume")
        }
    }

    // GestureListener
    override fun onSeekGesture(position: Int, fromUser: Boolean) {
        AudioPlayerManager.handler.removeMessages(10001)
        // Playback is always paused. It seeks and resumes only for a user seek; otherwise it stays
        // paused while the progress display moves to the position.
        AudioPlayerManager.pause(false)
        if (fromUser) {
            val mediaPlayer = AudioPlayerManager.mediaPlayer
            mediaPlayer?.seekTo(position.toLong())
            AudioPlayerManager.resume()
        }
        val media = AudioPlayerManager.mediaPlayer
        // With no player, the duration passed to updateProgress is 0.
        val duration = media?.duration ?: 0L
        (this.delegate as VidmaAudioActivity).updateProgress(position.toLong(), duration, false)
    }

    // GestureListener
    override fun getTopBound(): Int {
        // Gestures are bounded above by the bottom edge of the back button.
        return (this.delegate as VidmaAudioActivity).binding.ivBack.bottom
    }

    // ItemDragListener
    override fun onMove(fromPosition: Int, toPosition: Int) {
        val fragment = this.delegate as OnlineFragment
        val adapter = fragment.gridAdapter
        if (adapter != null) {
            val list = adapter.items2
            if (list != null && fragment.itemTouchConfig != null) {
                // A move is forwarded only when both the item list and the touch config are
                // non-null. A null binding throws UninitializedPropertyAccessException.
                DragItemCallback.moveItem((fragment.binding ?: throw UninitializedPropertyAccessException("binding")).primaryList.adapter, list as MutableList<Any?>, fromPosition, toPosition)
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
        // Only the adapter is notified of the removal; this method does not change the item list.
        adapter?.notifyItemRemoved(position)
    }

    // ItemDragListener
    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        val item = viewHolder.itemView
        // Haptic feedback fires only when the item is at normal scale, so an item that is already
        // enlarged does not vibrate again.
        if (item.scaleX == 1.0f) {
            viewHolder.itemView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
        }
        val holderItem = viewHolder.itemView
        holderItem.alpha = 1.0f
        val holderImg = viewHolder.itemView
        // A selected item is shown enlarged by 10 percent on both axes, and clearView sets it back
        // to 1.0.
        holderImg.scaleX = 1.1f
        val holderImg2 = viewHolder.itemView
        holderImg2.scaleY = 1.1f
    }

    // ItemDragListener
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val fragment = this.delegate as OnlineFragment
        val touchConfig = fragment.itemTouchConfig
        if (touchConfig != null) {
            // Once the drag ends, dragging is switched off on the touch config, so it must be
            // re-enabled before the next drag.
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
        // A missing binding throws, and a missing equalizer makes the method return false.
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        return binding.videoView.equalizer?.setEqualizerPreset(preset) ?: false
    }

    // EqualizerListener
    override fun setBandLevel(band: Short, value: Short) {
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        // When the equalizer is null, the call is skipped without any error.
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
        // The Int is narrowed with toShort, so values above 32767 wrap: 40000 becomes -25536.
        binding.videoView.equalizer?.setBassBoostStrength(strength.toShort())
    }

    // EqualizerListener
    override fun setVirtualizerStrength(strength: Int) {
        val binding = (this.delegate as NetworkStreamActivity).binding ?: throw UninitializedPropertyAccessException("binding")
        binding.videoView.equalizer?.setVirtualizerStrength(strength.toShort())
    }

    // EqualizerListener
    override fun initEqualizer() {
        val activity = this.delegate as NetworkStreamActivity
        val binding = activity.binding ?: throw UninitializedPropertyAccessException("binding")
        // If the video is not playing, setting up the equalizer starts playback with the argument
        // "not set".
        if (!binding.videoView.isPlaying()) {
            activity.playVideo("not set")
        }
    }

    // Callback
    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.body
        // The body can be read only once, so the string is kept for the JSON parse in either
        // branch.
        val body: String? = responseBody?.string()
        val isSuccessful = response.isSuccessful
        val onSubtitleFetchListener = this.delegate as MutableLiveData<Any?>
        if (isSuccessful) {
            var linkInfo: SubtitleLinkInfo? = null
            try {
                // Any exception thrown while parsing or logging is caught and printed, and
                // whatever linkInfo holds by then, possibly null, is posted.
                linkInfo = Gson().fromJson(body, SubtitleLinkInfo::class.java) as SubtitleLinkInfo?
                if (LogUtils.isLoggable(Log.VERBOSE)) {
                    Log.v("OpenSubtitlesHelper", "remaining:" + linkInfo!!.remaining)
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            onSubtitleFetchListener.value = linkInfo
        } else {
            try {
                // A response that is not successful always posts null, whatever its error body
                // holds.
                val errorInfo = Gson().fromJson(body, ErrorInfo::class.java) as ErrorInfo?
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            onSubtitleFetchListener.value = null
        }
    }

    // Callback
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        (this.delegate as MutableLiveData<Any?>).value = null
    }

    // SkuDetailsListener
    override fun onItemsLoaded(list: List<*>?) {
        if (LogUtils.isLoggable(Log.VERBOSE)) {
            Log.v("IapGeneralActivity", "renderUI query skuDetail success: $list")
        }
        // A non-empty list makes the purchase activity bind its SKU details, and an empty list
        // does nothing.
        if (!list!!.isEmpty()) {
            (this.delegate as IapActivity).bindSkuDetails()
        }
    }

}
