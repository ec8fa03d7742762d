/*
 * Turns a horizontal seek bar into a vertical one. Width and height are swapped for measuring and
 * sizing, the canvas is rotated for drawing, and touch y is mapped to progress with the top as the
 * maximum. After each progress change the swapped size is sent to the base again.
 */
package com.synerix.android.vidma.player.preview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.SeekBar;

import widget.BaseSeekBar;

public class VerticalSeekBar extends BaseSeekBar {

    /**
     * Kept next to the base's listener so onTouchEvent can report the end of a drag itself.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = null;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        //先旋转画布再绘制
        canvas.rotate(-90.0f);
        // After the -90 degree turn the base's x axis runs upward from the bottom edge; shifting
        // by -height brings its drawing back inside the view.
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped so the base measures its length against the height, and the
        // result is swapped back for this view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base is told the swapped size, matching the rotated drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        ViewParent parent = getParent();
        // Down and move keep the parent from taking the gesture, and up lets it intercept again;
        // all three set progress from y.
        if (action == 0 || action == 1 || action == 2) {
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(action == 0 || action == 2);
            }
            // The top maps to max: with max 100 and height 200, a touch at y 50 gives 100 - 25 =
            // 75.
            super.setProgress(getMax() - ((int) ((motionEvent.getY() * getMax()) / getHeight())));
            // Resends the swapped size after every progress change, as setProgress does too.
            super.onSizeChanged(getHeight(), getWidth(), 0, 0);
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.seekListener;
            // onStopTrackingTouch is sent only on release.
            if (onSeekBarChangeListener != null && action == 1) {
                onSeekBarChangeListener.onStopTrackingTouch(this);
            }
        } else if (action == 3 && parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        // While enabled, every action is consumed so the bar receives the rest of the gesture.
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        super.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.seekListener = onSeekBarChangeListener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Programmatic progress changes also resend the swapped size, just as touch updates do.
        super.setProgress(progress);
        super.onSizeChanged(getHeight(), getWidth(), 0, 0);
    }
}
