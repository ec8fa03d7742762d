package app.player.callbacks

import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import androidx.lifecycle.f0_2
import app.billing2.BillingConfigManager
import app.db.dao.OperationFuture
import app.init.AppState
import app.player.ui2.EventBundleBuilder
import app.player.ui2.NetworkSpeedTwoXTask
import app.player.ui2.PlaylistManager
import app.prineren.ViewUtilsBase
import app.session.RefreshAfterDeleteCoroutine
import app.settings.PlaylistBundleWriter
import app.settings2.SettingsEntry
import app.state.ItemsListener
import app.subtitle.SubtitleActions
import app.ui.binding.AbstractToolbarListBinding
import app.ui.list.MultiAction
import app.util3.AppHelpers
import com.android.billingclient.api.SkuDetails
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.video.AddVideoActivity
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout
import com.bumptech.glide.AppUtils
import com.google.android.gms.internal.ads.O2_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import java.util.Collections
import kotlinx.coroutines.launch
import org.json.JSONException
import app.gesture.GestureListener
import theme.download.GuardedSuspendBlock
import theme.download.SuspendBlock
import theme.download.ThemeRequest

/**
 * One class serves several unrelated callback roles. Each constructor fills owner and payload with
 * the objects that the matching callbacks cast back, so calling a callback on an instance built
 * for another role throws ClassCastException.
 */
class MultiListener : ItemsListener, ThemeRequest, GestureListener, SubtitleActions {
  val kind: Int
  var owner: Any? = null
  var payload: Any? = null
  constructor(kind: Int) {
    this.kind = kind
  }

  constructor(kind: Int, payload: Any?) {
    this.kind = kind
    this.payload = payload
  }

  /**
   * This always sets kind 5. A null list becomes an empty list and any other list is wrapped
   * read-only, so owner is never null here. index and label are not kept.
   */
  constructor(index: Int, label: String, list: ArrayList<*>?, bytes: ByteArray?) {
    kind = 5
    owner = if (list == null) Collections.emptyList<Any>() else Collections.unmodifiableList(list)
    payload = bytes
  }

  constructor(activity: HouseFamilyActivity, binding: AbstractToolbarListBinding) {
    kind = 0
    owner = activity
    payload = ViewUtilsBase.newLazy(MultiAction(26, this))
  }

  constructor(owner: Any?, kind: Int, payload: Any?) {
    this.kind = kind
    this.owner = owner
    this.payload = payload
  }

  /**
   * payload gets one empty slot per format. addCaptionTracks fills slot i from list[i], so both
   * must keep the same length and order.
   */
  constructor(list: List<*>) {
    kind = 4
    owner = list
    payload = arrayOfNulls<P0.I_2>(list.size)
  }

  constructor(settings: SettingsEntry, label: String) {
    kind = 6
    owner = label
    payload = settings
  }

  override fun onSingleTap() {
    var activity = owner as NetworkStreamActivity
    // When dismissDialogs returns true, the tap only closes dialogs and does nothing else.
    if (!activity.dismissDialogs()) {
      activity.uiHandler.removeMessages(1002)
      activity.setUiVisible(!activity.controlsShown)
    }
  }

  override fun onDoubleTap(tapX: Float) {
    var activity = owner as NetworkStreamActivity
    if (!activity.dismissDialogs()) {
      var width = activity.binding.videoView.width
      // The view is split into thirds: left seeks back, middle toggles playback, right seeks forward.
      var v = 3
      // Example: width 1080 gives a split of 360, and x = 700 gives index 1, the middle third. A
      // tap exactly at the right edge gives index 3, which matches no branch and does nothing.
      var index = tapX.toInt() / (width / v)
      if (AppHelpers.isAtLeastTwo(2)) {
        Log.v("NetworkStreamActivity", "onDoubleTap : width = " + width +
            ", split = " + (width / v) + ", x = " + tapX.toInt() + ", index = " + index)
      }
      if (index != 0) {
        if (index != 1) {
          if (index == 2) {
            activity.seekForward()
          }
        } else {
          activity.togglePlayPause()
          activity.setUiVisible(false)
        }
      } else {
        activity.seekBackward()
      }
    }
  }

  fun addCaptionTracks(output: P0.r_2, reader: O2_2) {
    var i = 0
    var closedCaptionFormats = payload as Array<P0.I_2?>
    while (i < closedCaptionFormats.size) {
      reader.a()
      reader.b()
      var closedCaptionTrackOutput = output.track_2(reader.e, 3)
      var format = (owner as List<*>)[i] as w0.r_2
      var mimeType = format.l
      // Only the CEA-608 and CEA-708 caption MIME types satisfy this check.
      var z = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType)
      z0.a_2.d("Invalid closed caption MIME type provided: " + mimeType, z)
      var formatId = format.a
      // A format without an id takes reader.f as its id, read after reader.b() runs again.
      if (formatId == null) {
        reader.b()
        formatId = reader.f
      }
      var builder = w0.q_2()
      builder.a = formatId
      builder.k = mimeType
      builder.d = format.d
      builder.c = format.c
      builder.C = format.D
      builder.m = format.n
      closedCaptionTrackOutput.d(w0.r_2(builder))
      closedCaptionFormats[i] = closedCaptionTrackOutput
      i++
    }
  }

  override fun getTopBound(): Int {
    var activity = owner as NetworkStreamActivity
    return activity.binding.bottomPanel.bottom
  }

  override fun onGestureEnd(index: Int) {
    var activity = owner as NetworkStreamActivity
    // This only acts after onLongPress has set fullscreenPending. The flag is cleared first so the
    // saved speed is restored only once per long press.
    if (activity.fullscreenPending) {
      activity.fullscreenPending = false
      activity.binding.videoView.setSpeed(activity.playbackSpeed)
      var gestures = (payload as GestureControlVideoView).gestureDetector
      if (gestures != null) {
        gestures.dismissIfToastVisible()
      }
    }
  }

  override suspend fun collect(block: SuspendBlock) {
    var collector = GuardedSuspendBlock(block, payload as RefreshAfterDeleteCoroutine, 1)
    var operations = (owner as OperationFuture)
    operations.execute(collector)
  }

  override fun onCancel() {
    var layout = owner as SettingLandscapeLayout
    var listener = layout.playlistListener
    if (listener != null) {
      listener.replaceItems(PlaylistManager.playlist)
    }
    AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(22))
  }

  override fun onHide() {
    // Cycles the repeat mode through 0, 1 and 2.
    var item = PlaylistManager.repeatMode.d() as Int?
    val v = (if (item != null) { item } else { 0 }) + 1
    // Example: mode 2 wraps to 0, and a null value counts as 0 and becomes 1.
    item = v % 3
    PlaylistManager.repeatMode.i(item as Int)
    AppUtils.logEventWithBuilder("vp_2_5_video_repeat_tap", PlaylistBundleWriter(item, 7))
  }

  @Throws(FirebaseRemoteConfigClientException::class)
  fun parseRolloutsState(config: q9.d_2): t9.d_2 {
    var rollouts = config.g
    var fetchTime = config.f
    var parsedRollouts = HashSet<Any?>()
    for (index in 0 until rollouts.length()) {
      try {
        val currentRollout = rollouts.getJSONObject(index)
        val rolloutId = currentRollout.getString("rolloutId")
        val affectedParameterKeys = currentRollout.getJSONArray("affectedParameterKeys")
        if (affectedParameterKeys.length() > 1) {
          Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys."
              + "Only the first key will be included in RolloutsState. "
              + "rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedParameterKeys))
        }
        // optString falls back to "" when the array is empty, so parameterKey is never null and
        // the later null check cannot fire.
        val parameterKey = affectedParameterKeys.optString(0, "")
        // The active config wins; the second source is the fallback.
        var value =
            (owner as q9.c_2).c()?.let {
          try {
            it.b.getString(parameterKey)
          } catch (e: JSONException) {
            null
          }
        }
        if (value == null) {
          // If neither source has the key, value becomes the empty string.
          value = (payload as q9.c_2).c()?.let {
            try {
              it.b.getString(parameterKey)
            } catch (e: JSONException) {
              null
            }
          } ?: ""
        }
        val assignmentBuilder = t9.b_2()
        if (rolloutId == null) {
          throw NullPointerException("Null rolloutId")
        }
        assignmentBuilder.a = rolloutId
        val variantId = currentRollout.getString("variantId")
        if (variantId == null) {
          throw NullPointerException("Null variantId")
        }
        assignmentBuilder.b = variantId
        if (parameterKey == null) {
          throw NullPointerException("Null parameterKey")
        }
        assignmentBuilder.c = parameterKey
        assignmentBuilder.d = value
        assignmentBuilder.e = fetchTime
        assignmentBuilder.f = assignmentBuilder.f or 1
        parsedRollouts.add(assignmentBuilder.a())
      } catch (e: JSONException) {
        throw FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.",
            e)
      }
    }
    return t9.d_2(parsedRollouts)
  }

  fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
    // The new padding is stored in d, then passed on with the insets from c added. Example: left 8
    // with c.left 4 gives 12.
    var delegate = (payload as CardView).d
    delegate.set(left, top, right, bottom)
    var outRect = (payload as CardView).c
    CardView.a(payload as CardView, left + outRect.left, top + outRect.top
        , right + outRect.right, bottom + outRect.bottom)
  }

  override fun onItemsLoaded(list: List<*>) {
    var logEnabled = AppHelpers.isAtLeastTwo(2)
    if (logEnabled) {
      Log.v("BaseIapActivity::", "query skuDetail success: " + list)
    }
    var activity = owner as IapActivity
    // Results that arrive after the activity has left the resumed state are dropped. Only the
    // first SKU that matches payload starts a purchase.
    if (activity.isResumed) {
      var iterator = list.iterator()
      while (iterator.hasNext()) {
        var skuDetail = iterator.next() as SkuDetails
        if ((payload as String).contentEquals(skuDetail.sku)) {
          if (logEnabled) {
            Log.v("BaseIapActivity::", "launchBillingFlow again, " + (payload))
          }
          if (activity.progressDialog.isShowing) {
            runCatching {
              activity.progressDialog.dismiss()
            }
          }
          activity.isLoading = true
          AppState.getActivePlayer()?.let { billingClient ->
            BillingConfigManager.startPurchaseFlow(billingClient, activity, skuDetail)
          }
          return
        }
      }
    }
  }

  override fun onLongPress(event: MotionEvent?) {
    var activity = owner as NetworkStreamActivity
    if (!activity.dismissDialogs()) {
      // Action 0 is ACTION_DOWN. The speed-up only starts while the video is playing and not
      // locked, and the current speed is saved so restoreSpeed can bring it back.
      if (event?.action == 0 && activity.binding.videoView.isPlaying() && !activity.getViewModel().isLocked) {
        activity.fullscreenPending = true
        activity.playbackSpeed = activity.binding.videoView.speed
        f0_2.f(activity).launch(block = NetworkSpeedTwoXTask(payload as GestureControlVideoView, activity))
      }
    }
  }

  override fun onSeekGesture(position: Int, fromUser: Boolean) {
    var activity = owner as NetworkStreamActivity
    // While the player is locked, seeks from the progress bar are ignored.
    if (!activity.dismissDialogs() && !activity.getViewModel().isLocked) {
      activity.seekTo(position, fromUser)
      if (!activity.controlsShown) {
        activity.scheduleHideControls()
      } else {
        activity.setControlsVisible(!fromUser)
      }
    }
  }

  override fun onShow() {
    AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(23))
    // onShow expects the activity in payload and the layout in owner, which means the instance
    // must come from the three-argument constructor.
    var activity = payload as VidmaVideoActivity
    activity.startActivity(Intent(activity, AddVideoActivity::class.java))
    var layout = owner as SettingLandscapeLayout
    layout.hideSettings()
  }

  override fun toString(): String {
    when (kind) {
      11 -> {
        var value = "[ "
        // Kind 11 prints the nine entries of h and then the object itself. A null owner prints "[
        // ] null".
        if ((owner as y.g_2?) != null) {
          var i = 0
          val count = 9
          while (i < count) {
            value += (owner as y.g_2).h[i].toString() + " "
            ++i
          }
        }
        return "$value] ${(owner as y.g_2?)}"
      }
    }
    return super.toString()
  }
}
