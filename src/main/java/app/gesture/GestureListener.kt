package app.gesture

import android.view.MotionEvent

/**
 * The screen's side of the player gestures: the tap controller a player view
 * (GestureControlVideoView, GestureControlConstraintLayout) is given with setGestureTapController.
 * The view's gesture callback hands it what VideoGestureController recognised.
 */
interface GestureListener {
    /** A single tap: show or hide the controls. */
    fun onSingleTap()

    /** A double tap at [x]: left third seeks back, middle toggles playback, right seeks forward. */
    fun onDoubleTap(x: Float)

    /** The edge (px) the gesture overlay is placed below. */
    fun getTopBound(): Int

    /** A gesture ended: 1 volume, 2 brightness, 3 seek, 0 any other. */
    fun onGestureEnd(type: Int)

    /** A long press: on ACTION_DOWN during playback the speed is boosted until the gesture ends. */
    fun onLongPress(event: MotionEvent?)

    /** A swipe seek to [position] ms; [commit] is true once the finger is lifted. */
    fun onSeekGesture(position: Int, commit: Boolean)
}
