/*
 * Holds several unrelated callbacks in one class, each picking its own types for `owner` and
 * `payload`. The gesture methods expect a `NetworkStreamActivity` owner and a
 * `GestureControlVideoView` payload. `onCancel` and `onShow` expect a `SettingLandscapeLayout`
 * owner, and `onShow` also expects a `VidmaVideoActivity` payload. `onItemsLoaded` expects an
 * `IapActivity` owner and the requested SKU string as payload. Calling a method on an instance
 * built with other types throws ClassCastException. `speedBoostPending` links `onLongPress` to
 * `onGestureEnd`.
 */
package app.player.callbacks

import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import app.billing2.BillingConfigManager
import app.init.AppState
import app.player.ui2.EventBundleBuilder
import app.player.ui2.NetworkSpeedTwoXTask
import app.player.ui2.PlaylistManager
import app.prineren.ViewUtilsBase
import app.settings.PlaylistBundleWriter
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
import java.util.Collections
import kotlinx.coroutines.launch
import org.json.JSONException
import app.gesture.GestureListener

class MultiListener : ItemsListener, GestureListener, SubtitleActions {
  /**
   * None of the methods shown read `kind`; only the constructors set it.
   */
  val kind: Int
  var owner: Any? = null
  var payload: Any? = null

  /** Set by the stream player's long press (2x speed) until the gesture ends and the speed is put back. */
  private var speedBoostPending = false
  constructor(kind: Int) {
    this.kind = kind
  }

  constructor(kind: Int, payload: Any?) {
    this.kind = kind
    this.payload = payload
  }

  /**
   * `index` and `label` are not kept. A null list becomes an empty list, and any other list is
   * wrapped in a read-only view.
   */
  constructor(index: Int, label: String, list: ArrayList<*>?, bytes: ByteArray?) {
    kind = 5
    owner = if (list == null) Collections.emptyList<Any>() else Collections.unmodifiableList(list)
    payload = bytes
  }

  constructor(activity: HouseFamilyActivity, binding: AbstractToolbarListBinding) {
    kind = 0
    owner = activity
    // `MultiAction(26, this)` runs only when the lazy value is first read.
    payload = ViewUtilsBase.newLazy { MultiAction(26, this).invoke() }
  }

  constructor(owner: Any?, kind: Int, payload: Any?) {
    this.kind = kind
    this.owner = owner
    this.payload = payload
  }

  override fun onSingleTap() {
    var activity = owner as NetworkStreamActivity
    // When `dismissDialogs` returns true, the tap is used up and the controls do not toggle.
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
      // With a width of 900 the split is 300. A tap at x 650 gives index 2 and seeks forward, and
      // a tap at x 299 gives index 0 and seeks back. An index of 3 or more, from a tap at or past
      // the last full third, does nothing.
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

  override fun getTopBound(): Int {
    var activity = owner as NetworkStreamActivity
    // Gives the bottom edge of the title bar as the upper limit for gestures.
    return activity.binding.titleLayout.bottom
  }

  override fun onGestureEnd(index: Int) {
    var activity = owner as NetworkStreamActivity
    // Only a gesture that began a long-press boost changes the speed, and the restored value is
    // the one saved in `onLongPress`.
    if (speedBoostPending) {
      speedBoostPending = false
      activity.binding.videoView.setSpeed(activity.playbackSpeed)
      var gestures = (payload as GestureControlVideoView).gestureDetector
      if (gestures != null) {
        gestures.dismissIfToastVisible()
      }
    }
  }

  override fun onCancel() {
    var layout = owner as SettingLandscapeLayout
    var listener = layout.playlistListener
    if (listener != null) {
      // When a playlist listener is set, its items are replaced with the current playlist.
      listener.replaceItems(PlaylistManager.getPlaylist())
    }
    AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(22))
  }

  override fun onHide() {
    // Cycles the repeat mode through 0, 1 and 2.
    var item = PlaylistManager.repeatMode.value as Int?
    val v = (if (item != null) { item } else { 0 }) + 1
    // A null mode counts as 0, so the next value is 1, and mode 2 becomes 3 % 3 = 0.
    item = v % 3
    PlaylistManager.repeatMode.value = item
    AppUtils.logEventWithBuilder("vp_2_5_video_repeat_tap", PlaylistBundleWriter(item, 7))
  }

  /**
   * This runs when the SKU query queued from the purchase click returns. It acts only while the
   * activity is resumed, and the first `SkuDetails` matching `payload` launches the purchase. With
   * no match, or when the activity is not resumed, nothing happens and the progress dialog stays
   * shown.
   */
  override fun onItemsLoaded(list: List<*>) {
    var logEnabled = AppHelpers.isAtLeastTwo(2)
    if (logEnabled) {
      Log.v("BaseIapActivity::", "query skuDetail success: " + list)
    }
    var activity = owner as IapActivity
    if (activity.isResumed) {
      var iterator = list.iterator()
      while (iterator.hasNext()) {
        // Every element must be a `SkuDetails`, or the cast throws.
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
          AppState.activePlayer?.let { billingClient ->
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
      // Action 0 is `MotionEvent.ACTION_DOWN`. The boost starts only on that action, and only
      // while the video plays and the controls are unlocked.
      if (event?.action == 0 && activity.binding.videoView.isPlaying() && !activity.controlsLocked) {
        speedBoostPending = true
        // The speed before the boost is saved so that `onGestureEnd` can put it back.
        activity.playbackSpeed = activity.binding.videoView.getSpeed()
        activity.lifecycleScope.launch { NetworkSpeedTwoXTask(payload as GestureControlVideoView, activity).invokeSuspend() }
      }
    }
  }

  override fun onSeekGesture(position: Int, fromUser: Boolean) {
    var activity = owner as NetworkStreamActivity
    if (!activity.dismissDialogs() && !activity.controlsLocked) {
      activity.seekTo(position, fromUser)
      // If the controls are hidden, a hide is scheduled. Otherwise they stay visible only when the
      // seek did not come from the user.
      if (!activity.controlsShown) {
        activity.scheduleHideControls()
      } else {
        activity.setControlsVisible(!fromUser)
      }
    }
  }

  override fun onShow() {
    AppUtils.logEventWithBuilder("vp_2_6_video_current_playlist_click", EventBundleBuilder(23))
    // The add-video screen opens from the `payload` activity, and then the settings on the `owner`
    // layout are hidden.
    var activity = payload as VidmaVideoActivity
    activity.startActivity(Intent(activity, AddVideoActivity::class.java))
    var layout = owner as SettingLandscapeLayout
    layout.hideSettings()
  }
}
