/*
 * Keeps recycled Segment objects in an array of buckets, each an AtomicReference to the head of a
 * stack linked through next. take pops from the calling thread's bucket and recycle pushes onto
 * it. Both first swap EMPTY_SEGMENT in as a lock and give up at once if it is already there. The
 * head's limit stores the bucket's running byte total.
 */
package app.buffer

import java.util.concurrent.atomic.AtomicReference

internal object SegmentPool {

    const val MAX_SIZE = 1024 * 64

    val HASH_BUCKET_COUNT: Int

    // Marks a hash bucket as locked while it is being modified.
    val EMPTY_SEGMENT: Segment = Segment(ByteArray(0), pos = 0, limit = 0, shared = false)

    init {
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        val hashBucketCount = availableProcessors * 2

        // The count rounds down to a power of two so it can serve as a mask: 4 processors give
        // highestOneBit(7) = 4, and 1 processor gives highestOneBit(1) = 1.
        val highestOneBit = Integer.highestOneBit(hashBucketCount - 1)
        HASH_BUCKET_COUNT = highestOneBit
    }

    /**
     * This is declared after init, so HASH_BUCKET_COUNT is already set when the array is sized.
     */
    val buckets = Array(HASH_BUCKET_COUNT) {
        AtomicReference<Segment?>()
    }

    fun take(): Segment {
        val i = Thread.currentThread().id
        // Masking with count - 1 keeps the index in range because the count is a power of two.
        // With 4 buckets, thread id 13 maps to bucket 1.
        val index = (i and (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        val ref = buckets[index]
        val first = ref.getAndSet(EMPTY_SEGMENT)
        // Another thread holds this bucket, so a fresh segment is returned instead of waiting.
        if (first === EMPTY_SEGMENT) return Segment()
        return if (first == null) {
            ref.set(null)
            Segment()
        } else {
            // Setting the bucket to the next node also releases the lock. The popped segment is
            // unlinked and its limit cleared because that field held the pool's byte total.
            ref.set(first.next)
            first.next = null
            first.limit = 0
            first
        }
    }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        // Shared segments are not pooled, and a locked bucket also drops the segment.
        if (segment.shared) return
        val i = Thread.currentThread().id
        val index = (i and (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        val hashBucket = buckets[index]
        val first = hashBucket.getAndSet(EMPTY_SEGMENT)
        if (first === EMPTY_SEGMENT) {
            return
        }

        var size = first?.limit ?: 0

        // Each push adds 8192, so a bucket accepts eight segments: the eighth brings the total to
        // 65536 and the ninth is turned away.
        if (size >= MAX_SIZE) {
            // Already at max size; don't recycle. But don't leave the hash bucket locked either.
            hashBucket.set(first)
        } else {
            // Hash bucket locked
            segment.next = first
            segment.pos = 0
            size += 8192
            segment.limit = size
            hashBucket.set(segment)
        }
    }
}
