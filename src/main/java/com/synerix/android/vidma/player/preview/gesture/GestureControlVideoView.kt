package com.synerix.android.vidma.player.preview.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.player.bridge.MultiTargetAdapter
import app.video2.ClickDispatcher
import com.synerix.android.media.player.IMediaPlayer
import app.gesture.GestureListener
import player.gesture.VideoGestureController
import app.player3.VideoPlayerView
import app.player3.VideoViewPlayerListener

class GestureControlVideoView : VideoPlayerView {
    val gestureDetector: VideoGestureController
    var gestureLocked = false

    /**
     * True when the video came in from another app (a VIEW or SEND intent); its playback errors
     * are then reported as errors of a shared video.
     */
    var flag: Boolean = false

    /**
     * The caller's prepared and completion listeners. The view's own handlers (registered in the
     * constructor) run first and then hand on to these.
     */
    @JvmField
    var preparedListener2: IMediaPlayer.OnPreparedListener? = null
    @JvmField
    var completionListener2: IMediaPlayer.OnCompletionListener? = null

    /** Set once the player reported an error or became ready: the next play must reset it first. */
    @JvmField
    var needsReset: Boolean = false

    /** The last exception the player raised, if it kept one (the served player reports codes only). */
    var exception: Throwable? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        gestureDetector = VideoGestureController(context).apply {
            callback = MultiTargetAdapter(this@GestureControlVideoView)
        }

        // These are registered through super because the overrides below only store caller
        // listeners in fields. The wrappers installed here are never replaced by those setters.
        super.setOnPreparedListener(VideoViewPlayerListener(this, 5))
        super.setOnCompletionListener(VideoViewPlayerListener(this, 6))
        super.setOnClickListener(ClickDispatcher(8, this))
    }

    @JvmField
    var gestureEnabled: Boolean = false
    @JvmField
    var gestureTapController: GestureListener? = null
    var clickListener: View.OnClickListener? = null


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Gestures take the touch only when enabled and not locked. Otherwise default handling
        // runs, including the click dispatcher.
        if (gestureEnabled && !gestureLocked) {
            gestureDetector.handleTouchEnd(event)
            return true
        }

        return super.onTouchEvent(event)
    }

    /** Whether playback runs, so MessageHandler's tick updates the progress from the position. */
    fun isShowingControls(): Boolean = isPlaying()

    /** Whether playback has completed, so MessageHandler's tick shows the progress at its end. */
    fun canShowControls(): Boolean = playerEnd

    fun setGestureTapController(controller: GestureListener) {
        gestureTapController = controller
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }

    override fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener?) {
        completionListener2 = l
    }

    override fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener?) {
        preparedListener2 = l
    }

    fun highlight(title: String?, highlight: String) {
        gestureDetector.showHighlightedText(title, highlight)
    }

    /**
     * The subtitle track picked in the subtitle panel (its index in the track list). The stand-in
     * player offers no track selection, so the pick keeps the subtitle line shown.
     */
    fun setProgress(trackIndex: Int) {
        if (trackIndex >= 0) {
            subtitleVisible = true
            subtitleView?.visibility = View.VISIBLE
        }
    }
}
