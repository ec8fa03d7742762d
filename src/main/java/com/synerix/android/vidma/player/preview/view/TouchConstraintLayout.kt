/*
 * Consumes every touch event while enabled and, during a gesture, stops the parent from
 * intercepting it, so a scrolling ancestor does not take over drags on this layout.
 */
package com.synerix.android.vidma.player.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class TouchConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val pointAction = event.action
        val viewParent = parent
        when (pointAction) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                // DOWN and MOVE pass true to block interception; UP passes false, as CANCEL does,
                // to hand control back to the parent.
                viewParent?.requestDisallowInterceptTouchEvent(pointAction == MotionEvent.ACTION_DOWN || pointAction == MotionEvent.ACTION_MOVE)
            }

            MotionEvent.ACTION_CANCEL ->
                viewParent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }
}
