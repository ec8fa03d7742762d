/*
 * Identical to SemaphoreSegmentFactory: builds a SemaphoreSegment from its id and previous
 * segment, passing 0.
 */
package app.coroutines.sync

object SemaphoreSegmentFactoryCopy : (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
