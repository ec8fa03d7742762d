package app.task

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Runs a piece of work for each item of a list. */
object TaskRunner {
    /** Runs action for every item concurrently and returns when all are done; a failing item is printed and skipped. */
    suspend fun <T> forEachAsync(items: List<T>, action: (T) -> Unit) = coroutineScope {
        items.map { item ->
            async {
                try {
                    action(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.awaitAll()
        Unit
    }
}
