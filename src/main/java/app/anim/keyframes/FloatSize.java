/*
 * A mutable pair of float width and height that defaults to 1 by 1 and prints as, for example,
 * "2.0x3.0".
 */
package app.anim.keyframes;

import androidx.annotation.NonNull;

public final class FloatSize {
  public float width;
  public float height;

  public FloatSize() {
    this(1f, 1f);
  }

  public FloatSize(float width, float height) {
    this.width = width;
    this.height = height;
  }

  @NonNull
  @Override
  public final String toString() {
    return width + "x" + height;
  }
}
