/*
 * Presents bytes that are spread over several arrays as one byte string. A logical position is
 * mapped to a segment by segmentIndexOf and then to an array index through the directory.
 * Comparison, writing and digesting walk the segments chunk by chunk. toByteArray, base64,
 * lowercasing and toString all work on one flattened copy. The hash is computed once and cached.
 */
package app.buffer

import app.util3.ArrayCopy
import codec.buffer.segmentIndexOf
import java.security.MessageDigest

// The directory holds the cumulative end of each segment, followed by each segment's start offset.
class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    /**
     * Zero means not yet computed, so contents whose hash is 0 are rehashed on every call.
     */
    @Transient
    private var hashCodeCache: Int = 0

    /**
     * The last cumulative end is the total length.
     */
    override fun getSize(): Int = directory[segments.lastIndex]

    override fun toByteArray(): ByteArray = toByteArrayInternal()

    override fun utf8(): String = throw NullPointerException()

    override fun base64(): String = ByteString(toByteArrayInternal()).base64()

    /**
     * Example: segments of 3 and 5 bytes give ends [3, 8]. If segmentIndexOf picks segment 1 for
     * pos 4, the byte is at 4 - 3 plus that segment's start offset.
     */
    override fun getByte(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.lastIndex].toLong(), pos.toLong(), 1L)
        val segment = segmentIndexOf(this, pos)
        // Segment 0 has no earlier end, so its logical start is 0.
        val segmentPos = directory.getOrElse((segment - 1)) { 0 }
        val segmentOffset = directory[segments.size + segment]
        return segments[segment][pos - segmentPos + segmentOffset]
    }

    override fun regionMatches(
        offset: Int,
        otherOffset: Int,
        byteCount: Int,
        other: ByteArray
    ): Boolean {
        // An out-of-range request returns false rather than throwing.
        if (offset < 0 || offset > size - byteCount
            || otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        var segment = segmentIndexOf(this, offset)
        var pos = offset
        var otherPos = otherOffset
        val endLimit = pos + byteCount
        // Each pass compares only the part of the range inside one segment, then moves to the next
        // segment.
        while (pos < endLimit) {
            val segmentPos = directory.getOrElse((segment - 1)) { 0 }
            val segmentSize = directory[segment] - segmentPos
            val segmentOffset = directory[segments.size + segment]
            // The chunk stops at whichever comes first: the end of the request or the end of this
            // segment.
            val segmentLimit = minOf(endLimit, segmentPos + segmentSize)
            val byteCount = segmentLimit - pos
            val segmentArray = segments[segment]
            if (!arrayRangeEquals(
                    segmentArray,
                    segmentOffset + (pos - segmentPos),
                    otherPos,
                    other,
                    byteCount
                )
            ) {
                return false
            }
            otherPos += byteCount
            pos += byteCount
            segment++
        }

        return true
    }

    /**
     * Compares the first size bytes of this string with other, passing each local chunk to
     * other.regionMatches.
     */
    override fun startsWith(other: ByteString, size: Int): Boolean {
        val selfLimit = this.size - size
        // A string shorter than size cannot start with size bytes of other.
        if (selfLimit < 0) {
            return false
        }

        var segment = segmentIndexOf(this, 0)
        var pos = 0
        var otherPos = 0
        val endLimit = pos + size
        while (pos < endLimit) {
            val segmentPos = directory.getOrElse((segment - 1)) { 0 }
            val segmentSize = directory[segment] - segmentPos
            val segmentOffset = directory[segments.size + segment]
            val segmentLimit = minOf(endLimit, segmentPos + segmentSize)
            val byteCount = segmentLimit - pos
            val segmentArray = segments[segment]
            if (!other.regionMatches(
                    otherPos,
                    segmentOffset + (pos - segmentPos),
                    byteCount,
                    segmentArray
                )
            ) {
                return false
            }
            otherPos += byteCount
            pos += byteCount
            segment++
        }

        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // With equal sizes, a full-length prefix match means the contents are equal.
        if (other !is ByteString || other.size != size || !startsWith(other, size)) {
            return false
        }
        return true
    }

    /**
     * Uses h = 31 * h + byte from 1 in logical order. For example, bytes [1, 2] give 31 * (31 + 1)
     * + 2 = 994.
     */
    override fun hashCode(): Int {
        if (hashCodeCache == 0) {
            var hashCode = 1

            var segment = 0
            var segmentLimit = 0
            while (segment < segments.size) {
                val segmentOffset = directory[segments.size + segment]
                val segmentSize = directory[segment] - segmentLimit
                val segmentArray = segments[segment]

                for (pos in segmentOffset until segmentOffset + segmentSize) {
                    hashCode = 31 * hashCode + segmentArray[pos]
                }
                segmentLimit = directory[segment]
                segment++
            }

            hashCodeCache = hashCode
        }
        return hashCodeCache
    }

    override fun toAsciiLowercase(): ByteString = ByteString(toByteArrayInternal()).toAsciiLowercase()

    /**
     * Feeds each segment's slice to the digest in order, using the start offset from the second
     * half of the directory.
     */
    override fun digest(algorithm: String): ByteString = MessageDigest.getInstance(algorithm)
        .run {
            var start = 0
            segments.forEachIndexed { index, segment ->
                val segmentLimit = directory[segments.size + index]
                val segmentSize = directory[index] - start
                update(segment, segmentLimit, segmentSize)
                start += segmentSize
            }
            digest()
        }
        .let(::ByteString)

    /**
     * Appends without copying: each chunk becomes a Segment over the same array, marked shared so
     * SegmentPool.recycle will not pool it.
     */
    override fun write(buffer: Buffer2, byteCount: Int) {
        var segment = segmentIndexOf(this, 0)
        var pos = 0
        val endLimit = pos + byteCount
        while (pos < endLimit) {
            val segmentPos = directory.getOrElse((segment - 1)) { 0 }
            val segmentSize = directory[segment] - segmentPos
            val segmentOffset = directory[segments.size + segment]
            val segmentLimit = minOf(endLimit, segmentPos + segmentSize)
            val byteCount = segmentLimit - pos
            val segmentArray = segments[segment]
            val newSegment = Segment(
                data = segmentArray,
                pos = segmentOffset + (pos - segmentPos),
                limit = segmentOffset + (pos - segmentPos) + byteCount,
                shared = true
            )
            // An empty buffer gets a one-node circular list. Otherwise the chunk is pushed onto
            // the tail, head.prev.
            if (buffer.head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment
                buffer.head = newSegment
            } else {
                requireNotNull(buffer.head).prev!!.push(newSegment)
            }
            pos += byteCount
            segment++
        }
        // This uses the method's byteCount, not the per-chunk value inside the loop.
        buffer.size += byteCount.toLong()
    }

    /**
     * Allocates an array of the total size and copies the segments into it one by one.
     */
    private fun toByteArrayInternal(): ByteArray {
        val bytes = ByteArray(size)

        var start = 0
        segments.forEachIndexed { index, segment ->
            val segmentLimit = directory[segments.size + index]
            val segmentSize = directory[index] - start
            ArrayCopy.copy(
                segment,
                start,
                segmentLimit,
                bytes,
                segmentLimit + segmentSize
            )
            start += segmentSize
        }

        return bytes
    }

    override fun toString(): String = ByteString(toByteArrayInternal()).run(ByteString::toString)
}
