/*
 * Exposes the stream's internal buffer without copying; only the first size() bytes hold written
 * data.
 */
package file.walk

import java.io.ByteArrayOutputStream

internal class BufferAccessStream(size : Int) : ByteArrayOutputStream(size) {
    val buffer: ByteArray
        get() = this.buf
}
