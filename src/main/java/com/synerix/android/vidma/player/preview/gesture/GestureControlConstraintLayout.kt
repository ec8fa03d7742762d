/*
 * A ConstraintLayout that, once prepared is set, hands every touch event to a
 * VideoGestureController and consumes it; before that, touches get the default handling. A click
 * listener passed in by callers is only stored in clickListener, because the one listener
 * registered with the view is the ClickDispatcher installed in the constructor.
 */
package com.synerix.android.vidma.player.preview.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.video2.ClickDispatcher
import app.gesture.GestureListener
import player.gesture.VideoGestureController
import app.player3.PlayerBridge

class GestureControlConstraintLayout : ConstraintLayout {
    private val gestureDetector: VideoGestureController
    @JvmField
    var gestureTapController: GestureListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        gestureDetector = VideoGestureController(context).apply {
            callback = PlayerBridge(5, this@GestureControlConstraintLayout)
        }

        // This goes to super so that the setOnClickListener override below does not capture it.
        super.setOnClickListener(ClickDispatcher(7, this))
    }

    var prepared = false

    var clickListener: View.OnClickListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true claims the whole gesture, so the later move and up events also arrive
        // here.
        if (prepared) {
            gestureDetector.handleTouchEnd(event)
            return true
        }

        return super.onTouchEvent(event)
    }

    fun setGestureTapController(controller: GestureListener) {
        gestureTapController = controller
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }
}
