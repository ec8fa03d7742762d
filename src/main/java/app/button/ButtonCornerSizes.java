/*
 * Holds one corner-size value for each corner of a button, plus a shared zero-size default of type
 * a_2.
 */
package app.button;

import Y7.a_2;
import Y7.c_2;

public final class ButtonCornerSizes {

  public static final a_2 DEFAULT_CORNER_SIZE = new a_2(0f);

  public final c_2 topLeft;
  public final c_2 bottomLeft;
  public final c_2 bottomRight;
  public final c_2 topRight;

  /**
   * The arguments come in the order top-left, top-right, bottom-left, bottom-right, which differs
   * from the order the fields are declared; each one is stored unchanged in the field for its own
   * corner.
   */
  public ButtonCornerSizes(
          c_2 topLeftCornerSize,
          c_2 topRightCornerSize,
          c_2 bottomLeftCornerSize,
          c_2 bottomRightCornerSize) {
    this.topLeft = topLeftCornerSize;
    this.bottomLeft = bottomLeftCornerSize;
    this.bottomRight = bottomRightCornerSize;
    this.topRight = topRightCornerSize;
  }
}
