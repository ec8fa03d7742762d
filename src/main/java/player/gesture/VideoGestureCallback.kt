package player.gesture

import android.graphics.Rect
import android.view.MotionEvent

/**
 * What VideoGestureController asks of the player it sits on and tells it about: the player's
 * duration, position and on-screen bounds (to place the overlay), and the taps, long presses,
 * seeks and gesture ends it recognised. Brightness and volume it sets itself.
 */
interface VideoGestureCallback {
    /** The player's visible bounds on screen, or null while none of it is visible. */
    fun getVideoBounds(): Rect?

    /** The top edge the overlay is placed from. */
    fun getVideoTop(): Int

    fun getDuration(): Double

    fun getCurrentPosition(): Double

    /** A horizontal swipe moved to [position] ms; [commit] is true once the finger is lifted. */
    fun onSeek(position: Double, commit: Boolean)

    /** A gesture ended: 1 volume, 2 brightness, 3 seek, 0 any other. */
    fun onGestureEnd(type: Int)

    fun onSingleTap()

    fun onDoubleTap(x: Float)

    fun onLongPress(event: MotionEvent)
}
