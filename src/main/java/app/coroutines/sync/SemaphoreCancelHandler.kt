/*
 * Cancellation handler that releases a CoroutineMutex. Type 0 only unlocks; any other type first
 * clears the mutex's owner through ownerUpdater.
 */
package app.coroutines.sync

class SemaphoreCancelHandler(
    val owner: CoroutineMutex,
    val continuation: DownloadListener2,
    val type: Int
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (type) {
            0 -> {
                owner.unlock(null)
            }
            else -> {
                CoroutineMutex.ownerUpdater.set(owner, null)
                owner.unlock(null)
            }
        }
    }
}
