/*
 * Hex helpers: a lowercase digit table, digit parsing in either case, and lookup of a segment by
 * byte position in a SegmentedByteString.
 */
package codec.buffer

import app.buffer.SegmentedByteString

internal val HEX_DIGITS = charArrayOf(
  '0', '1', '2', '3', '4', '5', '6', '7',
  '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
)

internal fun Char.parseHexDigit(): Int {
  return when (this) {
    in '0'..'9' -> this - '0'
    in 'a'..'f' -> this - 'a' + 10
    in 'A'..'F' -> this - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
  }
}

internal fun SegmentedByteString.segmentIndexOf(position: Int): Int {
  // An exact hit returns its index; otherwise inv() turns the negative result into the insertion
  // point.
  val index = directory.binarySearch(position + 1, 0, segments.size)
  return if (index >= 0) index else index.inv()
}
