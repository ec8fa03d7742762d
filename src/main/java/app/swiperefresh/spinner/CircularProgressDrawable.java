/*
 * Draws an animated progress ring whose trims, rotation, color and arrow settings live in the
 * shared SelectionObserver ring. A repeating 0-to-1 ValueAnimator, whose listeners are built from
 * this drawable and ring, drives the animation. updateRingState turns a fraction into ring values,
 * and draw renders them as a rotated arc over a circle, with an optional arrowhead at the arc's
 * end. start snapshots the current values before running, and stop zeroes them.
 */
package app.swiperefresh.spinner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class CircularProgressDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final q0.a_2 SWEEP_INTERPOLATOR = new q0.a_2(1);
    /**
     * With a single-entry palette, the blend in setCurrentColor runs from that color to itself,
     * since the next index wraps to 0.
     */
    public static final int[] COLORS = new int[]{-16777216};
    public final Resources resources;
    public final ValueAnimator animator;
    public final SelectionObserver ring;
    public float rotation;
    public float startTrim;
    /**
     * Set by start when the arc is non-empty. While true, updateRingState closes the snapshot arc
     * instead of running the normal cycle.
     */
    public boolean transitioning;

    public CircularProgressDrawable(Context context) {
        // Throws NullPointerException at once for a null context.
        context.getClass();
        this.resources = context.getResources();
        ring = new SelectionObserver();
        ring.colors = COLORS;
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5F;
        ring.paint.setStrokeWidth(2.5F);
        this.invalidateSelf();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new ParseType(this, ring));
        // -1 is ValueAnimator.INFINITE and 1 is RESTART, so each cycle again sees fractions from 0
        // to 1.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new DownloadListener2(this, ring));
        this.animator = animator;
    }

    /**
     * Holds colors[colorIndex] up to fraction 0.75, then blends into the next entry over the last
     * quarter. Example: at 0.875 the blend fraction is 0.125 / 0.25 = 0.5, so each channel lands
     * halfway between the two colors.
     */
    public static void setCurrentColor(float interpolatedTime, SelectionObserver state) {
        if (interpolatedTime > 0.75F) {
            // blend each ARGB channel towards the next color in the list
            float fraction = (interpolatedTime - 0.75F) / 0.25F;
            int[] colors = state.colors;
            int colorIndex = state.colorIndex;
            int startColor = colors[colorIndex];
            int endColor = colors[(colorIndex + 1) % colors.length];
            int startA = startColor >> 24 & 0xff;
            int startR = startColor >> 16 & 0xff;
            int startG = startColor >> 8 & 0xff;
            int startB = startColor & 0xff;
            // Addition binds tighter than the shifts, and the shifts bind tighter than OR. So each
            // truncated channel sum is shifted into place whole before the four are combined.
            state.currentColor = startA + (int) (((endColor >> 24 & 0xff) - startA) * fraction) << 24
                    | startR + (int) (((endColor >> 16 & 0xff) - startR) * fraction) << 16
                    | startG + (int) (((endColor >> 8 & 0xff) - startG) * fraction) << 8
                    | startB + (int) (fraction * ((endColor & 0xff) - startB));
        } else {
            state.currentColor = state.colors[state.colorIndex];
        }
    }

    /**
     * Outside a transition, a fraction of exactly 1.0 is ignored unless skipUpdates is true, so
     * the state keeps the previous frame's values.
     */
    public final void updateRingState(float interpolatedTime, SelectionObserver state,
            boolean skipUpdates) {
        if (this.transitioning) {
            setCurrentColor(interpolatedTime, state);
            // The start trim closes to 0.01 short of the end trim. Example: snapshot trims 0.1 and
            // 0.6 give maxSweep 0.49, so at fraction 1 the start trim is 0.59.
            float maxSweep = state.startingEndTrim - 0.01F - state.startingStartTrim;
            // A whole number, floor(rotation / 0.8) + 1; a rotation of 0.5 gives floor(0.625) + 1
            // = 1.
            float eased = (float) (Math.floor(state.startingRotation / 0.8F) + 1.0);
            float newRotation = z1.a_2
                    .a(eased, state.startingRotation, interpolatedTime, state.startingRotation);
            float newStartTrim = state.startingStartTrim + maxSweep * interpolatedTime;
            state.startTrim = newStartTrim;
            state.endTrim = state.startingEndTrim;
            state.rotation = newRotation;
        } else if (interpolatedTime != 1.0F || skipUpdates) {
            float eased = state.startingRotation;
            float endTrim;
            float startTrim;
            // In the first half, the start trim holds and the gap is 0.01 plus 0.79 times the
            // interpolator output. In the second half, the end trim holds at 0.79 past the
            // snapshot start, and the gap shrinks as the output rises, reaching 0.01 at an output
            // of 1.
            if (interpolatedTime < 0.5F) {
                startTrim = state.startingStartTrim;
                endTrim = SWEEP_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5F) * 0.79F + 0.01F + startTrim;
            } else {
                endTrim = state.startingStartTrim + 0.79F;
                startTrim = endTrim
                        - ((1.0F - SWEEP_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5F) / 0.5F))
                        * 0.79F + 0.01F);
            }

            // Adds about 0.21 turn per cycle, which draw turns into 0.21 * 360 = 75.6 degrees.
            eased += 0.20999998F * interpolatedTime;
            // Gives 216 degrees per unit of fraction plus startTrim; with startTrim at 0, a full
            // cycle turns the canvas 216 degrees.
            float groupRotation = (interpolatedTime + this.startTrim) * 216.0F;
            state.startTrim = startTrim;
            state.endTrim = endTrim;
            state.rotation = eased;
            this.rotation = groupRotation;
        }

    }

    /**
     * Scales dp inputs by display density; at density 2, a 3 dp stroke becomes 6 px. Arrow sizes
     * are truncated to int, the color index resets to 0, and redrawing is left to the caller, as
     * setSizeMode does.
     */
    public final void setRingDimensions(float centerRadius, float strokeWidth, float arrowWidth,
            float arrowHeight) {
        float screenDensity = this.resources.getDisplayMetrics().density;
        float strokeWidthPx = strokeWidth * screenDensity;
        SelectionObserver ring = this.ring;
        ring.strokeWidth = strokeWidthPx;
        ring.paint.setStrokeWidth(strokeWidthPx);
        ring.centerRadius = centerRadius * screenDensity;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * screenDensity);
        ring.arrowHeight = (int) (arrowHeight * screenDensity);
    }

    /**
     * 0 selects radius 11, stroke 3 and a 12 by 6 arrow. Any other value selects radius 7.5,
     * stroke 2.5 and a 10 by 5 arrow, all in dp.
     */
    public final void setSizeMode(int value) {
        if (value == 0) {
            this.setRingDimensions(11.0F, 3.0F, 12.0F, 6.0F);
        } else {
            this.setRingDimensions(7.5F, 2.5F, 10.0F, 5.0F);
        }

        this.invalidateSelf();
    }

    @Override
    public final int getAlpha() {
        return this.ring.alpha;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.ring.alpha = alpha;
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT.
     */
    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        SelectionObserver ring = this.ring;
        RectF arcBounds = ring.arcBounds;
        float centerRadius = ring.centerRadius;
        // With a positive centerRadius, the arc's centerline lies half a stroke outside that
        // radius.
        float arcRadius = ring.strokeWidth / 2.0F + centerRadius;
        if (centerRadius <= 0.0F) {
            // no fixed radius: fit the ring into the bounds
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2.0F
                    - Math.max(ring.arrowWidth * ring.arrowScale / 2.0F, ring.strokeWidth / 2.0F);
        }
        arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius,
                bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
        // Trims and rotation are fractions of a turn, and endAngle is a sweep. Example: trims 0.1
        // and 0.6 at rotation 0 give a start of 36 degrees and a sweep of 180 degrees.
        float startAngle = 360.0F * (ring.startTrim + ring.rotation);
        float endAngle = 360.0F * (ring.endTrim + ring.rotation) - startAngle;
        Paint paint = ring.paint;
        paint.setColor(ring.currentColor);
        paint.setAlpha(ring.alpha);
        float inset = ring.strokeWidth / 2.0F;
        // The circle is drawn half a stroke inside the arc's centerline. The negative inset then
        // restores the box for the arc.
        arcBounds.inset(inset, inset);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0F,
                ring.circlePaint);
        inset = -inset;
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, startAngle, endAngle, false, paint);
        if (ring.showArrow) {
            Path path = ring.arrow;
            // The Path is built once with even-odd fill and is reset, not reallocated, on later
            // frames.
            if (path == null) {
                ring.arrow = new Path();
                path = ring.arrow;
                path.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.reset();
            }

            inset = Math.min(arcBounds.width(), arcBounds.height()) / 2.0F;
            float x = inset + arcBounds.centerX();
            inset = ring.arrowWidth * ring.arrowScale / 2.0F;
            ring.arrow.moveTo(0.0F, 0.0F);
            ring.arrow.lineTo(ring.arrowWidth * ring.arrowScale, 0.0F);
            ring.arrow.lineTo(ring.arrowWidth * ring.arrowScale / 2.0F, ring.arrowHeight * ring.arrowScale);
            // The triangle is centered on the arc box's rightmost point and dropped half a stroke.
            // Rotating by start plus sweep then moves it to the arc's end.
            ring.arrow.offset(x - inset, arcBounds.centerY() + ring.strokeWidth / 2.0F);
            ring.arrow.close();
            Paint pathPaint = ring.arrowPaint;
            pathPaint.setColor(ring.currentColor);
            pathPaint.setAlpha(ring.alpha);
            canvas.save();
            canvas.rotate(startAngle + endAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrow, pathPaint);
            canvas.restore();
        }

        canvas.restore();
    }

    /**
     * A non-empty arc starts a 666 ms transition from the snapshot. An empty one resets all values
     * and starts a 1332 ms cycle.
     */
    @Override
    public final void start() {
        this.animator.cancel();
        SelectionObserver ring = this.ring;
        ring.startingStartTrim = ring.startTrim;
        ring.startingEndTrim = ring.endTrim;
        ring.startingRotation = ring.rotation;
        if (ring.endTrim != ring.startTrim) {
            this.transitioning = true;
            this.animator.setDuration(666L);
            this.animator.start();
        } else {
            ring.setColorIndex(0);
            ring.startingStartTrim = 0.0F;
            ring.startingEndTrim = 0.0F;
            ring.startingRotation = 0.0F;
            ring.startTrim = 0.0F;
            ring.endTrim = 0.0F;
            ring.rotation = 0.0F;
            this.animator.setDuration(1332L);
            this.animator.start();
        }
    }

    @Override
    public final void stop() {
        // Zeroes rotation, arrow, color index and trims, so a later start takes the empty-arc
        // path.
        this.animator.cancel();
        this.rotation = 0.0F;
        SelectionObserver state = this.ring;
        if (state.showArrow) {
            state.showArrow = false;
        }

        state.setColorIndex(0);
        ring.startingStartTrim = 0.0F;
        ring.startingEndTrim = 0.0F;
        ring.startingRotation = 0.0F;
        ring.startTrim = 0.0F;
        ring.endTrim = 0.0F;
        ring.rotation = 0.0F;
        this.invalidateSelf();
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }
}
