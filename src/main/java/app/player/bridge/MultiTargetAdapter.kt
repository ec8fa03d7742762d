/*
 * Forwards each callback from four listener interfaces to `target`, cast to the type that callback
 * needs. Subtitle, progress and index events go to a VidmaVideoActivity, and show/hide/cancel go
 * to a BaseFragment. Ruler drag events go to a PlaybackSpeedDialog, and gesture queries go to a
 * GestureControlVideoView. Since `target` is untyped, an instance only works for callbacks
 * matching its target's type; any other callback fails at the cast. With the no-arg constructor,
 * `target` starts null and must be assigned before any callback runs.
 */
package app.player.bridge

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as CoordinatorLayoutParams
import kotlinx.coroutines.launch
import app.data.MultiTypeHolder
import app.data.SubtitleBean
import app.ads3.BaseFragment
import player.gesture.VideoGestureCallback
import app.player.ui2.updateRecordIndex
import app.prefs.PrefsKt
import app.subtitle.PlaybackSpeedDialog
import app.subtitle.SubtitleActions
import app.subtitle.SubtitleListener
import app.player.tracks.OnValueChangeListener
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Public mutable field, exposed to Java without accessors, so callers can set or swap the target
 * after construction.
 */
class MultiTargetAdapter(@JvmField var target: Any?) :
    SubtitleActions,
    VideoGestureCallback,
    SubtitleListener,
    OnValueChangeListener {

    constructor() : this(null)

    // --- Interface Implementations ---

    override fun onLocalLoad() {
        val activity = target as VidmaVideoActivity
        VidmaVideoActivity.showSearchSubtitleDialog(activity)
    }

    override fun onHide() {
        (target as BaseFragment).onItemsReady()
    }

    override fun onCancel() {
        (target as BaseFragment).onRetry()
    }

    override fun onDismiss() {
        val activity = target as VidmaVideoActivity
        // Asks the system document picker for a file of any MIME type, and 123 is the request code
        // the activity's result carries back.
        val intent = Intent("android.intent.action.OPEN_DOCUMENT")
        intent.setType("*/*")
        activity.startActivityForResult(intent, 123)
    }

    override fun onOnlineLoad() {
        val activity = target as VidmaVideoActivity
        VidmaVideoActivity.stopSubtitleTrack(activity)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        val activity = target as VidmaVideoActivity
        // The flag is inverted, so visible=true hides subtitles and also stops the subtitle track,
        // while visible=false only shows them again.
        VidmaVideoActivity.updateSubtitleVisibility(activity, !visible)
        if (visible) {
            VidmaVideoActivity.stopSubtitleTrack(activity)
        }
    }

    override fun onSubtitleAdded(subtitle: SubtitleBean?) {
        // A null subtitle is ignored; otherwise its download path is shown as a message before the
        // subtitle is loaded.
        if (subtitle == null) return
        val activity = target as VidmaVideoActivity
        activity.showMessage(subtitle.downloadPath)
        activity.loadSubtitle(subtitle)
    }

    override fun onIndexSelected(index: Int) {
        val activity = target as VidmaVideoActivity
        // The progress post happens synchronously, but the record index update is launched in
        // PrefsKt.scope, so it may finish after this method returns.
        VidmaVideoActivity.postProgress(activity, index)
        val scope = PrefsKt.scope

        scope.launch { activity.updateRecordIndex(index) }
    }

    override fun onShow() {
        val fragment = target as BaseFragment
        // onItemsEmpty runs on the fragment before it is dismissed.
        fragment.onItemsEmpty()
        fragment.dismissSafely()
    }

    // Playback Speed Dialog Callbacks
    // The ruler's value itself goes to the dialog's own listener; this one only follows the drag.
    override fun onValueChanged(value: Float) {
    }

    override fun onDragEnd(draggable: Boolean) {
        val dialog = target as PlaybackSpeedDialog
        // Orientation 2 is landscape; there the dialog sits in a bottom sheet whose behavior is
        // reached through the parent view's CoordinatorLayout params, and in portrait only the
        // dialog's cancelable flag is toggled.
        if (dialog.resources.configuration.orientation == 2) {
            // When draggable is true the sheet stays locked as onDragStart left it; only false
            // unlocks it.
            if (draggable) return
            // runCatching discards any failure, such as a parent that is not a View, leaving the
            // sheet unchanged.
            runCatching {
                val view = dialog.view?.parent as View?
                if (view != null) {
                    val layoutParams = view.layoutParams as? CoordinatorLayoutParams
                    if (layoutParams != null) {
                        val behavior = layoutParams.behavior
                        if (behavior is BottomSheetBehavior<*>) {
                            behavior.isHideable = true
                            behavior.isDraggable = true
                        }
                    }
                }
            }
        } else {
            dialog.dialog?.setCancelable(true)
        }
    }

    override fun onDragStart() {
        val dialog = target as PlaybackSpeedDialog
        // Mirror of onDragEnd: the sheet is made non-hideable and non-draggable, or the dialog
        // non-cancelable, so it stays put while the ruler is dragged.
        if (dialog.resources.configuration.orientation == 2) {
            runCatching {
                val view = dialog.view?.parent as View?
                if (view != null) {
                    val layoutParams = view.layoutParams as? CoordinatorLayoutParams
                    if (layoutParams != null) {
                        val behavior = layoutParams.behavior
                        if (behavior is BottomSheetBehavior<*>) {
                            behavior.isHideable = false
                            behavior.isDraggable = false
                        }
                    }
                }
            }
        } else {
            dialog.dialog?.setCancelable(false)
        }
    }

    override fun onProgressChanged(progress: Int) {
        val activity = target as VidmaVideoActivity
        // Exceptions from updating the time labels are caught and dropped, so a failed update does
        // not interrupt progress reporting.
        runCatching {
            activity.updateTimeLabels(progress, false)
        }
    }

    override fun getDuration(): Double {
        val video = target as GestureControlVideoView
        return video.getDuration().toDouble()
    }

    override fun onDoubleTap(x: Float) {
        val controller = (target as GestureControlVideoView).gestureTapController
        controller?.onDoubleTap(x)
    }

    override fun onGestureEnd(type: Int) {
        val controller = (target as GestureControlVideoView).gestureTapController
        controller?.onGestureEnd(type)
    }

    override fun onSeek(positionMs: Double, isSwipe: Boolean) {
        val controller = (target as GestureControlVideoView).gestureTapController
        // The position is truncated, not rounded: 1234.9 ms becomes 1234.
        controller?.onSeekGesture(positionMs.toInt(), isSwipe)
    }

    fun setPlaybackRate(speed: Float) {
        // Empty implementation
    }

    override fun getVideoTop(): Int {
        val controller = (target as GestureControlVideoView).gestureTapController
        // Returns 0 when the view has no gesture tap controller.
        return controller?.getTopBound() ?: 0
    }

    override fun onSingleTap() {
        val controller = (target as GestureControlVideoView).gestureTapController
        controller?.onSingleTap()
    }

    override fun getCurrentPosition(): Double {
        val video = target as GestureControlVideoView
        return video.getCurrentPosition().toDouble()
    }

    override fun onLongPress(event: MotionEvent) {
        val controller = (target as GestureControlVideoView).gestureTapController
        controller?.onLongPress(event)
    }

    override fun getVideoBounds(): Rect? {
        val rect = Rect()
        val video = target as GestureControlVideoView
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, and
        // then null is returned instead of an empty rect.
        return if (!video.getGlobalVisibleRect(rect)) null else rect
    }

}
