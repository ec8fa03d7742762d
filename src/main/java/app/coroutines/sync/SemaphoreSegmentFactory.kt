/*
 * Builds each SemaphoreSegment from its id and previous segment, passing 0 as the third argument.
 */
package app.coroutines.sync

object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
