package app.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background executors shared by the app.
 */
object AppExecutors {
    /** For short background jobs (history writes ...): threads are made as needed and reused. */
    @JvmField
    val cachedExecutor: ExecutorService = Executors.newCachedThreadPool()
}
