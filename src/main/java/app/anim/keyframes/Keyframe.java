/*
 * Holds one animation segment: a start and end value, the frames where it begins and ends, and up
 * to three interpolators. getStartProgress and getEndProgress turn those frames into fractions of
 * the composition's frame span and cache the results in startProgress and endProgress.
 * getEndProgress builds on getStartProgress. A keyframe built without a composition, as the
 * single-value constructor builds it, always spans 0 to 1. isStatic reports whether any
 * interpolator was supplied.
 */
package app.anim.keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import anim.LocaleListWrapper;

public class Keyframe {
  public final LocaleListWrapper composition;
  public final Object startValue;
  public Object endValue;
  public final float startFrame;
  public Float endFrame;
  public final Interpolator interpolator;
  public final Interpolator inInterpolator;
  public final Interpolator outInterpolator;
  /**
   * Float.MIN_VALUE, the smallest positive float, marks a progress as not yet computed. Each
   * getter fills its field on the first call, so later edits to endFrame or to the composition's
   * frames are not picked up.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;
  public float startValueFloat = -3.9876458E06F;
  public float endValueFloat = -3.9876458E06F;
  public int startValueInt = 784923401;
  public int endValueInt = 784923401;
  @Nullable public PointF pathCp1 = null;
  @Nullable public PointF pathCp2 = null;

  public Keyframe(
      LocaleListWrapper composition,
      @Nullable Object startValue,
      @Nullable Object endValue,
      @Nullable Interpolator interpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.inInterpolator = null;
    this.outInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(
      LocaleListWrapper composition,
      @Nullable Object startValue,
      @Nullable Object endValue,
      @Nullable Interpolator interpolator,
      @Nullable Interpolator inInterpolator,
      @Nullable Interpolator outInterpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.inInterpolator = inInterpolator;
    this.outInterpolator = outInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(
      LocaleListWrapper composition,
      @Nullable Object startValue,
      @Nullable Object endValue,
      @Nullable Interpolator inInterpolator,
      @Nullable Interpolator outInterpolator,
      float startFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.inInterpolator = inInterpolator;
    this.outInterpolator = outInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  /**
   * The same value sits at both ends and there are no interpolators, so isStatic is true and the
   * keyframe spans the whole timeline.
   */
  public Keyframe(Object value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.inInterpolator = null;
    this.outInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public final boolean isStatic() {
    return interpolator == null && inInterpolator == null && outInterpolator == null;
  }

  public final float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      float compositionStart = composition.startFrame;
      // Example: composition frames 0 to 100 and startFrame 25 give 0.25. Equal composition start
      // and end frames make the float division yield an infinity or NaN instead of throwing.
      startProgress = (startFrame - compositionStart) / (composition.endFrame - compositionStart);
    }
    return startProgress;
  }

  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      // With no end frame, the keyframe runs to the end of the composition.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        float durationFrames = endFrame - startFrame;
        // Continuing the example, endFrame 50 adds 25 / 100 = 0.25, so endProgress becomes 0.5.
        float durationProgress = durationFrames / (composition.endFrame - composition.startFrame);
        endProgress = startProgress + durationProgress;
      }
    }
    return endProgress;
  }

  @Override
  public final String toString() {
    return "Keyframe{"
        + "startValue="
        + startValue
        + ", endValue="
        + endValue
        + ", startFrame="
        + startFrame
        + ", endFrame="
        + endFrame
        + ", interpolator="
        + interpolator
        + '}';
  }
}
