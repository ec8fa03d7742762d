package com.synerix.android.vidma.player.preview.video

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.data.MediaSubtitle
import app.dialog.BottomSheetBaseDialog
import app.media3.MediaInfo2
import app.player.bridge.MultiTargetAdapter
import app.player.ui2.MediaInfoCache
import app.player.ui2.PipActivityBase
import app.player.ui2.PlaylistManager
import app.player.ui2.PreviewPlayerViewModel
import app.player3.VideoPlayerView
import app.ui.binding.PlayerControlBinding
import app.ui.binding.RatingAnimationBinding
import com.synerix.android.media.player.misc.ITrackInfo
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout
import app.subtitle.SubtitleViewHandler
import app.data.RecentlyPlayBean
import android.app.Activity

// The names the video player screens (VidmaVideoActivity, NetworkStreamActivity and their
// handlers) use for members that the player view, the side panel, the view model, the PiP base
// and the dialogs have under other names.

// --- The player view -------------------------------------------------------------------------

/** The position and the length of the video in milliseconds, as Int like the seek bar. */
val VideoPlayerView.currentPosition: Int get() = getCurrentPosition().toInt()
val VideoPlayerView.duration: Int get() = getDuration().toInt()

/** The tracks of the video (audio, subtitle, ...), null before it is prepared. */
val VideoPlayerView.trackInfo: Array<ITrackInfo>? get() = getTrackInfo()

/** True while the video plays. */
fun VideoPlayerView.availableTitlePositionYRatio(): Boolean = isPlaying()

/** Plays (or resumes) the video. */
fun VideoPlayerView.bind() = start()

/** Pauses the video. */
fun VideoPlayerView.focusOnSwipe() = pause()

/** Seeks to [positionMs]. */
fun VideoPlayerView.alertPlayError(positionMs: Int) = seekTo(positionMs.toLong())

/** True once the video played to its end, so its next play starts from the beginning. */
fun VideoPlayerView.interacted(): Boolean = playerEnd

/**
 * The index (in [trackInfo]) of the first track of [trackType] (2 audio, 3 subtitle), or -1 when
 * the video has none.
 */
fun VideoPlayerView.getType(trackType: Int): Int =
    getTrackInfo()?.indexOfFirst { it.trackType == trackType } ?: -1

/** Whether the subtitle line is shown, and the view that shows it. */
var VideoPlayerView.selectedTrack: Boolean
    get() = subtitleVisible
    set(value) {
        subtitleVisible = value
    }
val VideoPlayerView.positionYRatios: View? get() = subtitleView

/** Shows [text] with [subText] highlighted over the video for a moment (seek and volume hints). */
fun com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView.showOverlay(text: String, subText: String) =
    highlight(text, subText)

/** While true (screen locked), swipes on the video do nothing. */
var com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView.generateThumbnailFromVideo: Boolean
    get() = gestureLocked
    set(value) {
        gestureLocked = value
    }

// --- The side panel (landscape settings) -----------------------------------------------------

fun SettingLandscapeLayout.containerView(): Boolean = isSettingVisible()

fun SettingLandscapeLayout.hidePanels() = hideSettings()

/** The subtitle track panel while it is shown (it takes the result of a subtitle file pick). */
val SettingLandscapeLayout.subtitlePanel: SubtitleViewHandler? get() = audioTrackView

/** Shows the subtitle track panel: the video's tracks, the selected one and its external file. */
fun SettingLandscapeLayout.shouldRecompose(
    context: Context,
    tracks: Array<ITrackInfo>?,
    selectedIndex: Int,
    subtitle: MediaSubtitle?,
    container: VidmaVideoActivity,
    callback: MultiTargetAdapter
) = showAudioTrackSettings(context, tracks ?: emptyArray(), selectedIndex, subtitle, container, callback)

// --- The view model --------------------------------------------------------------------------

fun PreviewPlayerViewModel.applyInsetsToLayout(activity: Activity, binding: PlayerControlBinding) =
    PreviewPlayerViewModel.applyInsetsToLayout(activity, binding)

/** The orientations the rotate button steps through, and the one in use. */
val PreviewPlayerViewModel.orientationModes: IntArray get() = supportedOrientations
val PreviewPlayerViewModel.orientationIndex: Int get() = pendingOrientation

/** Where the player was opened from ("key_from"). */
var PreviewPlayerViewModel.from: String
    get() = mediaSource
    set(value) {
        mediaSource = value
    }

/** True once the player's show event was reported (the format probe then is not run again). */
val PreviewPlayerViewModel.activeAction: Boolean get() = reportedShown

/** The "background_play" setting (set by loadPlayerSettings): leaving the screen does not pause the video. */
val PreviewPlayerViewModel.onPositionChanged: Boolean get() = isPaused

// --- The PiP base ----------------------------------------------------------------------------

val PipActivityBase.inPipMode: Boolean get() = inPictureInPicture

/** Enters picture-in-picture: true on success, false when not permitted, null when unavailable. */
fun PipActivityBase.tryEnterPip(): Boolean? = enterPipMode()

fun PipActivityBase.updatePlaybackState(state: Int) = refreshPlaybackState(state)

// --- The dialogs -----------------------------------------------------------------------------

/** Whether a dialog fragment's window is on screen. */
fun Fragment.isDialogShowing(): Boolean = (this as? DialogFragment)?.dialog?.isShowing == true

/** Closes a dialog fragment, also after its host saved its state. */
fun Fragment.dismissDialog() {
    val dialog = this as? DialogFragment ?: return
    if (dialog.isAdded) dialog.dismissAllowingStateLoss()
}

/** Runs once the bottom sheet has closed. */
var BottomSheetBaseDialog.onDismiss: (() -> Any?)?
    get() = onDismissCallback
    set(value) {
        onDismissCallback = if (value == null) null else ({ value(); Unit })
    }

// --- The play records ------------------------------------------------------------------------

/** The play records by media id, and re-saving one of them (it becomes the latest played). */
val MediaInfoCache.records: HashMap<Long, RecentlyPlayBean> get() = infoCache

fun MediaInfoCache.activeToMix(record: RecentlyPlayBean) {
    record.updateTime = System.currentTimeMillis()
    recordPlay(record)
}

/** The play record key of a video (its media id). */
val MediaInfo2.key: Long get() = id

/** True for an item that is not a local file (a stream): its progress is not saved. */
val MediaInfo2.data: Boolean get() = localPathString.isEmpty()

/** The size of the playlist the player steps through, and the place of an item in it. */
val Lazy<java.util.concurrent.CopyOnWriteArrayList<MediaInfo2>>.size: Int get() = value.size
fun Lazy<java.util.concurrent.CopyOnWriteArrayList<MediaInfo2>>.indexOf(item: MediaInfo2?): Int = value.indexOf(item)

// --- The gesture guide -----------------------------------------------------------------------

// The guide's hint images (left and right swipes, centre tap, long press for speed) and its text.
val RatingAnimationBinding.ivLeft: View get() = startAnimation
val RatingAnimationBinding.ivRight: View get() = stopAnimation
val RatingAnimationBinding.ivCenter: View get() = loadingAnimation
val RatingAnimationBinding.ivSpeed: View get() = emptyAnimation
val RatingAnimationBinding.tvGuide: android.widget.TextView get() = subtitle

/**
 * The player screens ask a dialog `isDialogShowing()`; the bottom sheets answer with their
 * isDialogShowing property, which this lets be asked in that call form.
 */
internal operator fun Boolean.invoke(): Boolean = this

/** The ad countdown the player's controls follow (milliseconds left, -1 when no countdown runs). */
val app.ads3.AdTimerState.state: androidx.lifecycle.MutableLiveData<Long> get() = remainingMillis

/** Shows a dialog fragment unless its host already saved its state. */
fun DialogFragment.showDialog(manager: androidx.fragment.app.FragmentManager, tag: String) =
    ui.DialogUtils.showSafely(this, manager, tag)

/** Told of the subtitle the viewer downloads from the online search (it is then loaded). */
var app.player.ui2.SubtitleSearchDialog.onSearch: ((Any?) -> Unit)?
    get() = (listener as? SearchResultListener)?.callback
    set(value) {
        listener = if (value == null) null else SearchResultListener(value)
    }

/** Passes the subtitle found by the online search on to [callback]; other events are not used. */
class SearchResultListener(val callback: (Any?) -> Unit) : app.subtitle.SubtitleListener {
    override fun onSubtitleAdded(bean: app.data.SubtitleBean?) = callback(bean)
    override fun onVisibilityChanged(bit: Boolean) {}
    override fun onProgressChanged(i: Int) {}
    override fun onIndexSelected(i: Int) {}
    override fun onLocalLoad() {}
    override fun onOnlineLoad() {}
    override fun onDismiss() {}
}

// --- The network stream screen's controls (activity_network_stream), by their view ids -------

private fun app.ui.binding.SettingsPanelBinding.view(id: Int): View = root.findViewById(id)

val app.ui.binding.SettingsPanelBinding.playButton: View get() = view(com.synerix.android.vidma.player.R.id.lock)
val app.ui.binding.SettingsPanelBinding.rewindButton: View get() = view(com.synerix.android.vidma.player.R.id.rewind_button)
val app.ui.binding.SettingsPanelBinding.forwardButton: View get() = view(com.synerix.android.vidma.player.R.id.forward_button)
val app.ui.binding.SettingsPanelBinding.castButton: View get() = view(com.synerix.android.vidma.player.R.id.cast_button)
val app.ui.binding.SettingsPanelBinding.captureButton: View get() = view(com.synerix.android.vidma.player.R.id.capture_button)
val app.ui.binding.SettingsPanelBinding.ivTimer: View get() = view(com.synerix.android.vidma.player.R.id.iv_timer)
val app.ui.binding.SettingsPanelBinding.ivHTimer: View get() = view(com.synerix.android.vidma.player.R.id.iv_h_timer)
val app.ui.binding.SettingsPanelBinding.ivBgPlay: View get() = view(com.synerix.android.vidma.player.R.id.iv_bg_play)
val app.ui.binding.SettingsPanelBinding.ivHBgPlay: View get() = view(com.synerix.android.vidma.player.R.id.iv_h_bg_play)
val app.ui.binding.SettingsPanelBinding.ivHSpeed: View get() = view(com.synerix.android.vidma.player.R.id.iv_h_speed)

/** The side panel of the stream screen: whether it shows, and closing it. */
fun SettingLandscapeLayout.isShowing(): Boolean = isSettingVisible()
fun SettingLandscapeLayout.hide() = hideSettings()

/** True once the video played to its end. */
fun VideoPlayerView.isCompleted(): Boolean = playerEnd

/** Seeks to [positionMs] given as Int, as the seek bar gives it. */
fun VideoPlayerView.seekTo(positionMs: Int) = seekTo(positionMs.toLong())

/** Shows the seek hint ("-10s", "+10s") over the stream. */
fun com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView.showSeekTip(text: String, subText: String) =
    highlight(text, subText)

/** The ad countdown's observers: the stream screen follows it while open. */
fun app.ads3.AdTimerState.addObserver(observer: androidx.lifecycle.Observer<in Long>) = remainingMillis.observeForever(observer)
fun app.ads3.AdTimerState.removeObserver(observer: androidx.lifecycle.Observer<in Long>) = remainingMillis.removeObserver(observer)

/** The stream screen's name for DialogUtils.showSafely. */
fun ui.DialogUtils.showDialog(dialog: DialogFragment, manager: androidx.fragment.app.FragmentManager, tag: String) =
    showSafely(dialog, manager, tag)

/** Closes the auto picture-in-picture prompt. */
fun app.dialog.PipAutoPopupDialog.dismissSafely() = dismissDialog()

/** Sets the margins; [defaultMask] only marks which of them the caller left at 0. */
fun app.ads3.ViewMarginHelper.setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, defaultMask: Int) =
    setMargins(view, left, top, right, bottom)

// Whether the stream screen plays a live stream (rtmp, rtsp, m3u8): no seeking and no speed.
private val streamModes = java.util.WeakHashMap<app.player.ui2.OrientationLayoutHelper, Boolean>()
var app.player.ui2.OrientationLayoutHelper.isStreamMode: Boolean
    get() = streamModes[this] == true
    set(value) {
        streamModes[this] = value
    }

/** True while the video plays on a cast receiver; this build has no cast session. */
fun VideoPlayerView.isCasting(): Boolean = false

/** The playback speed (1.0 normal). */
var VideoPlayerView.speed: Float
    get() = getSpeed()
    set(value) {
        setSpeed(value)
    }
