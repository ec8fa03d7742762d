/*
 * Draws a horizontal ruler whose ticks slide under a fixed centre line and reports the value under
 * that line. scrollOffset is the shared state. onTouchEvent and computeScroll turn finger or fling
 * movement into deltaX, applyScroll moves and clamps the offset while scrolling, and settleScroll
 * snaps it to the nearest tick when a drag or fling ends. onDraw places tick i at centre + offset
 * + i * lineSpacing and labels it startValue + i * valueStep / 10.
 */
package com.synerix.android.vidma.player.preview.view;

import core.Styleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.player.tracks.OnValueChangeListener;

/**
 * 一个尺子控件 显示一个可以滑动的尺子，包含初始值，原子值，刻度间隔
 **/
public class RulerView extends View {
    public float lineSpacing; //两个刻度之间的空间
    /**
     * Held as a float; onDraw labels tick i when i % textInterval is 0, so 10 labels ticks 0, 10,
     * 20 and so on.
     */
    public float textInterval; //绘制文字按格子进行操作
    public VelocityTracker velocityTracker; //速度追踪器
    public OnValueChangeListener valueListener; //值变化监听
    public float bigTickLength; //大刻度长度
    public float strokeWidth; //刻度线宽度
    public float midTickLength; //中刻度长度
    public float smallTickLength; //小刻度长度
    public final Paint linePaint; //刻度线画笔
    public int lineColor; //刻度线颜色
    public int centerLineColor; //中间指示线颜色
    public final Paint centerPaint;   //中间指示线画笔
    public float textMargin;  //文字和刻度线之间的距离
    public float textSize; //文字大小
    public int textColor;//文字颜色
    public float textHeight;  //文字高度
    public final Paint textPaint; //文字画笔
    public String textUnit;//文字后缀 一般为单位
    public int viewWidth;  //总宽度
    public float startValue;  //起始刻度值 默认为 0
    public final Scroller scroller; //滚轮，易于操作滑动属性
    public int lastX; //上次触摸的x坐标
    /**
     * Positive when the finger or fling moves left. It is subtracted from scrollOffset, so moving
     * left makes the offset more negative and brings higher ticks to the centre.
     */
    public int deltaX; //滑动增量
    public float valueStep; //每格间隔值
    /**
     * Kept between minOffset and 0 by the scroll methods; 0 puts tick 0 on the centre line.
     */
    public float scrollOffset; //滑动偏移值
    /**
     * Lower bound that applyScroll and settleScroll clamp scrollOffset to.
     */
    public int minOffset; //最小偏移值
    public boolean showAlpha; //是否启用透明度
    /**
     * onDraw walks indexes 0 to tickCount - 1; with 0, only the centre line is drawn.
     */
    public int tickCount;  //刻度总个数
    /**
     * A release at or below this speed, in pixels per second, starts no fling.
     */
    public final int minFlingVelocity; //最小滑动速率

    /**
     * Sizes are set in three rounds: first literals, then whole-pixel casts that overwrite five of
     * them, then styled attributes, which win when present. textHeight is replaced at the end by
     * the font height.
     */
    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.textInterval = 10.0f;
        this.textUnit = "";
        this.valueStep = 1.0f;
        this.lineSpacing = 5.0f;
        this.strokeWidth = 4.0f;
        this.bigTickLength = 420.0f;
        this.midTickLength = 30.0f;
        this.smallTickLength = 17.0f;
        this.textMargin = 10.0f;
        this.textSize = 30.0f;
        this.showAlpha = false;
        this.lineColor = -7829368;
        this.centerLineColor = -1;
        this.textColor = -16777216;
        this.startValue = 100.0f;
        this.scroller = new Scroller(context);

        // The casts truncate, so these become 25, 2, 100 and 60, and both smallTickLength and
        // textHeight become 40.
        this.lineSpacing = (int) 25.5f;
        this.strokeWidth = (int) 2.5f;
        this.bigTickLength = (int) 100.5f;
        this.midTickLength = (int) 60.5f;
        this.textHeight = this.smallTickLength = (int) 40.5f;

        // Each index read below feeds the field it is assigned to and falls back to the value set
        // above when the attribute is absent. startValue and valueStep fall back to 0 and 0.1
        // instead.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.RULER_VIEW_ATTRS);
        this.showAlpha = typedArray.getBoolean(0, this.showAlpha);
        this.lineSpacing = typedArray.getDimension(6, this.lineSpacing);
        this.strokeWidth = typedArray.getDimension(7, this.strokeWidth);
        this.bigTickLength = typedArray.getDimension(3, this.bigTickLength);
        this.midTickLength = typedArray.getDimension(4, this.midTickLength);
        this.smallTickLength = typedArray.getDimension(5, this.smallTickLength);
        this.lineColor = typedArray.getColor(2, this.lineColor);
        this.centerLineColor = typedArray.getColor(1, this.centerLineColor);
        this.textSize = typedArray.getDimension(14, this.textSize);
        this.textColor = typedArray.getColor(12, this.textColor);
        //文字和刻度尺之间的距离
        this.textMargin = typedArray.getDimension(13, this.textMargin);

        typedArray.getFloat(11, 0.0f);
        //起始值
        this.startValue = typedArray.getFloat(9, 0.0f);
        typedArray.getFloat(8, 100.0f);
        //分割点之间的值
        this.valueStep = typedArray.getFloat(10, 0.1f);
        // Recycled once every attribute has been read; the TypedArray must not be touched after
        // this.
        typedArray.recycle();

        this.minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.textColor);
        // Descent minus ascent gives the full text height that onDraw uses to drop label baselines
        // below the ticks.
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        this.textHeight = fontMetrics.descent - fontMetrics.ascent;
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setColor(this.lineColor);
        this.centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.centerPaint.setStrokeWidth(this.strokeWidth);
        this.centerPaint.setColor(this.centerLineColor);
    }

    /**
     * Ends a drag or fling: applies the last deltaX, clamps the offset, zeroes lastX and deltaX,
     * then snaps to the nearest tick and reports that tick's value.
     */
    public final void settleScroll() {
        this.scrollOffset -= this.deltaX;
        float offset = this.scrollOffset;
        int min = this.minOffset;
        if (offset <= min) {
            this.scrollOffset = min;
        } else if (offset >= 0.0f) {
            this.scrollOffset = 0.0f;
        }
        // lastX goes back to 0 because a fling started by onTouchEvent begins at x 0, so
        // computeScroll's first delta is measured from the same origin.
        this.lastX = 0;
        this.deltaX = 0;
        // Example: with lineSpacing 25, valueStep 0.1, startValue 0 and scrollOffset -137, 137 /
        // 25 = 5.48 rounds to 5. That gives steps 0.5 and value 0.05, and the next line sets the
        // offset to -5 * 25 = -125.
        float steps = Math.round(Math.abs(this.scrollOffset) / this.lineSpacing) * this.valueStep;
        float start = this.startValue;
        float value = (steps / 10.0f) + start;
        // Rebuilding the offset from value yields -round(|offset| / lineSpacing) * lineSpacing,
        // which puts a tick exactly on the centre line.
        this.scrollOffset = ((start - value) * 10.0f) / this.valueStep * this.lineSpacing;
        OnValueChangeListener onValueChangeListener = this.valueListener;
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChanged(value);
        }
        postInvalidate();
    }

    /**
     * Moves the ruler by deltaX during a drag or fling and reports the value of the tick nearest
     * the centre without snapping the offset.
     */
    public final void applyScroll() {
        this.scrollOffset -= this.deltaX;
        float offset = this.scrollOffset;
        int min = this.minOffset;
        // Reaching either bound zeroes deltaX and stops any running fling, so the ruler halts at
        // the bound.
        if (offset <= min) {
            this.scrollOffset = min;
            this.deltaX = 0;
            this.scroller.forceFinished(true);
        } else if (offset >= 0.0f) {
            this.scrollOffset = 0.0f;
            this.deltaX = 0;
            this.scroller.forceFinished(true);
        }
        // Uses the same value formula as settleScroll, but scrollOffset keeps its unsnapped
        // position so the ruler follows the finger.
        float steps = Math.round(Math.abs(this.scrollOffset) / this.lineSpacing) * this.valueStep;
        float start = this.startValue;
        float value = (steps / 10.0f) + start;
        OnValueChangeListener onValueChangeListener = this.valueListener;
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChanged(value);
        }
        postInvalidate();
    }

    // 使用Scroller必须有滑动能力，回调此函数
    @Override
    public final void computeScroll() {
        super.computeScroll();
        // On each frame while the scroller runs, the final frame settles and snaps, and earlier
        // frames apply the step since the previous frame and remember the new x.
        if (this.scroller.computeScrollOffset()) {
            if (this.scroller.getCurrX() == this.scroller.getFinalX()) {
                // The return skips updating lastX, which settleScroll has just zeroed.
                this.deltaX = this.lastX - this.scroller.getCurrX();
                settleScroll();
                return;
            }
            int currX = this.scroller.getCurrX();
            this.deltaX = this.lastX - currX;
            applyScroll();
            this.lastX = currX;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = this.viewWidth / 2;
        float bigLength = this.bigTickLength;
        float tickLength = this.smallTickLength;
        int alpha = 0;
        for (int index = 0; index < this.tickCount; index++) {
            // Tick i lands at scrollOffset + centre + i * lineSpacing. With offset -125, centre
            // 200 and spacing 25, tick 5 sits on the centre line. Ticks outside 0..viewWidth are
            // skipped.
            float base = this.scrollOffset + center;
            float tickX = (this.lineSpacing * index) + base;
            if (tickX >= 0.0f && tickX <= this.viewWidth) {
                // Every tenth tick is big, every other fifth tick is mid-length, and the rest are
                // small.
                int mod10 = index % 10;
                if (mod10 == 0) {
                    tickLength = this.bigTickLength;
                } else {
                    int mod5 = index % 5;
                    if (mod5 == 0) {
                        tickLength = this.midTickLength;
                    } else {
                        tickLength = this.smallTickLength;
                    }
                }
                if (this.showAlpha) {
                    float centerX = center;
                    // Fades with distance from the centre: with centre 200, a tick at 300 gets 255
                    // * (1 - 100 / 200) = 127, and ticks at either edge get 0.
                    alpha = (int) (255.0f * (1.0f - (Math.abs(tickX - centerX) / (centerX * 1.0f))));
                    this.linePaint.setAlpha(alpha);
                }
                // Ticks are centred vertically on the big tick's span: big 100 and small 40 give
                // top 30 and bottom 70.
                float top = (bigLength - tickLength) / 2.0f;
                float bottom = top + tickLength;
                // Label value: with startValue 0 and valueStep 0.1, tick 10 reads 0.1.
                float tickValue = ((this.valueStep * index) / 10.0f) + this.startValue;
                canvas.drawLine(tickX, top, tickX, bottom, this.linePaint);
                // With textInterval 0 the float remainder is NaN, which never equals 0, so no
                // labels are drawn.
                if (index % this.textInterval == 0.0f) {
                    // Despite its name, textLength is the label's left x, chosen so the text is
                    // centred on the tick.
                    float textLength = tickX - (this.textPaint.measureText(tickValue + this.textUnit) / 2.0f);
                    if (this.showAlpha) {
                        this.textPaint.setAlpha(alpha);
                    }
                    // The baseline sits textMargin plus one text height below the tick's bottom
                    // end.
                    canvas.drawText(tickValue + this.textUnit, textLength, bottom + this.textMargin + this.textHeight, this.textPaint);
                }
            }
        }
        //绘制中间的线
        float centerLineX = center;
        // Drawn after the ticks so the centre line stays on top, from y 0 down to bigTickLength.
        canvas.drawLine(centerLineX, 0.0f, centerLineX, this.bigTickLength, this.centerPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so viewWidth keeps the last positive width and stays 0 before
        // the first layout.
        if (w > 0 && h > 0) {
            this.viewWidth = w;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Actions are compared as raw numbers: 0 is down, 1 up, 2 move and 3 cancel.
        int action = event.getAction();
        int touchX = (int) event.getX();
        // The tracker is created on the first event and gets every event, including the last one,
        // before the release velocity is read.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        if (action == 0) {
            // A new touch stops any running fling so the finger takes over.
            this.scroller.forceFinished(true);
            this.lastX = touchX;
            this.deltaX = 0;
            OnValueChangeListener onValueChangeListener = this.valueListener;
            if (onValueChangeListener != null) {
                onValueChangeListener.onDragStart();
            }
            this.lastX = touchX;
            return true;
        }
        if (action == 2) {
            this.deltaX = this.lastX - touchX;
            applyScroll();
            this.lastX = touchX;
            return true;
        }
        // Any other action only refreshes lastX, and the gesture continues.
        if (action != 1 && action != 3) {
            this.lastX = touchX;
            return true;
        }
        // On release or cancel the ruler first settles on a tick and may then fling, with
        // computeScroll moving it as the fling runs. These two actions return false, and every
        // other action returns true.
        this.deltaX = this.lastX - touchX;
        settleScroll();
        this.velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = this.velocityTracker.getXVelocity();
        // The fling is unbounded in x and fixed at 0 in y; applyScroll stops it at either end of
        // the offset range.
        if (Math.abs(xVelocity) > this.minFlingVelocity) {
            this.scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
        OnValueChangeListener onValueChangeListener2 = this.valueListener;
        if (onValueChangeListener2 != null) {
            // The flag tells the listener whether the gesture was cancelled rather than released.
            onValueChangeListener2.onDragEnd(action == 3);
        }
        return false;
    }

    /**
     * From now on every mod-th tick is labelled, and the view is redrawn.
     */
    public void setDrawTextMod(int mod) {
        this.textInterval = mod;
        invalidate();
    }

    /**
     * Widths of zero or less are ignored, so lineSpacing stays a positive divisor in the scroll
     * methods.
     */
    public void setLineSpaceWidth(float width) {
        if (width > 0.0f) {
            this.lineSpacing = width;
            invalidate();
        }
    }

    /**
     * Passing null stops the value and drag callbacks, since every call site checks for null.
     */
    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueListener = valueChangeListener;
    }

    /**
     * The unit is appended to each label as given, and a null unit prints as the text null.
     */
    public void setTextUnit(String str) {
        this.textUnit = str;
        invalidate();
    }
}
